// Stand-in for the Funshion sign-in SDK (not the real one): the login callback.
package com.funshion.sdk.api.callback;

import com.funshion.sdk.api.GameAccount;

public interface IFunLoginCallback {
    void onLoginSuccess(GameAccount account);

    void onLoginFailed(int errCode, String msg);

    void onLoginCancel(int cancelCode);
}
