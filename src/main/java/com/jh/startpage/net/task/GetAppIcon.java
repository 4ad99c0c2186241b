/*
 * Downloads the app's icon to a fixed file in the activity's files directory and reports the
 * outcome. doTask posts the app id to the icon service, reads IconUrl from the JSON answer and
 * hands it to GetFaceTask.download with getIconFile as the target. success and fail then pass that
 * same file, or the message, to the IAddResult when one was given.
 */
package com.jh.startpage.net.task;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.app.util.BaseTask;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.util.GsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取应用图标：asks the service for the app's icon and keeps it in getIconFile; result (may be
 * null) is told the kept file or the failure.
 */
public class GetAppIcon extends BaseTask {
	private final Activity activity;
	private final IAddResult result;

	public GetAppIcon(Activity activity, IAddResult result) {
		this.activity = activity;
		this.result = result;
	}

	public static File getIconFile(Activity activity) {
		return new File(activity.getFilesDir(), "app_icon.png");
	}

	@Override
	public void doTask() throws JHException {
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("appId", AppSystem.getInstance().getAppId());
		try {
			String url = AddressConfig.getInstance().getAddress("BTPAddress") + "Pelmedor.AMP.BTP.SV.AppPackSV.svc/GetAppIcon";
			JsonObject answer = JsonParser.parseString(ContextDTO.getWebClient().request(url, GsonUtil.toJson(maps))).getAsJsonObject();
			JsonElement icon = answer.get("IconUrl");
			// A missing, JSON-null or empty IconUrl means there is no icon to fetch, so the task
			// fails instead of downloading.
			if (icon == null || icon.isJsonNull() || TextUtils.isEmpty(icon.getAsString())) {
				throw new JHException("no app icon");
			}
			GetFaceTask.download(icon.getAsString(), getIconFile(activity));
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.getMessage());
		} catch (RuntimeException e) {
			throw new JHException("bad app icon answer");
		}
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(getIconFile(activity));
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(errorMessage);
		}
	}
}
