/*
 * Wraps the account endpoints of the payment server: register, login, password recovery and
 * verification code each pack their arguments into a string map, send it through
 * HttpClientUtils.post with UTF-8 and return the raw response text. Every method returns null when
 * building or sending the request throws, so callers must check for null before parsing the reply.
 * The caller's session id travels in each map under the key Cookie, so a session obtained
 * elsewhere has to be passed in.
 */
package com.priritro.payment.manager.user;

import com.priritro.ott.constants.OttServer;

import com.priritro.sdk.utils.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public class UserManager {
    /**
     * Base URL for every request here: the host chosen by OttServer.host, given the built-in
     * default, followed by /ott.
     */
    public static final String PAY_DOAMON = OttServer.host("http://203.0.113.10:8080") + "/ott";
    //注册
    public static String register(String version,String uniqueStr,String userName,String phone, String verify,
                                  String password, String JSESSIONID, String apkType, String channelType) {
        // Stays null unless post returns, so an exception thrown while sending makes the catch
        // block return null.
        String retResult = null;
        try {
            Map<String, String> reqMap = new HashMap<String, String>();
            reqMap.put("uniqueStr", uniqueStr);
            reqMap.put("userName", userName);
            reqMap.put("phone", phone);
            reqMap.put("verify", verify);
            reqMap.put("password", password);
            // The session id is placed in the request map under the key Cookie, alongside the
            // ordinary fields, rather than set here as a header.
            reqMap.put("Cookie",JSESSIONID);
            reqMap.put("apkType",apkType);
            reqMap.put("channelType",channelType);
            // The version is spliced straight after /user/u: with version 1 the target is
            // PAY_DOAMON plus /user/u1/register, and an empty version gives /user/u/register.
            String reqString = PAY_DOAMON+"/user/u"+version+"/register";
            retResult = HttpClientUtils.post(reqString , "utf-8", reqMap);
            return retResult;
        } catch (Exception e) {
            e.printStackTrace();
            return retResult;
        }
    }

    //登录
    public static String login(String version,String apkType,String channelType,String uniqueStr,String userName,
                               String phone,String password,String deviceName,String JSESSIONID) {
        String retResult = null;
        try {
            Map<String, String> reqMap = new HashMap<String, String>();
            reqMap.put("apkType", apkType);
            reqMap.put("channelType",channelType);
            reqMap.put("uniqueStr",uniqueStr);
            reqMap.put("userName", userName);
            reqMap.put("phone", phone);
            reqMap.put("password", password);
            reqMap.put("deviceName", deviceName);
            reqMap.put("Cookie",JSESSIONID);
            // Same URL scheme as register but ending in /login; deviceName is the field this call
            // adds.
            String reqString = PAY_DOAMON+"/user/u"+version+"/login";
            retResult = HttpClientUtils.post(reqString , "utf-8", reqMap);
            return retResult;
        } catch (Exception e) {
            e.printStackTrace();
            return retResult;
        }
    }

    //找回密码
    public static String findPassword(String version,String apkType,String channelType,String uniqueStr,String userName,String phone,
                                      String verify,String password,String JSESSIONID){
        String retResult = null;
        try {
            Map<String, String> reqMap = new HashMap<String, String>();
            reqMap.put("apkType", apkType);
            reqMap.put("channelType",channelType);
            reqMap.put("uniqueStr",uniqueStr);
            reqMap.put("userName", userName);
            reqMap.put("phone", phone);
            reqMap.put("verify", verify);
            reqMap.put("password", password);
            reqMap.put("Cookie",JSESSIONID);
            // Same URL scheme again, ending in /findPassword, and it sends the same fields as
            // register minus the device-independent ones it does not need.
            String reqString = PAY_DOAMON+"/user/u"+version+"/findPassword";
            retResult = HttpClientUtils.post(reqString , "utf-8", reqMap);
            return retResult;
        } catch (Exception e) {
            e.printStackTrace();
            return retResult;
        }
    }

    //验证码
    public static String verify(String userid,String operatetype,String content,String JSESSIONID) {
        String retResult = null;
        try {
            Map<String, String> reqMap = new HashMap<String, String>();
            reqMap.put("userid", userid);
            reqMap.put("operatetype", operatetype);
            reqMap.put("content", content);
            reqMap.put("Cookie",JSESSIONID);
            // Unlike the other three calls, this path has no version segment.
            String reqString = PAY_DOAMON+"/user/u/verify";
            retResult = HttpClientUtils.post(reqString , "utf-8", reqMap);
            return retResult;
        } catch (Exception e) {
            e.printStackTrace();
            return retResult;
        }
    }


}
