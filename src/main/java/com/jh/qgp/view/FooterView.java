package com.jh.qgp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.util.DensityUtil;

/**
 * Footer row of a goods list: status 0 is normal (more can load), 1 is "no more".
 */
public class FooterView extends LinearLayout {
	private final TextView textView;

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		textView = new TextView(context);
		int padding = DensityUtil.dip2px(context, 10);
		textView.setPadding(padding, padding, padding, padding);
		addView(textView);
		setStatus(0);
	}

	public void setStatus(int status) {
		textView.setText(status == 1 ? "没有更多数据了" : "上拉加载更多");
	}
}
