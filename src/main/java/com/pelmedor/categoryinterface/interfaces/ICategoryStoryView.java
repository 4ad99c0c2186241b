/*
 * Abstract LinearLayout base for a category's story list view. Subclasses load stories from local
 * storage or from the network, and they receive the category id, parent category id and host
 * activity through abstract setters. A HeadRefreshCallBack can be attached for a header-triggered
 * refresh.
 */
package com.pelmedor.categoryinterface.interfaces;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ICategoryStoryView extends LinearLayout {
	
	public HeadRefreshCallBack headRefreshCallBack;

	public abstract void getCategoryStorysFromLocal();

	public abstract void getCategoryStorysFromNet(boolean isFirstLoad);

	public abstract void setCategoryId(String cid);

	/**
	 * 设置故事列表所属一级栏目ID
	 * 
	 * @param parentCategoryId
	 */
	public abstract void setParentCategoryId(String parentCategoryId);

	public abstract void setParentActivity(Activity activity);

	public ICategoryStoryView(Context context) {
		super(context);
	}

	public ICategoryStoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Suppresses the lint NewApi check on the three-argument LinearLayout constructor called
	 * below.
	 */
	@SuppressLint("NewApi")
	public ICategoryStoryView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HeadRefreshCallBack getHeadRefreshCallBack() {
		return headRefreshCallBack;
	}

	public void setHeadRefreshCallBack(HeadRefreshCallBack headRefreshCallBack) {
		this.headRefreshCallBack = headRefreshCallBack;
	}
	
	
}
