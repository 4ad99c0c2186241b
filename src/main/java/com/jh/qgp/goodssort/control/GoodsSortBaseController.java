/*
 * Fetches the category tree for the goods-sort screen in the background and stores it in the
 * shared model. The task asks the anonymous subclass for its request body and passes the reply to
 * the callback. The callback fills the model and then posts an event that tells the view to read
 * the model.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goodssort.callback.IGoodsSortDrawerDataCallBack;
import com.jh.qgp.goodssort.dto.GoodsSortDrawerResDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.goodssort.task.GoodsSortDataDrawerTask;

public class GoodsSortBaseController extends BaseQGPFragmentController<GoodsSortBaseModel>
{

	public GoodsSortBaseController(Context context)
	{
		super(context);
	}

	public void getGoodsSortInfo()
	{
		// 获取网络分类信息
		JHTaskExecutor.getInstance().addTask(new GoodsSortDataDrawerTask<GoodsSortReqDTO>(AppSystem.getInstance().getContext(), new IGoodsSortDrawerDataCallBack()
		{
			public void getDataSuccess(GoodsSortDrawerResDTO result, int loadMode, String meg)
			{
				// A null result leaves the earlier category info and level count in the model
				// unchanged.
				if (result != null)
				{
					mModel.setGoodsSortInfo(result.getGetCategoryByDrawerResult());
					
					mModel.setLevelCount(result.getLevelCount());
				}
				// The load mode is set and REQUEST_SUCCESS is posted even when result is null.
				// Receivers must check the failure message and the model instead of trusting the
				// event type.
				mModel.setLoadMode(loadMode);
				GoodsSortEvent event = new GoodsSortEvent(GoodsSortEvent.REQUEST_SUCCESS);
				event.setFailedMsg(meg);
				mEventHandler.post(event);
			}
		})
		{
			public GoodsSortReqDTO initReqDto()
			{
				return mModel.getGoodsSortReqAppId();
			}
		});
	}
	
}
