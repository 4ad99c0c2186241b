/*
 * Declares how another module opens the square screen from a given Context, plus a string name
 * constant.
 */
package com.jh.ssquareinterfacecomponent.interfaces;

import android.content.Context;

/**
 * 广场启动接口
 */
public interface IStartSquareComponentActivity {

    String InterfaceName = "IStartCircleComponentActivity";

    /**
     * 启动广场
     */
    void startCircleActivity(Context activity);
}
