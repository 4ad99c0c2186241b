/*
 * Wraps one shared Gson instance for JSON conversion. format and toJson produce the same output,
 * while the two parse methods catch Gson's runtime exceptions and return null instead.
 */
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to and from objects; text that does not parse gives null.
 */
public class GsonUtil {

	private static final Gson gson = new Gson();

	public static String format(Object object) {
		return gson.toJson(object);
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T parseMessage(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		try {
			JsonElement root = JsonParser.parseString(json);
			// Only a top-level JSON array gives a list, and an object or primitive gives null; for
			// example, "{}" returns null but "[]" returns an empty list.
			if (!root.isJsonArray()) {
				return null;
			}
			List<T> list = new ArrayList<T>();
			for (JsonElement e : root.getAsJsonArray()) {
				list.add(gson.fromJson(e, clazz));
			}
			return list;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
