package com.jh.common.login;

/**
 * Stand-in for the sign-in service (its module is not rebuilt here). Nothing in the app logs
 * in, so the user is logged out unless the system property login.user names a user id
 * (login.name may give that user's name).
 */
public class ILoginService {

	private static final ILoginService instance = new ILoginService();

	public static ILoginService getIntance() {
		return instance;
	}

	public boolean isUserLogin() {
		return getLoginUserId() != null;
	}

	public String getLoginUserId() {
		String id = System.getProperty("login.user");
		return id == null || id.isEmpty() ? null : id;
	}

	public String getLoginUserName() {
		return isUserLogin() ? System.getProperty("login.name") : null;
	}
}
