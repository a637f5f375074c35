// Stand-in for the Funshion sign-in SDK (not the real one): there is no Funshion service on this
// machine, so init reports success, no device account exists and every login fails.
package com.funshion.sdk.api;

import android.app.Activity;

import com.funshion.sdk.api.callback.IFunInitCallback;
import com.funshion.sdk.api.callback.IFunLoginCallback;

public class FunSdkHelper {

    private static final FunSdkHelper INSTANCE = new FunSdkHelper();

    public static FunSdkHelper getInstance() {
        return INSTANCE;
    }

    public void testDebug(boolean debug) {
    }

    public void funInit(Activity activity, IFunInitCallback callback) {
        callback.onInitSuccess("stand-in");
    }

    public UserAccount funGetDefAccount() {
        return null;
    }

    public void funVistorLogin(IFunLoginCallback callback) {
        callback.onLoginFailed(-1, "no Funshion service");
    }

    public void funUserLogin(UserAccount account, IFunLoginCallback callback, boolean silent) {
        callback.onLoginFailed(-1, "no Funshion service");
    }
}
