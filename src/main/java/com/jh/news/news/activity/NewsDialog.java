/*
 * A two-button dialog with a message, built from the news_dialog layout in the process_dialog
 * style. Every constructor goes through the three-argument one, which inflates the layout, finds
 * the message view and both buttons, then sets the text and whether the dialog can be cancelled.
 * Touching outside never dismisses it. Callers supply each button's label and click listener,
 * because the dialog attaches no click behaviour of its own.
 */
package com.jh.news.news.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class NewsDialog extends Dialog {
	
	private TextView mMessage;
	private Button mLeftButton;
	private Button mRightButton;
    private Context mContext;
	
	public NewsDialog(Context context) {
        this(context, "", false);
    }
	
	public NewsDialog(Context context, String message) {
        this(context, message, false);
    }
	
	public NewsDialog(Context context, boolean cancelable) {
        this(context, "", cancelable);
    }
	
	public NewsDialog(Context context, String message, boolean cancelable) {
		super(context, R.style.process_dialog);
		setContentView(R.layout.news_dialog);
		mContext = context.getApplicationContext();
		// init must follow setContentView, because findViewById finds the views only after the
		// layout is inflated.
		init(context);
		setMessage(message);
		setCancelable(cancelable);
	}

	private void init(Context context) {
		setCanceledOnTouchOutside(false);
		mMessage = (TextView) findViewById(R.id.news_dialog_message);
		mLeftButton = (Button) findViewById(R.id.news_dialog_conform);
		mRightButton = (Button) findViewById(R.id.news_dialog_cancel);
	}
	
	public void setProgressStyle(int res) {

    }

    public void setMessage(String msg){
    	// A null message leaves the current text; the constructors without a message pass an empty
    	// string, which blanks it.
    	if (msg!=null) {
    		mMessage.setText(msg);
    	}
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
