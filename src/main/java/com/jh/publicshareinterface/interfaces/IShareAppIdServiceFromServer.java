/*
 * Service interface with one void method taking a Context, plus a string constant equal to the
 * interface's own simple name.
 */
package com.jh.publicshareinterface.interfaces;

import android.content.Context;

public interface IShareAppIdServiceFromServer {
    public static String IShareAppIdServiceFromServer = "IShareAppIdServiceFromServer";

    void getShareAppId(final Context context);
}
