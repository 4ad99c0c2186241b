package com.jh.component.format;

import com.jh.common.app.application.AppSystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads the format config, assets/format.properties: lines layoutType=activity class.
 */
public class FormatConfigLoader {
	public static final String CONFIG = "format.properties";

	public static FormatConfigLoader newInstance() {
		return new FormatConfigLoader();
	}

	/** The formats by layout type; empty when the config can't be read. */
	public HashMap<String, Format> getFormats() {
		HashMap<String, Format> formats = new HashMap<String, Format>();
		Properties properties = new Properties();
		try {
			InputStream in = AppSystem.getInstance().getContext().getAssets().open(CONFIG);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (String id : properties.stringPropertyNames()) {
			formats.put(id, new Format(properties.getProperty(id).trim()));
		}
		return formats;
	}
}
