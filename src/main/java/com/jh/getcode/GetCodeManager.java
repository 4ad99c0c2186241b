package com.jh.getcode;

import android.content.Context;
import android.content.SharedPreferences;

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
 * The logged-in user's OA code: fetched from the code service once and kept in the preferences
 * "getcode" until cleared.
 */
public class GetCodeManager {

	public interface CodeCallBack {
		void code(String code);
	}

	private static SharedPreferences preferences() {
		return AppSystem.getInstance().getContext().getSharedPreferences("getcode", Context.MODE_PRIVATE);
	}

	public static void clearOaCode() {
		preferences().edit().remove("oacode").commit();
	}

	/**
	 * Gives callBack (may be null) the kept code, or fetches and keeps it first; the callback is
	 * not told when the fetch fails.
	 */
	public static void getCode(final CodeCallBack callBack) {
		String code = preferences().getString("oacode", null);
		if (code != null) {
			if (callBack != null) {
				callBack.code(code);
			}
			return;
		}
		JHTaskExecutor.getInstance().addTask(new BaseTask() {
			private String fetched;

			@Override
			public void doTask() throws JHException {
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("userId", ContextDTO.getUserId());
				try {
					String url = AddressConfig.getInstance().getAddress("CBCAddress") + "Pelmedor.AMP.CBC.SV.CodeSV.svc/GetOaCode";
					fetched = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, GsonUtil.toJson(maps)), String.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e.getMessage());
				}
				if (fetched == null) {
					throw new JHException("no OA code");
				}
				preferences().edit().putString("oacode", fetched).commit();
			}

			@Override
			public void success() {
				if (callBack != null) {
					callBack.code(fetched);
				}
			}
		});
	}
}
