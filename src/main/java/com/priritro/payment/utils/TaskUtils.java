/*
 * Obtains a server session for the activity. authorityThread runs authority on a new thread, which
 * posts the device's auth request, and the handler then passes the session id to taskLogin on the
 * activity. The id is read from and written back to preferences through SharedPreferencesManager:
 * a stored id is sent with the request and replaced when the server sets a new JSESSIONID cookie.
 */
package com.priritro.payment.utils;

import com.priritro.ott.constants.OttServer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class TaskUtils {
    private BaseActivity context;
    private SharedPreferencesManager preferencesManager;
    private String sessionId;
    public TaskUtils(BaseActivity context){
        this.context = context;
        preferencesManager = new SharedPreferencesManager(context);
    }

    /**
     * The result reaches taskLogin on the thread that constructed this object, because the handler
     * field is bound to that thread's Looper when the object is built.
     */
    public void authorityThread(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                String sid = authority();
                Message msg = new Message();
                msg.obj = sid;
                handler.sendMessage(msg);

            }
        }.start();
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This local shadows the field; it holds whatever authority returned, which may be
            // null or empty.
            String sessionId = (String) msg.obj;
                loginRet(sessionId);
        }
    };

    public void loginRet(String session) {
        context.taskLogin(session);
    }

    /**
     * Returns the newly issued JSESSIONID when the server answers 200 and sets one; otherwise it
     * returns the previously stored id, which is also the result after any exception.
     */
    public String authority() {
        sessionId= preferencesManager.getAuthority();
        String channel = (String) SharedPreferencesUtils.getParam(context, "channel_type", "");
        String apkType = (String) SharedPreferencesUtils.getParam(context, "apk_type", "");
        String userId = ToolUtils.createUniqueID(context);
        Log.i("TAG", "机顶盒唯一标识符：" + userId);
        DefaultHttpClient client= new DefaultHttpClient();
        // Channel and apk type default to empty strings, so a missing preference leaves an empty
        // path segment.
        String httpUrl = OttServer.host("http://203.0.113.10:8080") + "/ott/auth/" + userId +"/"+channel+"/"+apkType;
        HttpPost httpPost= new HttpPost(httpUrl);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            // The body is an empty form; the identifying data is all in the URL path.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // The stored id goes out as a Cookie header only when one exists, so a first run sends
            // no session.
            if(!TextUtils.isEmpty(sessionId)){
                httpPost.setHeader("Cookie","JSESSIONID =" + sessionId);
            }
            HttpResponse httpResponse = client.execute(httpPost);
            System.out.println("返回码:"+ httpResponse.getStatusLine().getStatusCode());
            if(httpResponse.getStatusLine().getStatusCode() == 200){
                CookieStore cookieStore = client.getCookieStore();
                List<Cookie> cookies = cookieStore.getCookies();
                // Each cookie named JSESSIONID overwrites the result and is saved together with
                // the channel.
                for(int i = 0;i < cookies.size();i++){
                    if("JSESSIONID".equals(cookies.get(i).getName())){
                        sessionId = cookies.get(i).getValue();
                        preferencesManager.setAuthority(sessionId,channel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionId;
    }

}
