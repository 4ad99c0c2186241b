package com.jh.common.login;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the service which kind of user the logged-in user is for this app.
 */
public class LoginAPPTypeManager {
	private static final LoginAPPTypeManager instance = new LoginAPPTypeManager();

	public static LoginAPPTypeManager getInstance() {
		return instance;
	}

	/** The service's answer, in its field names. */
	static class UserIdentityDTO {
		int Type;
		String OrgId;
		String OrgCreatorId;
	}

	/** callBack is told the identity on the main thread; nothing when the request fails. */
	public void getUserIdentity(final LoginAppTypeCallBack callBack) {
		JHTaskExecutor.getInstance().addTask(new BaseTask() {
			private UserIdentityDTO identity;

			@Override
			public void doTask() throws JHException {
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("userId", ContextDTO.getUserId());
				maps.put("appId", AppSystem.getInstance().getAppId());
				try {
					String url = AddressConfig.getInstance().getAddress("CBCAddress") + "Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserIdentity";
					identity = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, GsonUtil.toJson(maps)), UserIdentityDTO.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e.getMessage());
				}
				if (identity == null) {
					throw new JHException("no user identity");
				}
			}

			@Override
			public void success() {
				callBack.apptype(identity.Type, identity.OrgId, identity.OrgCreatorId);
			}
		});
	}
}
