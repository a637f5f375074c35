/*
 * Wraps the payment server's HTTP endpoints as static calls, each returning the raw response text.
 * Every method joins PAY_DOAMON with a fixed path, appends path segments from its arguments in
 * order, and posts through HttpClientUtils with a UTF-8 charset and a form map or null. Exceptions
 * are caught, printed and turned into a null result. Several methods also return null without any
 * request when required ids are empty, so callers must check for null before parsing. Calls that
 * need the session take it as JSESSIONID and put it in the map under "Cookie"; no state is kept
 * between calls.
 */
package com.priritro.payment.manager.payment;

import com.priritro.ott.constants.OttServer;

import android.text.TextUtils;
import android.util.Log;

import com.priritro.sdk.utils.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public class PaymengManager {
	
	/**
	 * Computed once when the class is loaded and fixed after that; every endpoint path below is
	 * appended to it.
	 */
	public static final String PAY_DOAMON = OttServer.host("http://203.0.113.10:8080") + "/ott";

	/**
	 * 获取商品
	 * 
	 * @param gradeId
	 * @param tv_version
	 * @return
	 */
	public static String findProduct(String apkType, String channelType, String gradeId, String platform, Integer tv_version) {
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("gradeId", gradeId);
			params.put("platform", platform);
			params.put("tv_version", "" + tv_version);
			// Both type arguments become path segments: apkType "a" and channelType "c" post to
			// PAY_DOAMON + "/product/v2/a/c". A null tv_version is sent as the text "null" because
			// of the string concatenation above.
			result = HttpClientUtils.post(PAY_DOAMON + "/product/v2/" + apkType + "/" + channelType, "UTF-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 下单
	 * 
	 * @param productid
	 * @param entityId
	 * @return
	 */
	public static String insertorder(String productid, String apkType, String channelType, String orderFrom, String privilege, String entityId, String JSESSIONID) {
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderFrom", orderFrom);
			params.put("entityId", entityId);
			params.put("Cookie", JSESSIONID);
			params.put("privilege", privilege);
			// The product id comes before apkType and channelType in the path. The session id goes
			// into the form map under the name "Cookie" along with the other values.
			result = HttpClientUtils.post(PAY_DOAMON + "/user/order/insert/" + productid + "/" + apkType + "/" + channelType, "UTF-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * domy直接支付
	 * 
	 * @param orderid
	 * @param apkType
	 * @param packageName
	 * @return
	 */
	public static String doMyPay(String orderid, String apkType, String packageName) {
		String result = null;
		// With an empty order id or apkType no request is made and null is returned. packageName
		// is not checked, so a null one shows up in the URL as "null".
		if (!TextUtils.isEmpty(orderid) && !TextUtils.isEmpty(apkType)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderid", orderid);
			params.put("apkType", apkType);
			String url = PAY_DOAMON + "/direct/create/domy/" + orderid + "/" + apkType + "/" + packageName;
			try {
				result = HttpClientUtils.post(url, "UTF-8", params);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("TAG --> doMyPay:", e.getMessage());
			}
		}
		return result;
	}

	/**
	 * 微信直接支付
	 * 
	 * @param orderid
	 * @param apkType
	 * @return
	 */
	public static String wxPay(String orderid, String apkType) {
		String result = null;
		if (!TextUtils.isEmpty(orderid) && !TextUtils.isEmpty(apkType)) {
			try {
				// Posts with a null form map, so the order id and apkType travel only in the path.
				result = HttpClientUtils.post(PAY_DOAMON + "/direct/wxpay/" + orderid + "/" + apkType, "UTF-8", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 查询YunOS支付订单
	 * 
	 * @param ordercode
	 * @param apkType
	 * @return
	 */
	public static String yunOsPayOrderQuery(String ordercode, String apkType) {
		String result = null;
		try {
			// No emptiness check here, so an empty ordercode leaves an empty segment in the path.
			result = HttpClientUtils.post(PAY_DOAMON + "/payment/notify/yunOsPay/order/query/" + ordercode + "/" + apkType, "UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 活动是否开启信息
	 * 
	 * @param channelType
	 * @param apkType
	 * @return
	 */
	public static String findActivity(String channelType, String apkType) {
		String result = null;
		try {
			// Both arguments go only into the path, with channelType first, the reverse of their
			// order in findProduct's path.
			result = HttpClientUtils.post(PAY_DOAMON + "/act/findAct/" + channelType + "/" + apkType, "UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 参与活动
	 * 
	 * @param actId
	 * @return
	 */
	public static String insertActList(String actId, String phoneNum, String JSESSIONID) {
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("Cookie", JSESSIONID);
			// The phone number is a path segment: actId "5" and phoneNum "123" post to PAY_DOAMON
			// + "/act/insertActList/5/123".
			result = HttpClientUtils.post(PAY_DOAMON + "/act/insertActList/" + actId + "/" + phoneNum, "UTF-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取二维码
	 * 
	 * @param actId
	 * @param uCode
	 * @param name
	 * @param activityListId
	 * @return
	 */
	public static String crateQR(String actId, String uCode, String name, Integer activityListId, String JSESSIONID) {
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("actId", actId);
			params.put("uCode", uCode);
			params.put("name", name);
			// A null activityListId is sent as the text "null", because it is joined to an empty
			// string.
			params.put("activityListId", "" + activityListId);
			params.put("Cookie", JSESSIONID);
			result = HttpClientUtils.post(PAY_DOAMON + "/comm/qr/create", "UTF-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 生成支付流水
	 * 
	 * @param ID
	 * @param channelType
	 * @param apkType
	 * @param orderstate
	 * @return
	 */
	public static String editLogs(String ID, String channelType, String apkType, String orderstate, String JSESSIONID) {
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Unlike most calls here, every input goes into the form map and the path stays fixed.
			params.put("ID", ID);
			params.put("channelType", channelType);
			params.put("apkType", apkType);
			params.put("orderstate", orderstate);
			params.put("Cookie", JSESSIONID);
			result = HttpClientUtils.post(PAY_DOAMON + "/logs/editLogs", "utf-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询订单状态
	 * 
	 * @param orderid
	 * @param JSESSIONID
	 * @return
	 */
	public static String checkOrderState(String orderid, String JSESSIONID) {
		String result = null;
		Map<String, String> params = new HashMap<String, String>();
		// The map is built before the try, so only the post itself is guarded by the catch.
		params.put("Cookie", JSESSIONID);
		try {
			result = HttpClientUtils.post(PAY_DOAMON + "/user/order/checkOrderState/" + orderid, "UTF-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 生产一码付二维码
	 * 
	 * @param orderid
	 * @param apkType
	 * @param channelType
	 * @return
	 */
	public static String createOneQR(String orderid, String apkType, String channelType, String JSESSIONID) {
		String result = null;
		// All three of orderid, apkType and channelType must be non-empty, or null is returned
		// without a request.
		if (!TextUtils.isEmpty(orderid) && !TextUtils.isEmpty(apkType) && !TextUtils.isEmpty(channelType)) {
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Cookie", JSESSIONID);
				result = HttpClientUtils.post(PAY_DOAMON + "/oneQRPay/createOneQR/" + orderid + "/" + apkType + "/" + channelType, "utf-8", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 调用APP端支付功能
	 * 
	 * @param orderid
	 * @param apkType
	 * @param payType
	 * @return
	 */
	public static String appPay(String orderid, String apkType, String payType) {
		String result = null;
		if (!TextUtils.isEmpty(orderid) && !TextUtils.isEmpty(apkType)) {
			try {
				// payType is not checked and is appended as the last path segment, after the order
				// id and apkType.
				result = HttpClientUtils.post(PAY_DOAMON + "/direct/app/pay/" + orderid + "/" + apkType + "/" + payType, "UTF-8", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 根据积分卡获得会员身份
	 * @param card
	 * @param phoneNum
	 * @return
	 */
	public static String updatePointCardListByCard(String card, String phoneNum, String JSESSIONID){
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("Cookie", JSESSIONID);
			// phoneNum is added only when non-empty, while the card number is always placed in the
			// path.
			if(!TextUtils.isEmpty(phoneNum)) {
				params.put("phoneNum", phoneNum);
			}
			result = HttpClientUtils.post(PAY_DOAMON + "/act/updatePointCard/" + card, "utf-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * funTV订单流水查询
	 * @param appPkgName
	 * @param orderCode
	 * @return
	 */
	public static String funTVQueryPayOrder(String appPkgName,String orderCode){
		String result = null;
		if(!TextUtils.isEmpty(appPkgName) && !TextUtils.isEmpty(orderCode)){
			try {
				Map<String, String> params = new HashMap<String, String>();
				// Posts an empty form map, so the package name and order code travel only in the
				// path, in that order.
				result = HttpClientUtils.post(PAY_DOAMON + "/payment/notify/funTVPay/queryPayOrder/" + appPkgName + "/" + orderCode, "utf-8", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 保存用户登录信息
	 * @param fun_login_id
	 * @param fun_login_pwd
	 * @param phoneNumber
	 * @param JSESSIONID
	 * @return
	 */
	public static String insertUserFun(String fun_login_id, String fun_login_pwd, String phoneNumber, String JSESSIONID){
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("fun_login_id", fun_login_id);
			params.put("fun_login_pwd", fun_login_pwd);
			params.put("phoneNumber", phoneNumber);
			params.put("Cookie", JSESSIONID);

			// Login id, password, phone number and session all go into the form map posted to a
			// fixed path.
			result = HttpClientUtils.post(PAY_DOAMON + "/user/u/insert/userFun", "utf-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据兑换码获取详情和领取状态
	 * @param number
	 * @param orderid
	 * @param JSESSIONID
	 * @return result
	 */
	public static String getCoupon(String number, String orderid, String JSESSIONID){
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("number", number);
			params.put("orderid", orderid);
			params.put("Cookie", JSESSIONID);
			// The exchange number and order id are form values, not path segments, posted with the
			// session to a fixed path.
			result = HttpClientUtils.post(PAY_DOAMON + "/app/user/order/getCoupon", "utf-8", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


}
