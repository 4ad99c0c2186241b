/*
 * View-side contract that supplies a click listener and accepts a title string, a text size and a
 * text color.
 */
package com.jh.publicshareinterface.interfaces;

import android.view.View;

/*
 * 三方分享更多界面功能需求接口
 */
public interface IShareToOthersView {

    public View.OnClickListener getOnClickListener();

    void setTitles(String num);

    void setTextSize(float size);

    void setTextColor(int color);
}
