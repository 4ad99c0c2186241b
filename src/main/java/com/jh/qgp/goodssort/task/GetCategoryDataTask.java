package com.jh.qgp.goodssort.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * Posts reqDto to url and parses the answer as resultClass; the callback gets the result, or the
 * failure message (errMsg when there is none) and with showFailToast also a toast of it. flag is
 * handed back to the callback.
 */
public class GetCategoryDataTask<T> extends ForeGroundTask {
	private final Context mContext;
	private final IGetDataCallBack<T> callback;
	private final String url;
	private final String errMsg;
	private final Class<T> resultClass;
	private final boolean showFailToast;
	private final String flag;
	private final Object reqDto;
	private T result;

	public GetCategoryDataTask(Context context, IGetDataCallBack<T> callback, String url, String errMsg,
			Class<T> resultClass, boolean showFailToast, String flag, Object reqDto) {
		this.mContext = context;
		this.callback = callback;
		this.url = url;
		this.errMsg = errMsg;
		this.resultClass = resultClass;
		this.showFailToast = showFailToast;
		this.flag = flag;
		this.reqDto = reqDto;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		try {
			String answer = ContextDTO.getWebClient().request(url, GsonUtil.format(reqDto));
			result = answer == null ? null : GsonUtil.parseMessage(answer, resultClass);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(errMsg);
		}
	}

	@Override
	public void success() {
		callback.getDataSuccess(result, flag);
	}

	@Override
	public void fail(String errorMessage) {
		if (TextUtils.isEmpty(errorMessage)) {
			errorMessage = errMsg;
		}
		if (showFailToast) {
			BaseToastV.getInstance(mContext).showToastShort(errorMessage);
		}
		callback.getDataFailed(errorMessage, flag);
	}
}
