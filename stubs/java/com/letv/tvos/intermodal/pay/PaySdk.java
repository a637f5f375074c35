// Stand-in for the LeTV billing SDK's entry (not the real one): nothing is ever paid here; it only
// keeps the last failure the payment screen reported.
package com.letv.tvos.intermodal.pay;

public class PaySdk {

    private static PaySdk instance = new PaySdk();

    public int failureCode;
    public String failureMessage;

    public static PaySdk getInstance() {
        return instance;
    }

    public void onLePayFailure(int code, String message) {
        failureCode = code;
        failureMessage = message;
    }

    public static void release() {
        instance = new PaySdk();
    }
}
