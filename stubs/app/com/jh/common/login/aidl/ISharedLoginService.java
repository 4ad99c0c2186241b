package com.jh.common.login.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the login component's shared login service interface (an AIDL interface there),
 * used here in one process only.
 */
public interface ISharedLoginService extends IInterface {
    /** "1" when a user is logged in. */
    String isUserLogin() throws RemoteException;

    abstract class Stub extends Binder implements ISharedLoginService {
        private static final String DESCRIPTOR = "com.jh.common.login.aidl.ISharedLoginService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISharedLoginService asInterface(IBinder binder) {
            return binder == null ? null
                    : (ISharedLoginService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
