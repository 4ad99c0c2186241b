package com.jh.common.login;

/**
 * Told the logged-in user's identity: the app type and the user's organisation and its creator.
 */
public interface LoginAppTypeCallBack {
	void apptype(int type, String orgId, String orgCreatorId);
}
