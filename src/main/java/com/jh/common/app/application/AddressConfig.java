/*
 * Resolves a service key to its base address; the system property wins over the file for every
 * key. The asset is read lazily under the instance lock, and a missing key yields null.
 */
package com.jh.common.app.application;

import java.io.InputStream;
import java.util.Properties;

/**
 * Service base addresses from the asset address.properties. When the system property
 * service.address is set, every key resolves to it.
 */
public class AddressConfig {

	public static final String OVERRIDE = "service.address";
	private static final AddressConfig instance = new AddressConfig();
	private Properties addresses;

	public static AddressConfig getInstance() {
		return instance;
	}

	public String getAddress(String key) {
		String override = System.getProperty(OVERRIDE);
		if (override != null) {
			return override;
		}
		return load().getProperty(key);
	}

	public String getFeedBackAddress() {
		return getAddress("FeedBackAddress");
	}

	private synchronized Properties load() {
		if (addresses == null) {
			Properties p = new Properties();
			try {
				InputStream in = AppSystem.getInstance().getContext().getAssets().open("address.properties");
				try {
					p.load(in);
				} finally {
					in.close();
				}
				// Kept only after a full load, so a failed read returns an empty set and is
				// retried on the next call.
				addresses = p;
			} catch (Exception e) {
				e.printStackTrace();
				return p;
			}
		}
		return addresses;
	}
}
