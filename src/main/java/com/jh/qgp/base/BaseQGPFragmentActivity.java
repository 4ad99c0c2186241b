package com.jh.qgp.base;

import android.support.v4.app.FragmentActivity;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;

/**
 * Base of the qgp screens: once the content view is set, the controller gets the model, then
 * getViews, setViews and setListeners run.
 */
public abstract class BaseQGPFragmentActivity extends FragmentActivity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		IBaseActivityController controller = getIBaseController();
		if (controller != null) {
			controller.setmIBaseModel(getIBaseModel());
		}
		getViews();
		setViews();
		setListeners();
	}

	public abstract void getViews();

	public abstract void setViews();

	public abstract void setListeners();

	public abstract IBaseModel getIBaseModel();

	public abstract IBaseActivityController getIBaseController();
}
