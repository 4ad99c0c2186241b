/*
 * Static helpers that find the ad implementation registered under component "tcad" and interface
 * "IShowAd" through ImplerControl, then pass the caller's activity, container and ids on to it
 * unchanged. When no implementation is found, nothing is shown and only a line goes to standard
 * error.
 */
package com.jh.startpage.reflect;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;
import com.jh.tccomponentinterface.interfaces.IShowAd;

/**
 * 腾讯广告的实现对象 用来反射
 *
 */
public class TcADRefectManager {

    
    
    /**
     * 闪屏广告
     * @param activity
     * @param vContainer
     * @param adAppId
     * @param startAd
     */
    public static void splashAD(final Activity activity, final ViewGroup vContainer, final String adAppId, final String startAd){
        // The lookup runs on every call, so an implementation registered later is still picked up.
        Object object = ImplerControl.getInstance().getImpl("tcad", "IShowAd", null);
        if (object != null) {
        	IShowAd tcController = (IShowAd) object;
        	tcController.splashAD(activity,vContainer,adAppId,startAd);
        } else {
            // Without an implementation the container is left untouched and the caller is not
            // told.
            System.err.println("splashAD error");
        }
    }
    /**
     * Banner广告
     * @param activity
     * @param vContainer
     * @param adAppId
     * @param bannerId
     */
    public static void bannerAD(final Activity activity, final ViewGroup vContainer, final String adAppId,final String bannerId){
        // Same lookup and fallback as splashAD; only the forwarded method differs.
        Object object = ImplerControl.getInstance().getImpl("tcad", "IShowAd", null);
        if (object != null) {
        	IShowAd tcController = (IShowAd) object;
        	tcController.bannerAD(activity,vContainer,adAppId,bannerId);
        } else {
            System.err.println("bannerAD error");
        }
    }
}
