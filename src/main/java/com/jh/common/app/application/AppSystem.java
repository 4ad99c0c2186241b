package com.jh.common.app.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * The app's context (set by the application at start) and the keys of its asset files.
 */
public class AppSystem {

	private static final AppSystem instance = new AppSystem();
	private Context context;

	public static AppSystem getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getAppId() {
		return readXMLFromAssets("appId.xml", "appId");
	}

	public String getAppPackageId() {
		return readXMLFromAssets("appId.xml", "appPackageId");
	}

	/**
	 * The text of the first element named key in the asset XML file; null when the file or
	 * the element is missing.
	 */
	public String readXMLFromAssets(String file, String key) {
		InputStream in = null;
		try {
			in = context.getAssets().open(file);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && key.equals(parser.getName())) {
					return parser.nextText().trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
