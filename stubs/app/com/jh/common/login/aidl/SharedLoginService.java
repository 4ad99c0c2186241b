package com.jh.common.login.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jh.common.login.ILoginService;

/**
 * Stand-in for the login component's shared login service: answers from the login stand-in.
 */
public class SharedLoginService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ISharedLoginService.Stub() {
            @Override
            public String isUserLogin() {
                return ILoginService.getIntance().isUserLogin() ? "1" : "0";
            }
        };
    }
}
