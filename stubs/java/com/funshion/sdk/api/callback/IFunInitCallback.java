// Stand-in for the Funshion sign-in SDK (not the real one): the init callback.
package com.funshion.sdk.api.callback;

public interface IFunInitCallback {
    void onInitSuccess(String response);

    void onInitFailed(int errCode, String msg);
}
