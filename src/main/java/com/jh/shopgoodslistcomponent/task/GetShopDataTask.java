/*
 * Fetches the shop goods list inside the foreground task framework. doTask checks connectivity,
 * asks the subclass for a request DTO through initReqDto, posts it as JSON and parses the reply
 * into a ShopGoodsResDTO. The framework then reports through success or fail, and both forward to
 * the optional IGetDataCallBack. The HTGoodsList business code picks a different endpoint; any
 * other code, including the null left by the two-argument constructor, uses the default one.
 */
package com.jh.shopgoodslistcomponent.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.utils.HttpUtils;
import com.jh.shopgoodslistcomponent.dto.ShopGoodsReqDTO;
import com.jh.shopgoodslistcomponent.dto.ShopGoodsResDTO;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetShopDataTask extends ForeGroundTask {

	private static final String ERRMSG = "获取店铺商品列表失败";
	private Context mContext;
	private ShopGoodsReqDTO reqDto;
	private ShopGoodsResDTO returnInfo;
	private IGetDataCallBack<ShopGoodsResDTO> callback;
	private String bussinessCode;

	public GetShopDataTask(Context context, IGetDataCallBack<ShopGoodsResDTO> callback) {
		this.mContext = context;
		this.callback = callback;
	}
	
	public GetShopDataTask(Context context, String bussinessCode, IGetDataCallBack<ShopGoodsResDTO> callback) {
		this.mContext = context;
		this.callback = callback;
		this.bussinessCode = bussinessCode;
	}


	@Override
	public void doTask() throws JHException {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		if (!NetStatus.hasNet(mContext)) {
			// ActivityView.showViewLoadFailed compares its failure text with this same string to
			// fall back to cached rows, so the two must stay identical.
			throw new JHException("无网络");
		}

		reqDto = initReqDto();
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// A null request DTO from the subclass counts as a failure, just like a null reply or
			// an unparseable one.
			if (reqDto != null) {
				String result = null;
				if("HTGoodsList".equals(bussinessCode)){
					result=client.request(HttpUtils.getShopGoodsListUrlHT(),GsonUtil.format(reqDto));
				}else{
					result=client.request(HttpUtils.getShopGoodsListUrl(),GsonUtil.format(reqDto));
				}
				if (result == null) {
					throw new JHException(ERRMSG);
				}
				// The reply goes through JSONObject first, so malformed text raises JSONException,
				// which is turned into the generic failure message below.
				JSONObject rSet = new JSONObject(result);
				returnInfo = gson.fromJson(rSet.toString(),
						new TypeToken<ShopGoodsResDTO>() {
						}.getType());

				if (returnInfo == null) {
					throw new JHException(ERRMSG);
				}
			} else {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			fail(ERRMSG);
		} catch (JSONException e) {
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.getDataSuccess(returnInfo, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callback != null) {
			// An empty or null message is replaced with the default text, so the callback always
			// receives something to show.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			callback.getDataFailed(errorMessage, null);
		}
	}

	public abstract ShopGoodsReqDTO initReqDto();

}
