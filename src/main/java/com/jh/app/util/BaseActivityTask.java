package com.jh.app.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A task started from a screen: its progress message shows in a dialog while it runs and
 * closes before success() or fail() goes on.
 */
public abstract class BaseActivityTask extends BaseTask {

	private final Activity activity;
	private final String progressMessage;
	private ProgressDialog dialog;

	public BaseActivityTask(Activity activity, String progressMessage) {
		this.activity = activity;
		this.progressMessage = progressMessage;
	}

	@Override
	public void prepareTask() {
		if (progressMessage != null && !activity.isFinishing()) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage(progressMessage);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Override
	public void success() {
		dismiss();
	}

	@Override
	public void fail(String errorMessage) {
		dismiss();
	}

	private void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
