/*
 * Shows the user-centre tab of a TV app: the account id, bound phone, product and expiry date, a
 * grid of price cards to buy, official-account QR images, a video line choice, and login, register
 * and logout entries. lazyLoad runs initView first, which binds the views and sets taskUtils,
 * adapter, apkType, channelType and days; the loaders called after it read those fields. Each
 * loader calls the server on a new thread and posts the raw reply to handler under a message code.
 * handleMessage then parses the reply on the handler's thread and updates views, preferences and a
 * FinalDb ConfigDb record. Clicking a price card opens a payment activity chosen by device and
 * channel, and onActivityResult reloads the user reply when login or register comes back
 * cancelled.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.funshion.sdk.api.FunSdkHelper;
import com.funshion.sdk.api.GameAccount;
import com.funshion.sdk.api.UserAccount;
import com.funshion.sdk.api.callback.IFunInitCallback;
import com.funshion.sdk.api.callback.IFunLoginCallback;
import com.priritro.appstore.R;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.adapter.OrderAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.User;
import com.priritro.app.utils.DateUtils;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.appstore.utils.TaskUtils;
import com.priritro.payment.activity.PaymentOneQRActivity;
import com.priritro.payment.activity.PaymentOneQR_V2_Activity;
import com.priritro.payment.activity.PhonePaymentActivity;
import com.priritro.payment.activity.UserLoginActivity2;
import com.priritro.payment.activity.UserRegisterActivity2;
import com.priritro.payment.manager.payment.PaymengManager;
import com.priritro.payment.pojo.ConfigDb;
import com.priritro.payment.pojo.SetPriceApk;
import com.priritro.payment.pojo.SetPriceRes;
import com.priritro.payment.pojo.SetPriceResVo;
import com.priritro.payment.utils.ToolUtils;
import com.priritro.sdk.manager.SJDsdkManager;
import com.priritro.app.utils.Constans;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment_Old extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {
    /**
     * Session string taken from the fragment arguments. Only the Fun login callback sends it to
     * the server; every other request here uses preferencesManager.getAuthority() instead.
     */
    private String JSESSIONID;
    private EffectNoDrawBridge bridget;   // 移动边框
    /**
     * View that currently has the moving focus frame. Each focus change passes it to setFocusView
     * as the previous view and then replaces it, so the frame animates from the old view to the
     * new one.
     */
    private View mOldView;
    private OrderAdapter adapter;
    private List<String> arrayList;
    /**
     * orderApks and orderNumbers run parallel to the grid's picture list: index i holds the
     * product and the reply entry index for grid item i. findProduct replaces them only when it
     * keeps at least one card, so onItemClick indexes into the same set of cards the adapter
     * shows.
     */
    private List<SetPriceApk> orderApks = new ArrayList<>();
    private List<Integer> orderNumbers = new ArrayList<>();
    private GridViewTV gvOrder;
    private TextView tvUserId, tvStopDate, tvProductName;
    private LinearLayout mFragmentUserLlayout;
    private RelativeLayout mFragmentUserRlayout1;
    private RelativeLayout mFragmentUserRlayout2;
    private LinearLayout shopDateLlayout, appNameLlayout;
    private ImageView ivLogin, ivRegister;
    private RelativeLayout mRelativeLayoutUserLoginRegister;
    private LinearLayout mLinearLayoutBindPhone;
    private TextView mTextViewPhone;
    private TextView mTextViewVersion;
    private MainUpView mMainUpView;
    private ImageView mImageViewUnlogin;
    private TextView mTextViewZuncheng;
    private TextView mTextViewDevice;
    private ImageView mImageViewLine1;
    private ImageView mImageViewLine2;
    private RelativeLayout mQrLayout;
    private ImageView mImageViewHongbao;
    private LinearLayout mLinearLayoutQrBg;
    private ImageView[] mImageViewQr;
    private TextView mTextViewHint1, mTextViewHint2, mTextViewHint3, mTextViewHint4;
    private TextView mTextViewHint5;
    private TextView mTextViewHint6, mTextViewHint7;

    /**
     * Index of this fragment's tab in the host activity. position +
     * ProvidedClassroomActivity.TAB_ID is used as the view id of that tab when setting focus
     * targets; for example, position 2 points focus at TAB_ID + 2.
     */
    private int position = 0;
    private String apkType;
    private String channelType;
    /**
     * Day count from now to the product end time. initView first reads it from the "days"
     * preference, and the user reply (message 202) recomputes it when an end time is present.
     * findProduct's card filter and the payment extras read it.
     */
    private Integer days = 0;

    private SetPriceResVo setPriceResVo;

    private FrameLayout mFrameLayout1;
    private RadioButton mRadioButtonFragment1;
    private View mViewBg;

    /**
     * The init callback of mHelper writes this flag, so it turns true only after funInit reports
     * success.
     */
    public boolean inited = false;
    /**
     * Passed to mHelper.testDebug before every funInit call.
     */
    private boolean funTvTestDebug = false;

    private ImageView ivFunLogin;
    public FunSdkHelper mHelper;
    private UserAccount account;
    private String sharedUrl, uCode;

    /**
     * Tab index applied by check(). Only the value 0 changes any views there.
     */
    private int currentSelected = 0;
    private TaskUtils taskUtils;
    private Timer timer;
    private Integer isWxLoginFlg = 1;
    private String openid = "", access_token = "";
    private String unionid = "";
    private String wx_app_id = "";
    private String u_wx_id = "";

    /**
     * Reads channelType early for the layout step. initView later reads it again from the
     * "channel_type" preference.
     */
    @Override
    protected int setContentView() {
        channelType = preferencesManager.getChannelType();
        return R.layout.fragment_user_message_old;
    }

    @Override
    protected void lazyLoad(View view) {
        initView(view);
        getData();
        findPricePic(); // 获取图片
        getOfficialAccounts();// 微信二维码
    }

    /**
     * 获取公众号
     */
    private void getOfficialAccounts() {
        // Requests the QR config on a worker thread using fixed query values plus apkType, the
        // version code and the session. The reply is posted as message 8, and
        // parsingOfficialAccounts builds the images from it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = "";
                String vCode = SystemUtils.getVersionCode(mActivity);
                String channel = "phone_qr";
                String configItemName = "V2_OTT_QUIT";
                String platType = "1";
                String sns = "100";
                // The version code string must parse as an int here. A non-numeric value throws
                // inside the thread, and no message is posted.
                int versionCode = Integer.parseInt(vCode);
                String session = preferencesManager.getAuthority();

                json = SJDsdkManager.config(configItemName, apkType, channel, platType, sns, versionCode, session);
                handler.obtainMessage(8, json).sendToTarget();
            }
        }).start();
    }

    /**
     * 解析公众号
     *
     * @param result
     */
    private void parsingOfficialAccounts(String result) {
        // Turns the config reply into one ImageView per entry inside mLinearLayoutQrBg. An empty
        // reply, the literal text "null", or a reply without a "result" key leaves the current
        // images untouched. A JSONException is logged, and any images added before it stay in
        // place.
        try {
            if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                JSONObject jsonobj = new JSONObject(result);
                if (jsonobj.has("result")) {
                    List<Config> list = new ArrayList<Config>();
                    // "result" holds a JSON array whose elements are read as strings. FinalJson
                    // maps each element to a Config.
                    JSONArray array = new JSONArray(jsonobj.optString("result"));
                    for (int i = 0; i < array.length(); i++) {
                        String rest = array.getString(i);
                        Config config = FinalJson.changeToObject(rest, Config.class);
                        list.add(config);
                    }
                    mImageViewQr = new ImageView[list.size()];
                    // The old children are cleared first, so calling this again replaces the QR
                    // images instead of adding more.
                    mLinearLayoutQrBg.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        mImageViewQr[i] = new ImageView(mActivity);
                        // Each image is sized w_200 by h_200 and gets an h_25 left and top margin.
                        // The images are laid out one after another inside the linear layout.
                        int width = (int) (mActivity.getResources().getDimension(R.dimen.w_200));
                        int heigth = (int) (mActivity.getResources().getDimension(R.dimen.h_200));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heigth);
                        layoutParams.setMargins((int) (mActivity.getResources().getDimension(R.dimen.h_25)), (int) (mActivity.getResources().getDimension(R.dimen.h_25)), 0, 0);
                        mImageViewQr[i].setLayoutParams(layoutParams);
                        mImageViewQr[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        // An entry with this recommendId is still added, but as GONE. This keeps
                        // mImageViewQr, the layout's children and list index-aligned.
                        if ("180926003".equals(list.get(i).getRecommendId())) {
                            mImageViewQr[i].setVisibility(View.GONE);
                        } else {
                            mImageViewQr[i].setVisibility(View.VISIBLE);
                            // Memory and disk caching are both turned off, so every call loads the
                            // picture again from its source.
                            Glide.with(mActivity).load(list.get(i).getPicture()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mImageViewQr[i]);
                        }
                        mLinearLayoutQrBg.addView(mImageViewQr[i]);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the account data. It first starts the authority task, then queries the server on a
     * worker thread and posts the reply as message 202.
     */
    private void getData() {

        //获取authority
        taskUtils.authorityThread();

        new Thread(new Runnable() {

            @Override
            public void run() {
                String channel = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
                String apk = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                String key = (String) SharedPreferencesUtils.getParam(mActivity, "dicname", "");

                String json = "";
                // With no stored "dicname" key, the user is looked up by apk, channel and session
                // only. With a key, the query also sends the device's unique id and the
                // pad-or-phone model name.
                if (TextUtils.isEmpty(key)) {
                    json = SJDsdkManager.userOne(apk, channel, preferencesManager.getAuthority());
                } else {
                    String modelname = SystemUtils.isPadOrPhone(mActivity);
                    json = SJDsdkManager.user(key, apk, channel, ToolUtils.createUniqueID(mActivity), modelname, preferencesManager.getAuthority());
                }

                handler.obtainMessage(202, json).sendToTarget();
            }
        }).start();
    }

    /**
     * 分享二维码
     */
    private void getShareQr(final String sharedUrl) {
        // Creates a share QR for the given URL on a worker thread and posts the reply as message
        // 7.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = SJDsdkManager.createShareQR(sharedUrl);
                handler.obtainMessage(7, json).sendToTarget();
            }
        }).start();
    }

    /**
     * Receives the posted replies and dispatches on msg.what: 202 user info, 1 product list, 3 and
     * 4 login callbacks, 5 QR login, 8 official accounts. The worker threads only fetch data, and
     * all view changes happen here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 202) {
                String json = (String) msg.obj;
                // An empty reply skips the whole update, so the views keep what initView set.
                if (!TextUtils.isEmpty(json)) {
                    User user = FinalJson.changeToObject(json, User.class);
                    // uCode is saved to preferences and written into the ConfigDb record below. It
                    // is shown underlined through an HTML span.
                    uCode = user.getuCode();
                    SharedPreferencesUtils.setParam(mActivity, "uCode", uCode);
                    String uPhoneNum = user.getuPhoneNum();
                    String pName = user.getpName();
                    tvUserId.setText(Html.fromHtml("<u>" + uCode + "</u>"));
                    // The expiry and product rows are shown only when a product name is present.
                    // Otherwise they keep their layout visibility.
                    if (!TextUtils.isEmpty(pName)) {
                        shopDateLlayout.setVisibility(View.VISIBLE);
                        appNameLlayout.setVisibility(View.VISIBLE);
                    }
                    //设置是否绑定手机
                    if (TextUtils.isEmpty(uPhoneNum)) {
                        mRelativeLayoutUserLoginRegister.setVisibility(View.VISIBLE);

                        mLinearLayoutBindPhone.setVisibility(View.GONE);
                        //绑定手机号Flg
                        SharedPreferencesUtils.setParam(mActivity, "bind", false);
                    } else {
                        gvOrder.requestFocus();
                        gvOrder.setNextFocusRightId(position + ProvidedClassroomActivity.TAB_ID);
                        mRelativeLayoutUserLoginRegister.setVisibility(View.GONE);
                        mLinearLayoutBindPhone.setVisibility(View.VISIBLE);

                        //绑定手机号Flg
                        SharedPreferencesUtils.setParam(mActivity, "phone", uPhoneNum);
                        SharedPreferencesUtils.setParam(mActivity, "bind", true);

                        if (!TextUtils.isEmpty(uPhoneNum) && uPhoneNum.length() > 10) {
                            // Numbers longer than 10 characters keep the first 3 and the
                            // characters at indexes 7 to 10, with **** in between. For example,
                            // "abcdefghijk" becomes "abc****hijk". The substring call requires at
                            // least 11 characters, which the length check guarantees.
                            uPhoneNum = uPhoneNum.substring(0, 3) + "****" + uPhoneNum.substring(7, 11);
                        }
                        mTextViewPhone.setText(uPhoneNum);
                    }
                    // The record state starts at -1. It becomes 1 when a phone is bound, and 0
                    // when an end time exists but no phone is bound. A stored state of 2, written
                    // by the logout dialog, is kept below. play turns true only when an end time
                    // is present.
                    ConfigDb configDb = new ConfigDb();
                    configDb.setId(1);
                    configDb.setState(-1);
                    configDb.setPlay(false);
                    configDb.updateRefreshTime();
                    configDb.setuCode(uCode);
                    configDb.setUniqueStr(ToolUtils.createUniqueID(mActivity));
                    if (!TextUtils.isEmpty(user.getuPhoneNum())) {
                        configDb.setPhone(user.getuPhoneNum());
                        configDb.setState(1);
                    }
                    String endTime = user.getpEndTime();
                    try {
                        tvProductName.setText(pName);
                        if (!TextUtils.isEmpty(endTime)) {
                            Date endDate = DateUtils.toDate(endTime);
                            // Replaces the preference value of days. findProduct filters with
                            // whichever value is current when message 1 arrives, because the user
                            // reply and the product reply can come back in either order.
                            days = DateUtils.getBetweenDay(new Date(), endDate);
                            configDb.setEndTime(endTime);
                            configDb.setPlay(true);
                            if (TextUtils.isEmpty(user.getuPhoneNum())) {
                                configDb.setState(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The database lives in the external cache directory when external storage is
                    // mounted, and otherwise in internal cache. The same path and file name are
                    // used by the logout dialog, so both reach the same record.
                    String cachePath = "";
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        cachePath = mActivity.getExternalCacheDir().getPath();
                    } else {
                        cachePath = mActivity.getCacheDir().getPath();
                    }
                    FinalDb finalDb = FinalDb.create(mActivity, cachePath, "xxtbkt.db", true);
                    // The record is looked up by the device's unique string. The first reply saves
                    // a new row, and later replies update it.
                    List<ConfigDb> list = finalDb.findAllByWhere(ConfigDb.class, " uniqueStr = '" + configDb.getUniqueStr() + "'");
                    if (list == null || list.size() == 0) {
                        finalDb.save(configDb);
                    } else {
                        int state = list.get(0).getState();
                        // Logout marks the row with state 2, and this check keeps that mark across
                        // later user refreshes.
                        if (state == 2) {
                            configDb.setState(2);
                        }
                        finalDb.update(configDb);
                    }
                    tvStopDate.setText(endTime);
                }
            } else if (msg.what == 1) {
                String json = (String) msg.obj;
                findProduct(json);
            } else if (msg.what == 3) {
                // Messages 3, 4, 5 and 8 dismiss the progress dialog before handling their result.
                canelDialog();
                String result = (String) msg.obj;
                isAccessTokenIsInvalidBack(result);
            } else if (msg.what == 4) {
                canelDialog();
                String result = (String) msg.obj;
                getWxGetUserInfoBack(result);
            } else if (msg.what == 5) {
                canelDialog();
                Bundle bundle = (Bundle) msg.obj;
                String result = bundle.getString("qrWxLoginResult");
            } else if (msg.what == 6) {
            } else if (msg.what == 7) {
            } else if (msg.what == 8) {
                canelDialog();
                String result = (String) msg.obj;
                parsingOfficialAccounts(result);
            }
        }

        ;
    };


    /**
     * Fetches the TV price list for the stored apk and channel on a worker thread. It passes null
     * for the third argument and the app version code, then posts the reply as message 1 to
     * findProduct.
     */
    private void findPricePic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
                String apk = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                String systemType = "TV";
                String vcode = SystemUtils.getVersionCode(mActivity);
                int versionCode = Integer.parseInt(vcode);
                String json = PaymengManager.findProduct(apk, channel, null, systemType, versionCode);
                handler.sendMessage(handler.obtainMessage(1, json));
            }
        }).start();
    }

    /**
     * Turns the price reply into card pictures and fills the grid through initOrder. An entry
     * either carries one apk, or a group list of apks whose cards all record the group's index in
     * numberList. Any exception, such as a null result list or a non-numeric deadline, is logged,
     * and the grid is left as it was.
     */
    private void findProduct(String result) {
        try {
            if (TextUtils.isEmpty(result) || TextUtils.equals("null", result)) {
                return;
            }
            setPriceResVo = FinalJson.changeToObject(result, SetPriceResVo.class);
            List<SetPriceRes> slist = setPriceResVo.getResult();
            List<String> tempList = new ArrayList<>();
            List<SetPriceApk> apkList = new ArrayList<>();
            List<Integer> numberList = new ArrayList<>();
            for (SetPriceRes apks : slist) {
                if (apks.getApk() != null) {
                    // For channels containing this substring, a days value above 31 filters the
                    // cards. If days is above 365, every card is skipped. For days between 32 and
                    // 365, a single apk is dropped when its deadline is under 365, and an apk
                    // inside a group is dropped when its deadline is 365 or more. For example,
                    // with days = 100, a single card with deadline 30 is skipped. Each skip also
                    // points the login and register buttons' up focus at the tab button.
                    if (this.channelType.contains("XiaoMi") && ((this.days) > 31)) {
                        if ((31 < (this.days)) && ((this.days) <= 365)) {
                            if (Integer.parseInt(apks.getApk().getDeadline()) < 365) {
                                ivLogin.setNextFocusUpId(R.id.iv_user_fragment_1);
                                ivRegister.setNextFocusUpId(R.id.iv_user_fragment_1);
                                continue;
                            }
                        } else {
                            ivLogin.setNextFocusUpId(R.id.iv_user_fragment_1);
                            ivRegister.setNextFocusUpId(R.id.iv_user_fragment_1);
                            continue;
                        }
                    }
                    // The grid shows a variant of the big picture: "_setprice" is inserted before
                    // the extension, so "dir/card.png" becomes "dir/card_setprice.png". The
                    // picture is assumed non-null.
                    String picture = apks.getApk().getSetprice_apk_big_prcture();
                    String fileType = picture.substring(picture.lastIndexOf(".") + 1, picture.length());
                    String baseName = picture.replace("." + fileType, "");
                    picture = baseName + "_setprice." + fileType;
                    tempList.add(picture);
                    apkList.add(apks.getApk());
                    // Stores the position of the top-level entry in the reply. This is sent later
                    // as the payment "number".
                    numberList.add(slist.indexOf(apks));
                } else {
                    if (apks.getLists() != null) {
                        List<SetPriceApk> listpic = apks.getLists();
                        for (SetPriceApk apk : listpic) {
                            if (this.channelType.contains("XiaoMi") && ((this.days) > 31)) {
                                if ((31 < (this.days)) && ((this.days) <= 365)) {
                                    if (Integer.parseInt(apk.getDeadline()) >= 365) {
                                        ivLogin.setNextFocusUpId(R.id.iv_user_fragment_1);
                                        ivRegister.setNextFocusUpId(R.id.iv_user_fragment_1);
                                        continue;
                                    }
                                } else {
                                    ivLogin.setNextFocusUpId(R.id.iv_user_fragment_1);
                                    ivRegister.setNextFocusUpId(R.id.iv_user_fragment_1);
                                    continue;
                                }
                            }

                            String picture = apk.getSetprice_apk_big_prcture();
                            String fileType = picture.substring(picture.lastIndexOf(".") + 1, picture.length());
                            String baseName = picture.replace("." + fileType, "");
                            picture = baseName + "_setprice." + fileType;
                            tempList.add(picture);
                            apkList.add(apk);
                            numberList.add(slist.indexOf(apks));
                        }
                    }
                }
            }
            // If no card passes the filter, the previous card data is kept. initOrder also ignores
            // an empty list, so the grid and the data stay matched.
            if (tempList.size() > 0) {
                orderApks = apkList;
                orderNumbers = numberList;
            }
            initOrder(tempList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's list contents in place, because the adapter was built on arrayList.
     * It then gives focus to the first card if the grid has already laid one out. An empty list
     * changes nothing.
     */
    private void initOrder(List<String> plist) {
        if (plist.size() > 0) {
            arrayList.clear();
            arrayList.addAll(plist);
            adapter.notifyDataSetChanged();
            if (gvOrder.getChildAt(0) != null) {
                gvOrder.getChildAt(0).requestFocus();
            }
        }
    }

    /**
     * Binds the views, applies screen-size margins, reads the stored settings and wires the
     * listeners and focus chain. The fields set here are needed by every later loader and
     * callback, so it must run before them.
     */
    private void initView(View view) {
        // The "position" and "JSESSIONID" arguments are optional. Without arguments, position
        // stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            this.JSESSIONID = bundle.getString("JSESSIONID");
        }

        mRadioButtonFragment1 = (RadioButton) view.findViewById(R.id.iv_user_fragment_1);
        mFrameLayout1 = (FrameLayout) view.findViewById(R.id.fl_user_message_layout_1);
        mViewBg = view.findViewById(R.id.view_user_message);
        mRadioButtonFragment1.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);

        mRadioButtonFragment1.setOnFocusChangeListener(new ImageViewTitleFocus(0));
        mRadioButtonFragment1.setOnClickListener(new ImageViewTitleClick(0));

        // The stored screen size defaults to 1280x720. Only a screen of at least 2048 wide and
        // 1536 high gets the larger margins, and both sizes must meet the limit.
        int width = (Integer) SharedPreferencesUtils.getParam(mActivity, "tv_width", 1280);
        int height = (Integer) SharedPreferencesUtils.getParam(mActivity, "tv_height", 720);
        mFragmentUserLlayout = (LinearLayout) view.findViewById(R.id.fragment_user_message_llayout_);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (width >= 2048 && height >= 1536) {
            layout.topMargin = (int) (mActivity.getResources().getDimension(R.dimen.h_80));
        }

        mFragmentUserLlayout.setLayoutParams(layout);

        mFragmentUserRlayout1 = (RelativeLayout) view.findViewById(R.id.fragment_user_message_rlayout_1);
        LinearLayout.LayoutParams layout_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_1.setMargins((int) (mActivity.getResources().getDimension(R.dimen.h_80)), (int) (mActivity.getResources().getDimension(R.dimen.h_80)), 0, 0);

        if (width >= 2048 && height >= 1536) {
            layout_1.setMargins((int) (mActivity.getResources().getDimension(R.dimen.h_70)), (int) (mActivity.getResources().getDimension(R.dimen.h_180)), 0, 0);
        }

        mFragmentUserRlayout1.setLayoutParams(layout_1);

        mFragmentUserRlayout2 = (RelativeLayout) view.findViewById(R.id.fragment_user_message_rlayout_2);
        LinearLayout.LayoutParams layout_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_2.setMargins((int) (mActivity.getResources().getDimension(R.dimen.h_80)), 0, 0, 0);

        if (width >= 2048 && height >= 1536) {
            layout_2.setMargins((int) (mActivity.getResources().getDimension(R.dimen.h_70)), 0, 0, 0);
        }

        mFragmentUserRlayout2.setLayoutParams(layout_2);

        //用户ID
        tvUserId = (TextView) view.findViewById(R.id.tv_user_message_Id_number);
        //过期时间
        shopDateLlayout = (LinearLayout) view.findViewById(R.id.user_message_shop_date_llayout_id);
        appNameLlayout = (LinearLayout) view.findViewById(R.id.user_message_app_name_llayout_id);
        tvStopDate = (TextView) view.findViewById(R.id.tv_user_message_stop_date);
        tvProductName = (TextView) view.findViewById(R.id.tv_user_message_product);
        gvOrder = (GridViewTV) view.findViewById(R.id.gvCourseDatails);

        //登录注册绑定手机号
        ivLogin = (ImageView) view.findViewById(R.id.iv_fragment_user_message_login);
        ivRegister = (ImageView) view.findViewById(R.id.iv_fragment_user_message_register);
        mRelativeLayoutUserLoginRegister = (RelativeLayout) view.findViewById(R.id.rl_fragment_user_message_user_login_register);
        mLinearLayoutBindPhone = (LinearLayout) view.findViewById(R.id.ll_fragment_user_message_user_bind_phone);
        mTextViewPhone = (TextView) view.findViewById(R.id.tv_fragment_user_message_phone);
        mTextViewVersion = (TextView) view.findViewById(R.id.tv_user_message_version); //版本号

        mMainUpView = (MainUpView) view.findViewById(R.id.mainUpView);

        mImageViewUnlogin = (ImageView) view.findViewById(R.id.iv_user_fragment_unlogin_button);
        mTextViewZuncheng = (TextView) view.findViewById(R.id.ll_user_fragment_zuncheng);
        mTextViewDevice = (TextView) view.findViewById(R.id.tv_user_message_device);
        mImageViewLine1 = (ImageView) view.findViewById(R.id.iv_user_message_video_player_line_1);
        mImageViewLine2 = (ImageView) view.findViewById(R.id.iv_user_message_video_player_line_2);

        mQrLayout = (RelativeLayout) view.findViewById(R.id.rl_user_message_qr_layout); //二维码背景
        mImageViewHongbao = (ImageView) view.findViewById(R.id.iv_user_fragment_1_hongbao); //红包
        mLinearLayoutQrBg = (LinearLayout) view.findViewById(R.id.ll_user_message_qrcode_layout); //二维码

        mTextViewHint1 = (TextView) view.findViewById(R.id.tv_user_message_hint_1);
        mTextViewHint2 = (TextView) view.findViewById(R.id.tv_user_message_hint_2);
        mTextViewHint3 = (TextView) view.findViewById(R.id.tv_user_message_hint_3);
        mTextViewHint4 = (TextView) view.findViewById(R.id.tv_user_message_hint_4);
        mTextViewHint5 = (TextView) view.findViewById(R.id.tv_user_message_fragment_bind_hint);
        mTextViewHint6 = (TextView) view.findViewById(R.id.tv_user_message_hint_5);
        mTextViewHint7 = (TextView) view.findViewById(R.id.tv_user_message_hint_6);

        gvOrder.setOnItemClickListener(this);
        gvOrder.setOnItemSelectedListener(this);
        gvOrder.setOnFocusChangeListener(this);

        mImageViewHongbao.setOnClickListener(this);
        ivLogin.setOnClickListener(this);
        ivLogin.setOnFocusChangeListener(this);
        ivRegister.setOnFocusChangeListener(this);
        ivRegister.setOnClickListener(this);

        mImageViewUnlogin.setNextFocusLeftId(R.id.gvCourseDatails);
        mImageViewUnlogin.setOnClickListener(this);
        mImageViewUnlogin.setOnFocusChangeListener(this);

        mImageViewLine1.setOnClickListener(this);
        mImageViewLine2.setOnClickListener(this);
        mImageViewLine1.setOnFocusChangeListener(this);
        mImageViewLine2.setOnFocusChangeListener(this);

        //data initilization
        this.apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        this.channelType = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");

        taskUtils = new TaskUtils(mActivity);

        mTextViewDevice.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewPhone.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewVersion.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint1.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint2.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint3.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint4.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint5.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint6.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        mTextViewHint7.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        tvStopDate.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        tvProductName.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));
        tvUserId.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_24));

        // apkType and channelType are read a second time, and days is loaded from preferences.
        // This stored days value is what findProduct uses if the product reply is handled before
        // the user reply.
        this.apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        this.channelType = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
        this.days = (Integer) SharedPreferencesUtils.getParam(mActivity, "days", 0);

        //zk_yw隐藏尊称
        if ("zk_yw".equals(apkType)) {
            mTextViewZuncheng.setVisibility(View.GONE);
        }
        //部分课程调整二维码位置
        if ("xx_zw".equals(apkType) || "zk_yw".equals(apkType) || "yx_xj".equals(apkType)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mQrLayout.getLayoutParams());
            params.leftMargin = ((int) mActivity.getResources().getDimension(R.dimen.w_300));
            params.topMargin = ((int) mActivity.getResources().getDimension(R.dimen.h_200));
            mQrLayout.setLayoutParams(params);
        }


        //控件顶部移动
        mMainUpView.setEffectBridge(new EffectNoDrawBridge());
        bridget = mMainUpView.getEffectBridge();
        bridget.setTranDurAnimTime(200);
        mMainUpView.setUpRectResource(R.drawable.white_light_10);
        mMainUpView.setDrawUpRectPadding(new Rect(15, 15, 15, 10));
        mMainUpView.bringToFront();
        //fun tv
        if (TextUtils.equals("FunTV", channelType)) {
            if (!inited) {
                initFunTVData();
            }
            ivFunLogin = (ImageView) view.findViewById(R.id.iv_fragment_user_message_funlogin);
            ivFunLogin.setOnFocusChangeListener(this);
            ivFunLogin.setOnClickListener(this);
            if (mHelper != null) {
                account = mHelper.funGetDefAccount();
                if (account != null) {
                    ivFunLogin.setVisibility(View.VISIBLE);
                } else {
                    ivFunLogin.setVisibility(View.GONE);
                }
            } else {
                initFunTVData();
            }
        }

        // The adapter keeps this list, and initOrder later fills it in place.
        arrayList = new ArrayList<String>();
        adapter = new OrderAdapter(mActivity, arrayList, position);
        gvOrder.setNextFocusRightId(position + ProvidedClassroomActivity.TAB_ID);
        gvOrder.setAdapter(adapter);
        ivRegister.setNextFocusRightId(position + ProvidedClassroomActivity.TAB_ID);

        //播放线路
        int playType = (int) SharedPreferencesUtils.getParam(mActivity, "play_video_line_type", 0);
        if (playType == 0) {
            mImageViewLine1.setImageResource(R.drawable.video_player_line_1_focus);
            mImageViewLine2.setImageResource(R.drawable.video_player_line_2);
        } else if (playType == 1) {
            mImageViewLine1.setImageResource(R.drawable.video_player_line_1);
            mImageViewLine2.setImageResource(R.drawable.video_player_line_2_focus);
        }

        mLinearLayoutBindPhone.setVisibility(View.VISIBLE);
        mTextViewVersion.setText(SystemUtils.getAppVersionName(mActivity) + "_" + channelType);
        mTextViewDevice.setText("设备信息：  " + SystemUtils.getDeviceBrand() + "_" + SystemUtils.getSystemModel());

        // Starts on tab 0 so that check() applies its background and sets the grid's up focus.
        currentSelected = 0;
        check();
    }

    /**
     * 获取用户学习记录
     */
    private void getUserLearn() {
        // Fetches the learning record with the session on a worker thread and posts the reply as
        // message 6.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String json = SJDsdkManager.getUserLearn(preferencesManager.getAuthority());
                handler.obtainMessage(6, json).sendToTarget();
            }
        }).start();
    }

    /**
     * Dispatches clicks by view id. The line buttons save "play_video_line_type" as 0 or 1 and
     * swap the highlighted images.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_user_message_video_player_line_1) {
            mImageViewLine1.setImageResource(R.drawable.video_player_line_1_focus);
            mImageViewLine2.setImageResource(R.drawable.video_player_line_2);
            SharedPreferencesUtils.setParam(mActivity, "play_video_line_type", 0);

        } else if (v.getId() == R.id.iv_user_message_video_player_line_2) {
            mImageViewLine1.setImageResource(R.drawable.video_player_line_1);
            mImageViewLine2.setImageResource(R.drawable.video_player_line_2_focus);
            SharedPreferencesUtils.setParam(mActivity, "play_video_line_type", 1);
        } else if (v.getId() == R.id.iv_fragment_user_message_login) {
            Intent intent = new Intent(mActivity, UserLoginActivity2.class);
            intent.putExtra("isForceLogin", false);
            intent.putExtra("apkType", apkType);
            intent.putExtra("channelType", channelType);
            intent.putExtra("JSESSIONID", preferencesManager.getAuthority());
            mActivity.startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.iv_fragment_user_message_register) {
            Intent intent = new Intent(mActivity, UserRegisterActivity2.class);
            intent.putExtra("apkType", apkType);
            intent.putExtra("channelType", channelType);
            intent.putExtra("JSESSIONID", preferencesManager.getAuthority());
            mActivity.startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.iv_user_fragment_unlogin_button) {
            // After confirmation, logout writes a ConfigDb row with state 2 for this device. It
            // then opens forced login, again with request code 0.
            Dialog alertDialog = new AlertDialog.Builder(mActivity).setTitle(R.string.dialog_hint).setMessage(R.string.dialog_message).setNeutralButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //从数据库获取，并判断状态
                    ConfigDb configDb = new ConfigDb();
                    configDb.setId(1);
                    configDb.setState(2);
                    configDb.setUniqueStr(ToolUtils.createUniqueID(mActivity));
                    configDb.updateRefreshTime();

                    String cachePath = "";
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        cachePath = mActivity.getExternalCacheDir().getPath();
                    } else {
                        cachePath = mActivity.getCacheDir().getPath();
                    }
                    FinalDb finalDb = FinalDb.create(mActivity, cachePath, "xxtbkt.db", true);
                    // The lookup uses the same unique id as the user reply handler, so it finds
                    // the row that reply saved. If no row exists, a new state-2 row is saved.
                    List<ConfigDb> list = finalDb.findAllByWhere(ConfigDb.class, " uniqueStr = '" + ToolUtils.createUniqueID(mActivity) + "'");
                    if (list == null || list.size() == 0) {
                        finalDb.save(configDb);
                    } else {
                        int state = list.get(0).getState();
                        if (state == 2) {
                            configDb.setState(2);
                        }
                        finalDb.update(configDb);
                    }

                    Intent intent = new Intent(mActivity, UserLoginActivity2.class);
                    intent.putExtra("isForceLogin", true);
                    intent.putExtra("apkType", apkType);
                    intent.putExtra("channelType", channelType);
                    intent.putExtra("JSESSIONID", preferencesManager.getAuthority());
                    mActivity.startActivityForResult(intent, 0);
                }
            }).setNegativeButton(R.string.dialog_canel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();
            alertDialog.show();
        } else if (v.getId() == R.id.iv_fragment_user_message_funlogin) {
            // Offers two login modes, visitor login or account login with the default account.
            // Both report through mLoginCallback.
            Dialog alertDialog = new AlertDialog.Builder(mActivity).setTitle("登录选择").setMessage("选择登录方式").setNeutralButton("游客登录", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHelper.funVistorLogin(mLoginCallback);
                }
            }).setNegativeButton("风行登录", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHelper.funUserLogin(account, mLoginCallback, false);
                }
            }).create();
            alertDialog.show();
        } else if (v.getId() == R.id.iv_user_message_2_imageView_copy) {

        } else if (v.getId() == R.id.iv_user_message_2_imageView_shared_1) {
            shared();
        } else if (v.getId() == R.id.iv_user_message_2_imageView_shared_2) {
            shared();
        } else if (v.getId() == R.id.iv_user_fragment_1_hongbao) {
            // Selecting index 1 only changes currentSelected; check() has no case for it.
            currentSelected = 1;
            check();
        }
    }

    /**
     * Takes the singleton helper, applies the debug flag and starts async init. inited tracks the
     * result, and onInitFailed sets it back to false.
     */
    public void initFunTVData() {
        mHelper = FunSdkHelper.getInstance();
        mHelper.testDebug(funTvTestDebug);
        mHelper.funInit(getActivity(), new IFunInitCallback() {

            @Override
            public void onInitSuccess(String info) {
                inited = true;
            }

            @Override
            public void onInitFailed(int failedCode, String info) {
                inited = false;
            }
        });
    }


    /**
     * 跳转到支付界面
     */
    public void toOrderPage(final Integer number, final String productId) {
        // Chooses the payment activity, fills the order extras and starts it for
        // PAY_REQUEST_PAY_CASH_CODE. The Intent is built inside a worker thread.
        new Thread(new Runnable() {
            Intent intent;

            @Override
            public void run() {

                Class<?> clazz = null;
                // Tablets use QR payment, with the V2 screen for "xxtbkt" apps. Other devices get
                // PhonePaymentActivity when the channel starts with "3jidi_phone_", and otherwise
                // follow the tablet rule.
                if (ToolUtils.isPad(getContext())) {
                    //pad版本使用二维码支付
                    if (apkType.contains("xxtbkt")) {
                        clazz = PaymentOneQR_V2_Activity.class;
                    } else {
                        clazz = PaymentOneQRActivity.class;
                    }
                } else {
                    if (channelType.startsWith("3jidi_phone_")) {
                        clazz = PhonePaymentActivity.class;
                    } else if (apkType.contains("xxtbkt")) {
                        clazz = PaymentOneQR_V2_Activity.class;
                    } else {
                        clazz = PaymentOneQRActivity.class;
                    }
                }
                intent = new Intent(mActivity, clazz);

                // The apk type is read fresh from preferences instead of from apkType, while
                // channelType comes from the field.
                String apk = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                intent.putExtra("apkType", apk);
                intent.putExtra("channelType", channelType);
                intent.putExtra("JSESSIONID", preferencesManager.getAuthority());
                intent.putExtra("number", number);
                intent.putExtra("productId", productId);
                intent.putExtra("packageName", (String) SharedPreferencesUtils.getParam(mActivity, "packageName", ""));

                // days is sent as a string. orderFrom adds "userCenterPage" after the stored
                // "fromType" value; for example, an empty fromType gives "userCenterPage".
                intent.putExtra("days", String.valueOf(days));
                String fromPage = (String) SharedPreferencesUtils.getParam(mActivity, "fromType", "");
                intent.putExtra("orderFrom", fromPage + "userCenterPage");
                intent.putExtra("entityId", "userCenterPageID");
                intent.putExtra("isOpenPayment", true);
                mActivity.startActivityForResult(intent, Constans.PAY_REQUEST_PAY_CASH_CODE);
            }
        }).start();
    }

    /**
     * Focus listener for the tab button. Gaining focus selects its index and reapplies check(), so
     * moving onto the tab with the remote selects it without a click.
     */
    private class ImageViewTitleFocus implements View.OnFocusChangeListener {
        private int index;

        public ImageViewTitleFocus(int position) {
            this.index = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && v != null) {
                currentSelected = this.index;
                check();
            }
        }
    }

    /**
     * Click counterpart of ImageViewTitleFocus. It sets the same index and reapplies check().
     */
    private class ImageViewTitleClick implements View.OnClickListener {
        private int index;

        public ImageViewTitleClick(int position) {
            this.index = position;
        }

        @Override
        public void onClick(View v) {
            currentSelected = this.index;
            check();
        }
    }

    /**
     * Shared focus handler. For an ImageView or CheckBox, it moves the focus frame onto the view.
     * For the grid, it clears the internal selection when the grid gains focus and resets the
     * selection to -1 when it loses focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof ImageView) {
            mMainUpView.setFocusView(v, mOldView, 1f);
            mOldView = v;
        }
        if (v instanceof GridView) {
            if (hasFocus) {
                settleUnselected(gvOrder);
            } else {
                gvOrder.setSelection(-1);
            }
        }
        if (hasFocus && v instanceof CheckBox) {
            mMainUpView.setFocusView(v, mOldView, 1f);
            mOldView = v;
        }
    }

    /**
     * Calls GridView's non-public setSelectionInt(-1) through reflection, which drops the selected
     * item without the side effects of setSelection. If the method is missing or the call fails,
     * the exception is only logged.
     */
    @SuppressWarnings("all")
    public void settleUnselected(View v) {
        try {
            Class<?> gridClass = Class.forName("android.widget.GridView");
            Method[] methods = gridClass.getDeclaredMethods();
            for (Method method : methods) {
                if ("setSelectionInt".equals(method.getName())) {
                    method.setAccessible(true);
                    method.invoke(v, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the remote moves across cards, the selected card takes focus and the frame moves to it.
     * A null view, which happens when nothing is laid out, is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            view.requestFocus();
            mMainUpView.setFocusView(view, mOldView, 1f);
            mOldView = view;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The card's entry place in the reply is sent to payment as "number", and its product's id
        // as "productId"; both differ from the grid position when entries were skipped or expanded.
        toOrderPage(orderNumbers.get(position), orderApks.get(position).getId());
    }

    /**
     * A cancelled result for request code 0 (login, register or logout) refocuses the grid and
     * reloads the user reply. A cancelled payment calls loginSuccess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED) {
            gvOrder.requestFocus();
            getData();
        } else if (requestCode == Constans.PAY_REQUEST_PAY_CASH_CODE && resultCode == Activity.RESULT_CANCELED) {
            loginSuccess();
        }

        // Every result is also passed to the share API, so share callbacks still arrive after the
        // share screen returns.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies the selected tab. For index 0 it sets the checked background, shows the first frame
     * and sets the page background, and it points the grid's up focus at the tab button.
     */
    private void check() {
        Log.i("TAG", "current:" + currentSelected);
        switch (currentSelected) {
            case 0:
                mRadioButtonFragment1.setBackgroundResource(R.drawable.user_message_my_message_true);
                mFrameLayout1.setVisibility(View.VISIBLE);
                mRadioButtonFragment1.setChecked(true);
                mViewBg.setBackgroundResource(R.drawable.user_message_2_bg);
                break;
        }
        //焦点上移到一级菜单
        if (currentSelected == 0) {
            gvOrder.setNextFocusUpId(R.id.iv_user_fragment_1);
        }
    }

    /**
     * 登陆成功
     */
    private void loginSuccess() {
        // Fetches the learning record with the current session.
        getUserLearn();
    }

    public void getWxGetUserInfoBack(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
    }

    /**
     * Shares sharedUrl as a web link with a title, description and the launcher icon as thumbnail.
     * Only the two WEIXIN targets are offered, and each share event shows a toast.
     */
    private void shared() {
        UMImage image = new UMImage(getActivity(), R.drawable.ic_launcher);//资源文件
        UMWeb web = new UMWeb(sharedUrl);
        web.setTitle("小学同步课堂，邀您一起领取现金奖");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("体验真学霸，狂赚奖学金");//描述
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Toast.makeText(getActivity(), "onStart", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(getActivity(), "onResult", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(getActivity(), "onResult" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(getActivity(), "onCancel", Toast.LENGTH_LONG).show();
                    }
                }).open();
    }

    public void isAccessTokenIsInvalidBack(String result) {
    }

    public void wxGetUserInfo() {

    }

    private void isWxLogin() {

    }

    public void isAccessTokenIsInvalid(String openid, String unionid, String access_token) {
    }

    public void qrWxLogin(final Integer codeType) {
    }

    public void logoutWx(String unionid){}
    public void updateZdCd(String unionid) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the results of visitor and account logins. A success logs the account fields and
     * sends the login id, password, user name and JSESSIONID to the server; a failure only logs
     * the code.
     */
    private IFunLoginCallback mLoginCallback = new IFunLoginCallback() {
        @Override
        public void onLoginSuccess(final GameAccount gameAccount) {
            String loginInfo = "funUserName=" + gameAccount.getFunUserName() + ", " + "funUserType=" + gameAccount.getFunUserType() + ", " + "gameLoginId=" + gameAccount.getGameLoginId();
            Log.i("UserFragment", "onLoginSuccess, " + loginInfo);
            // getActivity() must still be attached when this callback fires, because the result is
            // run on the activity's UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PaymengManager.insertUserFun(gameAccount.getGameLoginId(), gameAccount.getGameLoginPwd(), gameAccount.getFunUserName(), JSESSIONID);

                }
            });
        }

        @Override
        public void onLoginFailed(int failCode, String errInfo) {
            Log.i("UserFragment", "funLogin(), onFailure, errdCode = " + failCode);
        }

        @Override
        public void onLoginCancel(int cancCode) {
        }
    };

}
