/*
 * Registers the device with a server and delivers the resulting session id back to the calling
 * activity. authorityThread runs authority on a new thread and posts the session id through a
 * Handler bound to the thread that constructed TaskUtils. handleMessage passes the id to loginRet,
 * which hands it to BaseActivity.taskLogin. authority sends a session id stored in preferences as
 * a cookie, then replaces and stores it when the server answers 200 with a JSESSIONID cookie. The
 * context must be a BaseActivity, and TaskUtils must be built on a thread with a Looper, such as
 * the main thread.
 */
package com.priritro.appstore.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.ott.constants.OttServer;
import com.priritro.payment.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class TaskUtils {

    private Activity context;

    private SharedPreferencesManager preferencesManager;

    private String sessionId;

    public TaskUtils(Activity context) {
        this.context = context;
        this.preferencesManager = new SharedPreferencesManager(context);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loginRet ((String)msg.obj);
        }
    };

    /**
     * Keeps the blocking network call off the caller's thread; the message carries whatever
     * authority returns, which may be null or the previously stored value when registration fails.
     */
    public void authorityThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String sid = authority();
                Message msg = new Message();
                msg.obj = sid;
                handler.sendMessage(msg);
            }
        } .start();
    }

    public void loginRet(String session) {
        ((BaseActivity)context).taskLogin(session);
    }

    /**
     * Blocking, so it must not run on the main thread. Returns the stored session id unless a 200
     * response sets a new JSESSIONID cookie.
     */
    public String authority() {
        sessionId = preferencesManager.getAuthority();
        String channel = (String) SharedPreferencesUtils.getParam(context, "channel_type", "");
        String apkType = (String) SharedPreferencesUtils.getParam(context, "apk_type", "");

        // Identifies the device in the URL path together with channel and apk type; values missing
        // from preferences become empty path segments.
        String userId = ToolUtils.createUniqueID(context);
        Log.i("TAG","机顶盒唯一标识符："+userId);
        boolean isPad = SystemUtils.isPad(context);
        if (TextUtils.equals("FunTV",channel) && isPad){ // 该渠道的平板用 mac 地址去注册
            userId = SystemUtils.getLocalEthMacAddress();
        }
        String authURL = OttServer.host("http://203.0.113.10:8080") + "/ott/auth/v2/" + userId + "/" + channel + "/" + apkType;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(authURL);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceName", SystemUtils.isPadOrPhone(context)));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // The stored session id is sent only when one exists; a first run sends none.
            if (!TextUtils.isEmpty(sessionId)) {
                httpPost.setHeader("Cookie", "JSESSIONID =" + sessionId);
            }
            long starTime = new Date().getTime();
            HttpResponse httpResponse=client.execute(httpPost);
            System.out.println("注册返回码:" + httpResponse.getStatusLine().getStatusCode());
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // The client's cookie store holds cookies set by this response; each JSESSIONID
                // found overwrites sessionId and is saved together with the channel.
                CookieStore cookieStore = client.getCookieStore();
                List<Cookie> cookies = cookieStore.getCookies();
                for (int i=0;i<cookies.size();i++){
                    if("JSESSIONID".equals(cookies.get(i).getName())){
                        sessionId = cookies.get(i).getValue();
                        preferencesManager.setAuthority(sessionId, channel);
                    }
                }
            }
            long endTime = new Date().getTime();
            System.out.println("注册接口所耗时间：" + (endTime - starTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because exceptions are caught above, this always runs and releases the client's
        // connections whether or not the request succeeded.
        client.getConnectionManager().shutdown();
        return sessionId;
    }


}
