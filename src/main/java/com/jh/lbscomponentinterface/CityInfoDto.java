/*
 * Serializable with a fixed serialVersionUID; name and code are set only by the constructor and
 * have no setters.
 */
package com.jh.lbscomponentinterface;

import java.io.Serializable;

/** A city: its name and its code. */
public class CityInfoDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String code;

	public CityInfoDto(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
