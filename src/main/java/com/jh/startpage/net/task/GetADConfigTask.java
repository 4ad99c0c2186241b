/*
 * Fetches the ad config for the current app id and stores it. doTask posts the id as JSON to the
 * ad-config service under the BTPAddress base address and parses the answer into a GDTResponse.
 * When the answer parsed and reports success, it writes it back as JSON into the "adconfig"
 * preferences under "GDTResponse"; otherwise it fails the task with a JHException.
 */
package com.jh.startpage.net.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.startpage.model.GDTResponse;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取广告配置：fetches the app's ad config and, when the service says it succeeded, keeps its
 * JSON in the preferences "adconfig" (key "GDTResponse") for the ad modules.
 */
public class GetADConfigTask extends BaseTask {
	public static final String PREFS = "adconfig";

	@Override
	public void doTask() throws JHException {
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("appId", AppSystem.getInstance().getAppId());
		try {
			String url = AddressConfig.getInstance().getAddress("BTPAddress") + "Pelmedor.AMP.BTP.SV.ADConfigSV.svc/GetADConfig";
			// parseMessage returns null for text that does not parse, and the check below turns
			// that into a failure.
			GDTResponse response = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, GsonUtil.toJson(maps)), GDTResponse.class);
			if (response == null || !response.isIsSuccess()) {
				throw new JHException("no ad config");
			}
			AppSystem.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
					.putString("GDTResponse", GsonUtil.toJson(response)).commit();
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.getMessage());
		}
	}
}
