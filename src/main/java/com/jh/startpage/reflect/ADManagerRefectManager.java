/*
 * Looks up the ad manager component through ImplerControl on every call and forwards ad-place
 * queries to it, answering null whenever no implementation is found.
 */
package com.jh.startpage.reflect;

import android.content.Context;

import com.jh.admanagerinterface.dto.PlatformADDto;
import com.jh.admanagerinterface.interfaces.IADManager;
import com.jh.component.getImpl.ImplerControl;

/**
 * 广告管理组件的反射对象：哪个平台的广告，及其配置
 */
public class ADManagerRefectManager {

    private static IADManager getManager() {
        return (IADManager) ImplerControl.getInstance().getImpl("admanager", "IADManager", null);
    }

    /**
     * The platform ("0" Tc, "1" BD) of an ad place, or null with no ad manager.
     */
    public static String getADPlat(Context context, String place) {
        IADManager manager = getManager();
        return manager == null ? null : manager.getADPlat(context, place);
    }

    /**
     * Asks the manager for the platform-specific config of a place; the result is null when no ad
     * manager is present.
     */
    public static PlatformADDto getSepecialConfig(Context context, String plat, String place) {
        IADManager manager = getManager();
        return manager == null ? null : manager.getSepecialConfig(context, plat, place);
    }
}
