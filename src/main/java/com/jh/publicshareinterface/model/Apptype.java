/*
 * Process-wide static int holder, zero until set, with static read and write accessors.
 */
package com.jh.publicshareinterface.model;

public class Apptype {
	private static int apptype=0;

	public static int getApptype() {
		return apptype;
	}

	public static void setApptype(int apptype) {
		Apptype.apptype = apptype;
	}
}
