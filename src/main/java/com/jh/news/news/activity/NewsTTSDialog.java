/*
 * A two-button dialog built from the news__tts_dialog layout in the process_dialog style. Unlike
 * NewsDialog, it has one constructor, taking only whether it can be cancelled, and sets up no
 * message view. Touching outside never dismisses it, and callers supply both buttons' labels and
 * click listeners.
 */
package com.jh.news.news.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class NewsTTSDialog extends Dialog {

	private TextView mMessage;
	private Button mLeftButton;
	private Button mRightButton;
    private Context mContext;
	
	public NewsTTSDialog(Context context, boolean cancelable) {
		super(context, R.style.process_dialog);
		setContentView(R.layout.news__tts_dialog);
		mContext = context.getApplicationContext();
		// init runs after setContentView so both button lookups find views, using the same ids as
		// NewsDialog.
		init(context);
		setCancelable(cancelable);
	}

	private void init(Context context) {
		setCanceledOnTouchOutside(false);
		mLeftButton = (Button) findViewById(R.id.news_dialog_conform);
		mRightButton = (Button) findViewById(R.id.news_dialog_cancel);
	}
	
	public void setProgressStyle(int res) {

    }

    /**
     * 方法名：setLeftButtonOnClickListener 
     */
    public void setLeftButtonOnClickListener(View.OnClickListener listener){
    	mLeftButton.setOnClickListener(listener);
    }
    /**
     * 方法名：setRightButtonOnClickListener 
     */
    public void setRightButtonOnClickListener(View.OnClickListener listener){
    	mRightButton.setOnClickListener(listener);
    }
    /**
     * 方法名：setLeftMsg 
     */
    public void setLeftMsg(String msg){
    	mLeftButton.setText(msg);
    }
    /**
     * 方法名：setRightMsg 
     */
    public void setRightMsg(String msg){
    	mRightButton.setText(msg);
    }
}
