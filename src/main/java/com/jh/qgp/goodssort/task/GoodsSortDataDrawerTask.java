/*
 * Fetches drawer-style goods categories over the network and falls back to a locally cached copy
 * when the fetch fails. doTask reads the cache first, asks the subclass for the request body
 * through initReqDto, posts it as JSON and parses the reply. A reply with a non-empty category
 * list is written back to the cache. success passes the fresh reply to the callback with status 2.
 * fail passes the cached reply, or else the current returnInfo, with status 1 and an error
 * message.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goodssort.callback.IGoodsSortDrawerDataCallBack;
import com.jh.qgp.goodssort.dto.GoodsSortDrawerResDTO;
import com.jh.qgp.goodssort.util.GoodsSortCacheUtil;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

public abstract class GoodsSortDataDrawerTask<T>  extends ForeGroundTask{

	private Context mContext;
	private IGoodsSortDrawerDataCallBack callback;
	private GoodsSortDrawerResDTO cacheInfo, returnInfo;
	private T reqDto;
	private static final String ERRMSG = "获取商品分类信息失败";
	
	public GoodsSortDataDrawerTask(Context c, IGoodsSortDrawerDataCallBack callback){
		this.mContext = c;
		this.callback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		//缓存在请求失败时作为备用数据
		cacheInfo = GoodsSortCacheUtil.getGoodsSortCacheNew();
		// The cache is read before this check, so even a no-network failure leaves cacheInfo
		// available for fail to fall back on.
		if(!NetStatus.hasNet(mContext)){
			throw new JHException("无网络");
		}else{
			// A null request body from the subclass is turned into the generic error just below
			// instead of being sent.
			reqDto = initReqDto();
			try{
				JHHttpClient client = ContextDTO.getWebClient();
				if(reqDto == null){//传输数据对象为空
					throw new JHException(ERRMSG);
				}
				// The request body is reqDto serialized to JSON, posted to the drawer category
				// URL.
				String result = client.request(HttpUtils.getGoodsDrawerSortInfoUrl(), GsonUtil.format(reqDto));
				if(result == null){//返回字段无内容
					throw new JHException(ERRMSG);
				}else{
					returnInfo = GsonUtil.parseMessage(result, GoodsSortDrawerResDTO.class);
					if(returnInfo == null){//解析后数据为空
						throw new JHException(ERRMSG);
					}else{
						// Only a non-empty list overwrites the cache, so an empty server reply
						// never replaces a previously good cached list.
						if(returnInfo.getGetCategoryByDrawerResult() != null 
								&& returnInfo.getGetCategoryByDrawerResult().size() > 0){
							GoodsSortCacheUtil.saveGoodsSortInfoNew(returnInfo);
						}
					}
				}
			}catch( ContextDTO.UnInitiateException e){
				throw new JHException(ERRMSG);
			} 
		}
	}
	/**
	 * 请求参数。由子类根据不同渠道中的相应接口参数构造
	 */
	public abstract T initReqDto();

	@Override
	public void success() {
		super.success();
		if(this.callback!=null){
			// Status 2 marks data freshly returned by the server.
			this.callback.getDataSuccess(this.returnInfo, 2, null);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(this.callback != null){
			if(TextUtils.isEmpty(errorMessage)){
				// An empty message is replaced by the generic one, so the callback always receives
				// some text.
				errorMessage = ERRMSG;
			}
			// The cache is used only when it holds categories; otherwise returnInfo is passed as
			// it stands and can be null, for example when the network check failed.
			if(cacheInfo != null && !DataUtils.isListEmpty(cacheInfo.getGetCategoryByDrawerResult())){
				returnInfo = cacheInfo;
			}
			this.callback.getDataSuccess(returnInfo, 1, errorMessage);
		}
	}
}
