// Stand-in for the LeTV billing SDK (not the real one): asks the stand-in server for the payment
// methods (POST /ott/lepay/payments, {"code": 10000, "data": [{code, name}, ...]}) and hands the
// Response to the callback on the main thread; a failed request hands on null.
package com.letv.tvos.intermodal.pay.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.coresdk.a.d;
import com.letv.tvos.intermodal.pay.model.PaymentModel;
import com.letv.tvos.intermodal.pay.model.Response;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.ott.constants.OttServer;
import com.priritro.sdk.utils.HttpClientUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentRequest {

    private final Context context;
    private final d callback;

    public PaymentRequest(Context context, d callback) {
        this.context = context;
        this.callback = callback;
    }

    public void request(final Map<String, String> params) {
        params.put("apkType", (String) SharedPreferencesUtils.getParam(context, "apk_type", ""));
        final String url = OttServer.host("http://127.0.0.1:8080") + "/ott/lepay/payments";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    JSONObject reply = new JSONObject(HttpClientUtils.post(url, "UTF-8", params));
                    List<PaymentModel> payments = new ArrayList<PaymentModel>();
                    JSONArray data = reply.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        PaymentModel payment = new PaymentModel();
                        payment.code = data.getJSONObject(i).getString("code");
                        payment.name = data.getJSONObject(i).getString("name");
                        payments.add(payment);
                    }
                    response = new Response(reply.getInt("code"), payments);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Response answer = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(answer == null ? 0 : 200, null, url, answer);
                    }
                });
            }
        }).start();
    }
}
