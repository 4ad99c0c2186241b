package com.jh.qgp.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

import de.greenrobot.event.EventBus;

/**
 * Controller of a qgp fragment: runs its tasks and posts their results to the event bus.
 */
public class BaseQGPFragmentController<M extends IBaseModel> implements IBaseFragmentController {
	protected M mModel;
	protected EventBus mEventHandler = EventControler.getDefault();

	public BaseQGPFragmentController(Context context) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
		this.mModel = (M) mIBaseModel;
	}

	protected void addTask(BaseTask task) {
		JHTaskExecutor.getInstance().addTask(task);
	}
}
