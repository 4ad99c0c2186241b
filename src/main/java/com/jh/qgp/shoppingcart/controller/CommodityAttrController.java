package com.jh.qgp.shoppingcart.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.qgp.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts goods into the user's shopping cart on the cart service.
 */
public class CommodityAttrController {

	/**
	 * Adds one of the goods (its attribute type comAttrType) to userId's cart; the outcome is toasted
	 * over rootView's screen. A user who is not logged in is asked to log in.
	 */
	public void addCart(final int comAttrType, final String commodityId, final String userId, View rootView) {
		final Context context = rootView.getContext();
		if (TextUtils.isEmpty(userId)) {
			BaseToastV.getInstance(context).showToastShort("请先登录");
			return;
		}
		JHTaskExecutor.getInstance().addTask(new BaseTask() {
			@Override
			public void doTask() throws JHException {
				try {
					JSONObject line = new JSONObject();
					line.put("UserId", userId);
					line.put("AppId", AppSystem.getInstance().getAppId());
					line.put("CommodityId", commodityId);
					line.put("ComAttrType", comAttrType);
					line.put("CommodityNumber", 1);
					String answer = ContextDTO.getWebClient().request(HttpUtils.getAddShoppingCartUrl(), line.toString());
					if (new JSONObject(answer).optInt("ResultCode", -1) != 0) {
						throw new JHException("加入购物车失败");
					}
				} catch (JSONException | ContextDTO.UnInitiateException e) {
					throw new JHException("加入购物车失败");
				}
			}

			@Override
			public void success() {
				BaseToastV.getInstance(context).showToastShort("已加入购物车");
			}

			@Override
			public void fail(String errorMessage) {
				BaseToastV.getInstance(context).showToastShort("加入购物车失败");
			}
		});
	}
}
