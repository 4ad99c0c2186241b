package com.jh.util;

import java.util.UUID;

public class GUID {

	/** A new random id, 32 hex digits. */
	public static String getGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
