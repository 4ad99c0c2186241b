/*
 * Shows a splash ad through the "bdad" component, looked up via ImplerControl and cast to
 * IBDSplashAd; when the component is absent, it only prints an error to standard error.
 */
package com.jh.startpage.reflect;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.bdadinterface.IBDSplashAd;
import com.jh.component.getImpl.ImplerControl;

/**
 * 百度广告的实现对象 用来反射
 */
public class BDADReflectManager {

    public static void showSplashAD(Activity activity, ViewGroup vContainer, Object listener, String adId, String adAppId) {
        Object object = ImplerControl.getInstance().getImpl("bdad", "IBDSplashAd", null);
        if (object != null) {
            ((IBDSplashAd) object).showSplashAD(activity, vContainer, listener, adId, adAppId);
        } else {
            System.err.println("showSplashAD error");
        }
    }
}
