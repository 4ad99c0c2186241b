/*
 * A two-button dialog whose layout is set in the constructor; callers supply each button's label
 * and click listener, since the dialog attaches no behaviour to either button itself.
 */
package com.jh.commercia.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class NewsTTSDialog extends Dialog {
	private TextView mMessage;
	private Context mContext;
	private Button mLeftButton;
	private Button mRightButton;

	public NewsTTSDialog(Context context, boolean cancelable) {
		super(context, R.style.process_dialog);
		// The content view must be set before init, because findViewById only finds the buttons
		// once this layout exists.
		setContentView(R.layout.news__tts_dialog);
		mContext = context.getApplicationContext();
		init(context);
		// This flag governs only the back key; touches outside were already disabled in init.
		setCancelable(cancelable);
	}

	private void init(Context context) {
		setCanceledOnTouchOutside(false);
		// The left button is the view with the confirm id; the right one has the cancel id.
		mLeftButton = (Button) findViewById(R.id.news_dialog_conform);
		mRightButton = (Button) findViewById(R.id.news_dialog_cancel);
	}

	public void setProgressStyle(int styleSpinner) {
	}

	public void setLeftButtonOnClickListener(android.view.View.OnClickListener listener) {
		mLeftButton.setOnClickListener(listener);
	}

	public void setRightButtonOnClickListener(android.view.View.OnClickListener listener) {
		mRightButton.setOnClickListener(listener);
	}

	public void setLeftMsg(String msg) {
		mLeftButton.setText(msg);
	}

	public void setRightMsg(String msg) {
		mRightButton.setText(msg);
	}

}
