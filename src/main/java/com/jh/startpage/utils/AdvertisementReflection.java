/*
 * Forwards start-page ad calls to the "advertisement" component found through ImplerControl. Each
 * method looks the component up afresh, so hasAdvertisement can be asked first to decide whether
 * to build an ad area at all. Without the component, the load call hands back the given view
 * unchanged, and the fill and click calls return without effect.
 */
package com.jh.startpage.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.interfaces.AdvertiseShow;
import com.jinhe.publicAdvertisementInterface.interfaces.IStartPageAdvertise;

/**
 * 广告组件的反射对象；没有广告组件时各方法什么都不做
 */
public class AdvertisementReflection {

    private static IStartPageAdvertise getAdvertisement() {
        return (IStartPageAdvertise) ImplerControl.getInstance().getImpl("advertisement", "IStartPageAdvertise", null);
    }

    public static boolean hasAdvertisement() {
        return getAdvertisement() != null;
    }

    /**
     * Starts loading the start-page ad into view (made by the module when null) and returns it.
     */
    public static RelativeLayout executeStartLoadAdvertiseAndSetAdvertiseShow(Activity activity, RelativeLayout view,
            AdvertiseShow show, View.OnClickListener click) {
        IStartPageAdvertise advertise = getAdvertisement();
        // Without the component, the caller's view, which may be null, comes back as it was
        // passed.
        return advertise == null ? view : advertise.startLoadAdvertise(activity, view, show, click);
    }

    public static void executeFillDataByFirstPage(RelativeLayout view, AdvertiseResponseDTO bean, String location) {
        IStartPageAdvertise advertise = getAdvertisement();
        if (advertise != null) {
            advertise.fillDataByFirstPage(view, bean, location);
        }
    }

    public static void executeClickAdvertise(RelativeLayout view) {
        IStartPageAdvertise advertise = getAdvertisement();
        if (advertise != null) {
            advertise.clickAdvertise(view);
        }
    }
}
