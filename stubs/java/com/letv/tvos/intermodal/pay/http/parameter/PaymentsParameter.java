// Stand-in for the LeTV billing SDK (not the real one): the parameters of the payment-list request.
package com.letv.tvos.intermodal.pay.http.parameter;

import java.util.HashMap;
import java.util.Map;

public class PaymentsParameter {

    public Map<String, String> combineBaseParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sdkVersion", "1");
        return params;
    }
}
