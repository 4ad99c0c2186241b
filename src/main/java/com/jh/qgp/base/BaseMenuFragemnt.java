package com.jh.qgp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

/**
 * Base of the qgp fragments: receives events while it lives; once its view is made the controller
 * gets the model, then getViews, setViews and setListeners run.
 */
public abstract class BaseMenuFragemnt extends Fragment {
	private ProgressDialog loaddingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventControler.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		IBaseModel model = getIBaseModel();
		getIBaseController().setmIBaseModel(model);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void onDestroy() {
		EventControler.getDefault().unregister(this);
		dissmissLoaddingDialog();
		super.onDestroy();
	}

	protected void showLoaddingDialog() {
		if (loaddingDialog == null) {
			loaddingDialog = new ProgressDialog(getActivity());
			loaddingDialog.setMessage("加载中...");
		}
		loaddingDialog.show();
	}

	protected void dissmissLoaddingDialog() {
		if (loaddingDialog != null && loaddingDialog.isShowing()) {
			loaddingDialog.dismiss();
		}
	}

	public abstract void getViews();

	public abstract void setViews();

	public abstract void setListeners();

	public abstract IBaseModel getIBaseModel();

	public abstract IBaseFragmentController getIBaseController();

	/** True when the fragment took the back press. */
	public abstract boolean onBackPressed();
}
