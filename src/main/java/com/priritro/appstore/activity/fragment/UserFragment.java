/*
 * Shows the user's account panel on a TV layout: user id, bound phone, product end date, a
 * focusable grid of price cards, a row of QR images from a config request, and the line-choice,
 * login and logout controls. lazyLoad builds the views and then starts three worker threads. Their
 * replies come back to the main-thread handler as messages 202 (user), 1 (products) and 8 (QR
 * configs), in whatever order they finish. The user reply sets days, and findProduct filters the
 * cards by days, so both replies feed the same grid. Clicking a card opens a payment screen, and
 * the redeem-code screen reports back through onActivityResult, which reloads the user data.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.funshion.sdk.api.FunSdkHelper;
import com.funshion.sdk.api.GameAccount;
import com.funshion.sdk.api.UserAccount;
import com.funshion.sdk.api.callback.IFunInitCallback;
import com.funshion.sdk.api.callback.IFunLoginCallback;
import com.priritro.appstore.R;
import com.priritro.appstore.activity.ChangeCodeActivity;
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
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

/**
 * Registers itself as the click, item-click, item-selection and focus listener for most views in
 * the panel, so each callback has to branch on the view's id or type.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {
    /**
     * The view the focus highlight last moved from. Every setFocusView call passes it and then
     * replaces it with the newly focused view.
     */
    private View mOldView;
    private RadioButton mRadioButtonFragment1, mRadioButtonFragment2;
    private FrameLayout mFrameLayout1;
    private View mViewBg;
    private MainUpView mMainUpView;

    /**
     * Index of this fragment among the host's tabs, taken from the arguments. TAB_ID plus this
     * value is used as the next-focus id toward the tab bar; for example, position 2 gives TAB_ID
     * + 2.
     */
    private int position = 0;
    private TextView mTextViewPhone, mTextViewHint5, mTextViewHint6, mTextViewVersion, mTextViewHint7, mTextViewDevice;
    private TextView mTextViewZuncheng;

    private LinearLayout mLinearLayoutBindPhone;
    private RelativeLayout mQrLayout;
    private ImageView[] mImageViewQr;
    private ImageView mImageViewLine1, mImageViewLine2, mImageViewUnlogin, mImageViewHongbao;
    private LinearLayout mLinearLayoutQrBg;
    private TextView tvUserId;
    private LinearLayout shopDateLlayout;
    private LinearLayout appNameLlayout;
    private GridViewTV gvOrder;
    private TextView tvStopDate;
    private TextView tvProductName;

    /**
     * Parsed product reply. The numbers in orderNumbers are indexes into its result list.
     */
    private SetPriceResVo setPriceResVo;
    /**
     * Raw product reply, kept so that a user reply arriving later can run findProduct again with
     * an updated days value.
     */
    private String productReply;
    // The product and its place in the reply for each price card shown, in grid order.
    private List<SetPriceApk> orderApks = new ArrayList<>();
    private List<Integer> orderNumbers = new ArrayList<>();

    private TextView mTextViewHint1, mTextViewHint2, mTextViewHint3, mTextViewHint4;
    private ImageView ivLogin;
    private ImageView ivRegister;
    private ImageView ivFunLogin;
    private LinearLayout mFragmentUserLlayout;
    private RelativeLayout mFragmentUserRlayout1, mFragmentUserRlayout2;
    private RelativeLayout mRelativeLayoutUserLoginRegister;
    /**
     * Apk type from preferences. It decides whether the redeem tab shows, where the QR block sits
     * and which payment screen opens.
     */
    private String apkType;
    /**
     * Card image names backing the grid's adapter. The list is cleared and refilled in place, so
     * the adapter keeps the same list instance.
     */
    private List<String> arrayList;
    private OrderAdapter adapter;
    private String channelType;
    /**
     * Session value from the fragment arguments. Only the login upload in mLoginCallback uses it;
     * the other requests pass preferencesManager.getAuthority().
     */
    private String JSESSIONID;
    /**
     * User code from the latest user reply. It is also written to preferences under "uCode" and
     * into the local ConfigDb row.
     */
    private String uCode;
    private EffectNoDrawBridge bridget;
    private TaskUtils taskUtils;
    /**
     * Days from now to the product end time. initView restores it from preferences and the user
     * reply refreshes it; findProduct filters cards by it and toOrderPage forwards it.
     */
    private Integer days = 0;

    @Override
    protected int setContentView() {
        channelType = preferencesManager.getChannelType();
        return R.layout.fragment_user_message;
    }

    @Override
    protected void lazyLoad(View view) {
        initView(view);
        getData();
        findPricePic();
        getOfficialAccounts();

    }

    /**
     * Fetches the QR config on a worker thread with fixed request arguments and posts the reply,
     * which may be null, as message 8. The version code must be a decimal integer string;
     * otherwise parseInt throws on the worker and no message is posted.
     */
    private void getOfficialAccounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String vCode = SystemUtils.getVersionCode(mActivity);
                String channel = "phone_qr";
                String reply=SJDsdkManager.config("V2_OTT_QUIT", apkType,channel,"1","100",Integer.parseInt(vCode),preferencesManager.getAuthority());
                handler.obtainMessage(8, reply).sendToTarget();
            }
        }).start();
    }

    /**
     * Rebuilds the QR image row from the reply's "result" array, with one ImageView per config in
     * reply order. A blank reply, the text "null" or a reply without "result" leaves the row as it
     * was.
     */
    private void parsingOfficialAccounts(String reply) {
        try {
            if (!TextUtils.isEmpty(reply) && !"null".equals(reply)) {
                JSONObject object = new JSONObject(reply);
                if (object.has("result")) {
                    List<Config> configs = new ArrayList<>();
                    JSONArray array = new JSONArray(object.optString("result"));
                    for (int i = 0; i < array.length(); i++) {
                        Config config = FinalJson.changeToObject(array.getString(i), Config.class);
                        configs.add(config);
                    }
                    // The array is sized only after every config is parsed, so its slots match
                    // configs index for index.
                    mImageViewQr = new ImageView[configs.size()];
                    // Clearing the row first keeps repeated replies from stacking duplicate
                    // images.
                    mLinearLayoutQrBg.removeAllViews();
                    for (int i = 0; i < configs.size(); i++) {
                        mImageViewQr[i] = new ImageView(mActivity);
                        // Each image is a fixed w_200 by h_200 box with an h_25 top and left
                        // margin, so the row lays out as evenly spaced tiles.
                        int w = (int) mActivity.getResources().getDimension(R.dimen.w_200);
                        int h = (int) mActivity.getResources().getDimension(R.dimen.h_200);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                        params.setMargins((int) mActivity.getResources().getDimension(R.dimen.h_25),(int) mActivity.getResources().getDimension(R.dimen.h_25), 0, 0);
                        mImageViewQr[i].setLayoutParams(params);
                        mImageViewQr[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // A config with this recommend id still gets an image view, but it is
                        // added GONE, so it takes no space and its picture is never loaded.
                        if ("180926003".equals(configs.get(i).getRecommendId())) {
                            mImageViewQr[i].setVisibility(View.GONE);
                        } else {
                            mImageViewQr[i].setVisibility(View.VISIBLE);
                            // Both Glide caches are skipped, so the picture is fetched again on
                            // every reply instead of reusing an old image stored under the same
                            // address.
                            Glide.with(mActivity).load(configs.get(i).getPicture()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mImageViewQr[i]);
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
     * Starts taskUtils.authorityThread(), then loads the user record on a second thread and posts
     * it as message 202. The two threads are not joined, so the user request does not wait for the
     * first one.
     */
    private void getData() {
        taskUtils.authorityThread();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
                String apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                String dicname = (String) SharedPreferencesUtils.getParam(mActivity, "dicname", "");
                String result;
                // Without a stored dicname, only apk type and channel are sent. With one, the
                // request also carries the device's unique id and the pad-or-phone flag.
                if (TextUtils.isEmpty(dicname)) {
                    result = SJDsdkManager.userOne(apkType,channel,preferencesManager.getAuthority());
                } else {
                    result = SJDsdkManager.user(dicname, apkType,channel,ToolUtils.createUniqueID(mActivity), SystemUtils.isPadOrPhone(mActivity),preferencesManager.getAuthority());
                }
                handler.obtainMessage(202, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Requests the product list for the "TV" platform on a worker thread, with null as the third
     * argument, and posts the reply as message 1.
     */
    private void findPricePic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
                String apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                String productResult = PaymengManager.findProduct(apkType, channel, null, "TV", Integer.parseInt(SystemUtils.getVersionCode(mActivity)));
                handler.sendMessage(handler.obtainMessage(1, productResult));
            }
        }).start();
    }

    /**
     * Turns the product reply into three parallel lists with one item per price card: the card
     * image name, its SetPriceApk, and the index in the reply's result of the entry the card came
     * from. An entry with getApk() gives one card; otherwise each product in getLists() gives one
     * card. A blank or "null" reply does nothing. Any exception, such as a parse failure or a
     * non-numeric deadline, is printed and the grid is left unchanged.
     */
    private void findProduct(String result) {
        if (!TextUtils.isEmpty(result) && !(TextUtils.equals("null", result))) {
            try {
                setPriceResVo = FinalJson.changeToObject(result, SetPriceResVo.class);
                List<String> list = new ArrayList<>();
                List<SetPriceApk> apks = new ArrayList<>();
                List<Integer> numbers = new ArrayList<>();
                for (SetPriceRes res : setPriceResVo.getResult()) {
                    if (res.getApk() != null) {
                        // Filtering by days applies only when the channel type contains the tested
                        // text and days is above 31. For days up to 365, a single-product entry is
                        // skipped when its deadline is under 365; for example, with days 100,
                        // deadline 30 is skipped and deadline 365 is kept. Days above 365 skip
                        // every card. Each skip also points the login and register buttons' up
                        // focus at the first tab.
                        if (channelType.contains("XiaoMi") && days > 31) {
                            if (31 < days && days <= 365) {
                                if (Integer.parseInt(res.getApk().getDeadline()) < 365) {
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
                        String setprice_apk_big_prcture = res.getApk().getSetprice_apk_big_prcture();
                        // Builds the grid image name by inserting "_setprice" before the
                        // extension. For example, "img/card.png" gives fix "png", name "img/card"
                        // and "img/card_setprice.png".
                        String fix = setprice_apk_big_prcture.substring(setprice_apk_big_prcture.lastIndexOf(".") + 1, setprice_apk_big_prcture.length());
                        String name = setprice_apk_big_prcture.replace("." + fix, "");
                        String f_name = name + "_setprice." + fix;
                        list.add(f_name);
                        apks.add(res.getApk());
                        // indexOf returns the position in the reply's result of the first element
                        // that equals res.
                        numbers.add(setPriceResVo.getResult().indexOf(res));
                    } else if (res.getLists() != null) {
                        for (SetPriceApk apk : res.getLists()) {
                            // Inside a list entry the deadline test runs the other way from the
                            // single-product branch. For days 32 to 365, products with a deadline
                            // of 365 or more are skipped; days above 365 skip every product.
                            if (channelType.contains("XiaoMi") && days > 31) {
                                if (31 < days && days <= 365) {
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
                            String setprice_apk_big_prcture = apk.getSetprice_apk_big_prcture();
                            String fix = setprice_apk_big_prcture.substring(setprice_apk_big_prcture.lastIndexOf(".") + 1, setprice_apk_big_prcture.length());
                            String name = setprice_apk_big_prcture.replace("." + fix, "");
                            String f_name = name + "_setprice." + fix;
                            list.add(f_name);
                            apks.add(apk);
                            // Every product in one list entry records the same result index. Cards
                            // from one entry therefore share a number and are told apart by
                            // product id in onItemClick.
                            numbers.add(setPriceResVo.getResult().indexOf(res));
                        }
                    }
                }
                // The saved lists are replaced only when at least one card survives. initOrder
                // likewise ignores an empty list, so orderApks and orderNumbers stay aligned with
                // the grid's items.
                if (list.size() > 0) {
                    orderApks = apks;
                    orderNumbers = numbers;
                }
                initOrder(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the adapter's backing list in place and refreshes the grid. An empty list leaves
     * the current cards. Focus moves to the first card only if the grid already has a child view
     * laid out.
     */
    private void initOrder(List<String> list) {
        if (list.size() > 0) {
            arrayList.clear();
            arrayList.addAll(list);
            adapter.notifyDataSetChanged();
            if (gvOrder.getChildAt(0) != null) {
                gvOrder.getChildAt(0).requestFocus();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 202) {
                String result = (String) msg.obj;
                // A blank user reply changes nothing. Any other reply is read as a User; the text
                // "null" is not filtered here.
                if (!TextUtils.isEmpty(result)) {
                    User user = FinalJson.changeToObject(result, User.class);
                    uCode = user.getuCode();
                    SharedPreferencesUtils.setParam(mActivity, "uCode", uCode);
                    String uPhoneNum = user.getuPhoneNum();
                    String pName = user.getpName();
                    tvUserId.setText(String.valueOf(Html.fromHtml("<u>" + uCode + "</u>")));
                    // A non-empty product name reveals the end-date and product rows. Nothing in
                    // this handler hides them again.
                    if (!TextUtils.isEmpty(pName)) {
                        shopDateLlayout.setVisibility(View.VISIBLE);
                        appNameLlayout.setVisibility(View.VISIBLE);
                    }
                    // No phone number means the account is unbound: the login/register block
                    // shows, the bound-phone row hides and "bind" is stored as false.
                    if (TextUtils.isEmpty(uPhoneNum)) {
                        mRelativeLayoutUserLoginRegister.setVisibility(View.VISIBLE);
                        mLinearLayoutBindPhone.setVisibility(View.GONE);
                        SharedPreferencesUtils.setParam(mActivity, "bind", false);
                    } else {
                        // A bound account puts focus on the card grid and points its right focus
                        // at the host tab.
                        gvOrder.requestFocus();
                        gvOrder.setNextFocusRightId(position + ProvidedClassroomActivity.TAB_ID);
                        mRelativeLayoutUserLoginRegister.setVisibility(View.GONE);
                        mLinearLayoutBindPhone.setVisibility(View.VISIBLE);
                        SharedPreferencesUtils.setParam(mActivity, "phone", uPhoneNum);
                        SharedPreferencesUtils.setParam(mActivity, "bind", true);
                        if (!TextUtils.isEmpty(uPhoneNum)) {
                            // Masks the middle digits: "13812345678" becomes "138****5678". The
                            // second substring assumes at least 11 characters.
                            if (uPhoneNum.length() > 3) {
                                uPhoneNum = uPhoneNum.substring(0, 3) + "****" + uPhoneNum.substring(7, 11);
                            }
                        }
                        mTextViewPhone.setText(uPhoneNum);
                    }

                    // Builds the local state row, always with id 1. Its state is -1 without a
                    // phone and 1 with one; below it becomes 0 when an end time exists but no
                    // phone. play turns true only when an end time is present.
                    ConfigDb db = new ConfigDb();
                    db.setId(1);
                    db.setState(-1);
                    db.setPlay(false);
                    db.updateRefreshTime();
                    db.setuCode(uCode);
                    db.setUniqueStr(ToolUtils.createUniqueID(mActivity));
                    if (!TextUtils.isEmpty(user.getuPhoneNum())) {
                        db.setPhone(user.getuPhoneNum());
                        db.setState(1);
                    }
                    String pEndTime = user.getpEndTime();
                    try {
                        tvProductName.setText(pName);
                        // If toDate or findProduct throws, the error is printed and the rest of
                        // this block is skipped. The row then lacks the end time and play flag but
                        // is still stored below.
                        if (!TextUtils.isEmpty(pEndTime)) {
                            // This sets `days`, the value findProduct filters on for XiaoMi
                            // channels. The two requests run on separate threads, so a product
                            // reply that came first is filtered again with it.
                            days = DateUtils.getBetweenDay(new Date(), DateUtils.toDate(pEndTime));
                            SharedPreferencesUtils.setParam(mActivity, "days", days);
                            // Re-runs findProduct on the saved product reply. If that reply has
                            // not arrived yet, productReply is null and findProduct returns at
                            // once; message 1 will filter with this days value later.
                            findProduct(productReply);
                            db.setEndTime(pEndTime);
                            db.setPlay(true);
                            if (TextUtils.isEmpty(user.getuPhoneNum())) {
                                db.setState(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String cachePath;
                    // The database file lives in the external cache directory when storage is
                    // mounted, and in the internal cache otherwise.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        cachePath = mActivity.getExternalCacheDir().getPath();
                    } else {
                        cachePath = mActivity.getCacheDir().getPath();
                    }
                    FinalDb finalDb = FinalDb.create(mActivity, cachePath, "xxtbkt.db", true);
                    // Rows are matched on the device's unique id. A new device gets an insert. An
                    // existing row that already holds state 2 keeps state 2, so a logout written
                    // by the unlogin dialog survives this refresh.
                    List<ConfigDb> dbs = finalDb.findAllByWhere(ConfigDb.class, " uniqueStr = '" + db.getUniqueStr() + "'");
                    if (dbs == null || dbs.size() == 0) {
                        finalDb.save(db);
                    } else {
                        if (dbs.get(0).getState() == 2) {
                            db.setState(2);
                        }
                        finalDb.update(db);
                    }
                    tvStopDate.setText(pEndTime);
                }
            } else if (msg.what == 1) {
                // The reply is stored before parsing, so a later user reply can filter it again.
                productReply = (String) msg.obj;
                findProduct(productReply);
            } else if (msg.what == 8) {
                canelDialog();
                parsingOfficialAccounts((String) msg.obj);
            }
        }
    };

    /**
     * Reads the arguments, finds and sizes the views and wires the listeners. It then applies
     * apk-type and channel-specific changes, builds the order grid and selects the info tab
     * through check().
     */
    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            JSESSIONID = bundle.getString("JSESSIONID");

        }
        mRadioButtonFragment1 = (RadioButton) view.findViewById(R.id.iv_user_fragment_1);
        mRadioButtonFragment2 = (RadioButton) view.findViewById(R.id.iv_user_fragment_2);
        mFrameLayout1 = (FrameLayout) view.findViewById(R.id.fl_user_message_layout_1);
        mViewBg = view.findViewById(R.id.view_user_message);

        // Up from either tab goes to the host tab bar, and the two tabs point left and right at
        // each other.
        mRadioButtonFragment1.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        mRadioButtonFragment1.setOnFocusChangeListener(new ImageViewTitleFocus(0));
        mRadioButtonFragment1.setOnClickListener(new ImageViewTitleClick(0));
        mRadioButtonFragment1.setNextFocusRightId(R.id.iv_user_fragment_2);


        mRadioButtonFragment2.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        mRadioButtonFragment2.setOnFocusChangeListener(new ImageViewTitleFocus(1));
        mRadioButtonFragment2.setOnClickListener(new ImageViewTitleClick(1));
        mRadioButtonFragment2.setNextFocusLeftId(R.id.iv_user_fragment_1);

        // Screen size comes from preferences and defaults to 1280x720. Only a size of at least
        // 2048 by 1536 switches to the larger margins, so 1920x1080 keeps the defaults.
        int width = (int) SharedPreferencesUtils.getParam(mActivity, "tv_width", 1280);
        int height = (int) SharedPreferencesUtils.getParam(mActivity, "tv_height", 720);

        mFragmentUserLlayout = (LinearLayout) view.findViewById(R.id.fragment_user_message_llayout_);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.topMargin = (int) getResources().getDimension(R.dimen.h_20);
        if (width >= 2048 && height >= 1536) {
            ll.topMargin = (int) getResources().getDimension(R.dimen.h_80);
        }
        mFragmentUserLlayout.setLayoutParams(ll);

        mFragmentUserRlayout1 = (RelativeLayout) view.findViewById(R.id.fragment_user_message_rlayout_1);
        LinearLayout.LayoutParams rl_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rl_1.setMargins((int) getResources().getDimension(R.dimen.h_80), (int) getResources().getDimension(R.dimen.h_80), 0, 0);
        if (width >= 2048 && height >= 1536) {
            rl_1.setMargins((int) getResources().getDimension(R.dimen.h_70), (int) getResources().getDimension(R.dimen.h_180), 0, 0);
        }
        mFragmentUserRlayout1.setLayoutParams(rl_1);

        mFragmentUserRlayout2 = (RelativeLayout) view.findViewById(R.id.fragment_user_message_rlayout_2);
        LinearLayout.LayoutParams rl_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rl_2.setMargins((int) getResources().getDimension(R.dimen.h_80), 0, 0, 0);
        if (width >= 2048 && height >= 1536) {
            rl_2.setMargins((int) getResources().getDimension(R.dimen.h_70), 0, 0, 0);
        }
        mFragmentUserRlayout2.setLayoutParams(rl_2);
        tvUserId = (TextView) view.findViewById(R.id.tv_user_message_Id_number);
        shopDateLlayout = (LinearLayout) view.findViewById(R.id.user_message_shop_date_llayout_id);
        appNameLlayout = (LinearLayout) view.findViewById(R.id.user_message_app_name_llayout_id);
        tvStopDate = (TextView) view.findViewById(R.id.tv_user_message_stop_date);
        tvProductName = (TextView) view.findViewById(R.id.tv_user_message_product);
        gvOrder = (GridViewTV) view.findViewById(R.id.gvCourseDatails);
        ivLogin = (ImageView) view.findViewById(R.id.iv_fragment_user_message_login);
        ivRegister = (ImageView) view.findViewById(R.id.iv_fragment_user_message_register);
        mRelativeLayoutUserLoginRegister = (RelativeLayout) view.findViewById(R.id.rl_fragment_user_message_user_login_register);
        mLinearLayoutBindPhone = (LinearLayout) view.findViewById(R.id.ll_fragment_user_message_user_bind_phone);
        mTextViewPhone = (TextView) view.findViewById(R.id.tv_fragment_user_message_phone);
        mTextViewVersion = (TextView) view.findViewById(R.id.tv_user_message_version);
        mMainUpView = (MainUpView) view.findViewById(R.id.mainUpView);
        mImageViewUnlogin = (ImageView) view.findViewById(R.id.iv_user_fragment_unlogin_button);
        mTextViewZuncheng = (TextView) view.findViewById(R.id.ll_user_fragment_zuncheng);
        mTextViewDevice = (TextView) view.findViewById(R.id.tv_user_message_device);
        mImageViewLine1 = (ImageView) view.findViewById(R.id.iv_user_message_video_player_line_1);
        mImageViewLine2 = (ImageView) view.findViewById(R.id.iv_user_message_video_player_line_2);
        mQrLayout = (RelativeLayout) view.findViewById(R.id.rl_user_message_qr_layout);
        FrameLayout.LayoutParams mRl= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mRl.setMargins((int) getResources().getDimension(R.dimen.h_230), (int) getResources().getDimension(R.dimen.h_340), 0, 0);
        // The large-screen branch sets the same h_230 and h_340 margins as the default.
        if (width >= 2048 && height >= 1536) {
            mRl.setMargins((int) getResources().getDimension(R.dimen.h_230), (int) getResources().getDimension(R.dimen.h_340), 0, 0);
        }
        mQrLayout.setLayoutParams(mRl);

        mImageViewHongbao = (ImageView) view.findViewById(R.id.iv_user_fragment_1_hongbao);
        mLinearLayoutQrBg = (LinearLayout) view.findViewById(R.id.ll_user_message_qrcode_layout);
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
        // Left from the logout button goes back to the card grid.
        mImageViewUnlogin.setNextFocusLeftId(R.id.gvCourseDatails);
        mImageViewUnlogin.setOnClickListener(this);
        mImageViewUnlogin.setOnFocusChangeListener(this);
        mImageViewLine1.setOnClickListener(this);
        mImageViewLine2.setOnClickListener(this);
        mImageViewLine1.setOnFocusChangeListener(this);
        mImageViewLine2.setOnFocusChangeListener(this);
        apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        channelType = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
        // The redeem-code tab is only shown for the "xxtbkt" apk type.
        if (!TextUtils.equals("xxtbkt", apkType)) {
            mRadioButtonFragment2.setVisibility(View.GONE);
        }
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

        apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        channelType = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
        // Restores the days value stored by the last user reply, so findProduct can filter before
        // a fresh user reply arrives.
        days = (Integer) SharedPreferencesUtils.getParam(mActivity, "days", 0);
        //zuncheng
        if ("zk_yw".equals(apkType)) {
            mTextViewZuncheng.setVisibility(View.GONE);
        }
        //qr bg layout param
        if ("xx_zw".equals(apkType) || "zk_yw".equals(apkType) || "yx_xj".equals(apkType)) {
            // Copies the current layout params and moves the QR block to a w_300 left and h_200
            // top margin for these three apk types, overriding the margins set above.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mQrLayout.getLayoutParams());
            params.leftMargin = (int) mActivity.getResources().getDimension(R.dimen.w_300);
            params.topMargin = (int) mActivity.getResources().getDimension(R.dimen.h_200);
            mQrLayout.setLayoutParams(params);
        }

        // The focus highlight uses the white_light_10 frame with padding 15, 15, 15, 10 and a 200
        // ms move animation. bringToFront keeps it drawn above the grid and buttons.
        mMainUpView.setEffectBridge(new EffectNoDrawBridge());
        bridget = mMainUpView.getEffectBridge();
        bridget.setTranDurAnimTime(200);
        mMainUpView.setUpRectResource(R.drawable.white_light_10);
        mMainUpView.setDrawUpRectPadding(new Rect(15, 15, 15, 10));
        mMainUpView.bringToFront();

        // Only for this channel type: initialises the SDK helper when the init callback has not
        // reported success, then shows the SDK login button only when the helper returns a default
        // account.
        if(TextUtils.equals("FunTV", channelType)){
            if(!inited){
                initFunTVData();
            }

            ivFunLogin = (ImageView) view.findViewById(R.id.iv_fragment_user_message_funlogin);
            ivFunLogin.setOnFocusChangeListener(this);
            ivFunLogin.setOnClickListener(this);

            if(mHelper != null){
                account = mHelper.funGetDefAccount();
                if(account != null){
                    ivFunLogin.setVisibility(View.VISIBLE);
                }else{
                    ivFunLogin.setVisibility(View.GONE);
                }
            }else{
                initFunTVData();
            }
        }

        // arrayList and adapter are created here, so findProduct must not run before initView. The
        // adapter also receives the fragment position.
        arrayList = new ArrayList<>();
        adapter = new OrderAdapter(mActivity, arrayList, position);
        gvOrder.setNextFocusRightId(position + ProvidedClassroomActivity.TAB_ID);
        gvOrder.setAdapter(adapter);
        ivRegister.setNextFocusRightId(position + ProvidedClassroomActivity.TAB_ID);
        // Stored line choice: 0 highlights line one and 1 highlights line two; any other value
        // leaves the layout's own images.
        int playType = (int) SharedPreferencesUtils.getParam(mActivity, "play_video_line_type", 0);
        if(playType == 0){
            mImageViewLine1.setImageResource(R.drawable.video_player_line_1_focus);
            mImageViewLine2.setImageResource(R.drawable.video_player_line_2);
        }else if(playType == 1){
            mImageViewLine1.setImageResource(R.drawable.video_player_line_1);
            mImageViewLine2.setImageResource(R.drawable.video_player_line_2_focus);
        }

        // The bound-phone row starts visible; the user reply hides it when no phone is bound.
        mLinearLayoutBindPhone.setVisibility(View.VISIBLE);
        mTextViewVersion.setText(SystemUtils.getAppVersionName(mActivity) + "_" + channelType);
        mTextViewDevice.setText("设备信息：  " + SystemUtils.getDeviceBrand() + "_" + SystemUtils.getSystemModel());
        // Starts on the info tab. check() with 0 shows the panel and does not open the redeem
        // screen.
        currentSelected = 0;
        check();
    }

    @Override
    public void onClick(View v) {
            // The line buttons swap their highlights and store the choice under
            // "play_video_line_type". Login and register open their screens through the host
            // activity with request code 0.
            if (v.getId() == R.id.iv_user_message_video_player_line_1) {
                mImageViewLine1.setImageResource(R.drawable.video_player_line_1_focus);
                mImageViewLine2.setImageResource(R.drawable.video_player_line_2);
                //线路一
                SharedPreferencesUtils.setParam(mActivity, "play_video_line_type", 0);
            } else if (v.getId() == R.id.iv_user_message_video_player_line_2) {
                mImageViewLine1.setImageResource(R.drawable.video_player_line_1);
                mImageViewLine2.setImageResource(R.drawable.video_player_line_2_focus);
                //线路二
                SharedPreferencesUtils.setParam(mActivity, "play_video_line_type", 1);
            } else if (v.getId() == R.id.iv_fragment_user_message_login) {
            Intent intent = new Intent(mActivity, UserLoginActivity2.class);
            intent.putExtra("isForceLogin", false);
            intent.putExtra("apkType", apkType);
            intent.putExtra("channelType", channelType);
            intent.putExtra("JSESSIONID",preferencesManager.getAuthority());
            mActivity.startActivityForResult(intent, 0);

        } else if (v.getId() == R.id.iv_fragment_user_message_register) {
            Intent intent = new Intent(mActivity, UserRegisterActivity2.class);
            intent.putExtra("apkType", apkType);
            intent.putExtra("channelType", channelType);
            intent.putExtra("JSESSIONID",preferencesManager.getAuthority());
            mActivity.startActivityForResult(intent, 0);

        } else if (v.getId() == R.id.riv_user_meesage_imageview_2) {
            // Selects the redeem tab, which check() turns into opening the redeem-code screen.
            currentSelected = 1;
            check();

        } else if (v.getId() == R.id.iv_user_fragment_unlogin_button) {
            // Logout asks for confirmation first; the negative button only closes the dialog.
            Dialog alertDialog = new AlertDialog.Builder(mActivity).
                    setTitle(R.string.dialog_hint).
                    setMessage(R.string.dialog_message).
                    setNeutralButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //logout
                            ConfigDb db = new ConfigDb();
                            // Logout stores state 2 for this device's row, inserting the row if it
                            // is absent; the state-2 check below leaves the value 2 either way.
                            // The login screen then opens with isForceLogin set to true.
                            db.setId(1);
                            db.setState(2);
                            db.setUniqueStr(ToolUtils.createUniqueID(mActivity));
                            db.updateRefreshTime();
                            String cachePath;
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                cachePath = mActivity.getExternalCacheDir().getPath();
                            } else {
                                cachePath = mActivity.getCacheDir().getPath();
                            }
                            FinalDb finalDb = FinalDb.create(mActivity, cachePath, "xxtbkt.db", true);
                            List<ConfigDb> dbs = finalDb.findAllByWhere(ConfigDb.class, " uniqueStr = '" + ToolUtils.createUniqueID(mActivity) + "'");
                            if (dbs == null || dbs.size() == 0) {
                                finalDb.save(db);
                            } else {
                                if (dbs.get(0).getState() == 2) {
                                    db.setState(2);
                                }
                                finalDb.update(db);
                            }
                            Intent intent = new Intent(mActivity, UserLoginActivity2.class);
                            intent.putExtra("isForceLogin", true);
                            intent.putExtra("apkType", apkType);
                            intent.putExtra("channelType", channelType);
                            intent.putExtra("JSESSIONID",preferencesManager.getAuthority());
                            mActivity.startActivityForResult(intent, 0);
                        }
                    }).setNegativeButton(R.string.dialog_canel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            alertDialog.show();

        } else if (v.getId() == R.id.iv_fragment_user_message_funlogin) {
            // Offers two login ways, visitor login and SDK account login. Both report to
            // mLoginCallback, and the second passes the default account found in initView.
            Dialog alertDialog = new AlertDialog.Builder(mActivity).
                    setTitle("登录选择").
                    setMessage("选择登录方式").
                    setNeutralButton("游客登录", new DialogInterface.OnClickListener() {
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
        }
    }

    /**
     * Opens the payment screen for one card. number is the card's entry index in the product
     * reply, gradeId its auto grade and productId its id. The screen is chosen and the intent
     * built on a worker thread, and the host activity starts it with
     * Constans.PAY_REQUEST_PAY_CASH_CODE.
     */
    public void toOrderPage(Integer number, String gradeId, String productId) {
        new Thread(new Runnable() {
            Intent intent;
            @Override
            public void run() {
                // Phones of the "3jidi_phone_" channels pay on the phone screen; every other device
                // pays by QR code.
                Class<?> clazz;
                if (!ToolUtils.isPad(getContext()) && channelType.startsWith("3jidi_phone_")) {
                    clazz = PhonePaymentActivity.class;
                } else if (apkType.contains("xxtbkt")) {
                    clazz = PaymentOneQR_V2_Activity.class;
                } else {
                    clazz = PaymentOneQRActivity.class;
                }
                intent = new Intent(mActivity, clazz);
                // The apk type sent here is read again from preferences, while the screen choice
                // above used the field; both come from the "apk_type" key.
                String apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                intent.putExtra("apkType", apkType);
                intent.putExtra("channelType", channelType);
                intent.putExtra("JSESSIONID", preferencesManager.getAuthority());
                intent.putExtra("number", number);
                intent.putExtra("productId", productId);
                intent.putExtra("packageName", (String) SharedPreferencesUtils.getParam(mActivity, "packageName", ""));
                // days is sent as text, so 100 becomes "100". orderFrom appends "userCenterPage"
                // to the stored fromType, so an empty fromType gives just "userCenterPage".
                intent.putExtra("days", String.valueOf(days));
                intent.putExtra("orderFrom", SharedPreferencesUtils.getParam(mActivity, "fromType", "") + "userCenterPage");
                intent.putExtra("entityId","userCenterPageID");
                intent.putExtra("isOpenPayment", true);
                intent.putExtra("gradeId", gradeId);
                mActivity.startActivityForResult(intent, Constans.PAY_REQUEST_PAY_CASH_CODE);
            }
        }).start();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof ImageView) {
            mMainUpView.setFocusView(v, mOldView, 1.0f);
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
     * Finds GridView's declared setSelectionInt and calls it on v with -1, using reflection
     * because the method is not public. v must be a GridView. Any failure, including the method
     * being absent, is printed and ignored.
     */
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


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            mRadioButtonFragment2.setChecked(false);
            mRadioButtonFragment2.setBackgroundResource(R.drawable.change_code);
            view.requestFocus();
            mMainUpView.setFocusView(view, mOldView, 1.0F);
            mOldView = view;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid index picks the card's product and its entry's place in the reply, which differ
        // from the grid index when entries were skipped or expanded from getLists(); the product's
        // id picks it within its entry's list.
        toOrderPage(orderNumbers.get(position), orderApks.get(position).getAuto_grade(), orderApks.get(position).getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 0 && resultCode == Activity.RESULT_CANCELED) || requestCode == 1000) {
            gvOrder.requestFocus();
            getData();
        }
    }

    /**
     * Default SDK account read in initView. Its presence decides whether the SDK login button
     * shows.
     */
    private UserAccount account;
    public FunSdkHelper mHelper;
    /**
     * Set by the init callback: true on success and false on failure. initView initialises again
     * only while it is false.
     */
    public boolean inited = false;
    /**
     * Passed to testDebug on every init.
     */
    private boolean funTvTestDebug = false;

    /**
     * Takes the SDK singleton, applies the debug flag and starts init with the hosting activity.
     * inited changes only when the callback fires, so it can still be false right after this
     * returns.
     */
    public void initFunTVData() {
        mHelper = FunSdkHelper.getInstance();
        mHelper.testDebug(funTvTestDebug);
        mHelper.funInit(getActivity(), new IFunInitCallback() {
            @Override
            public void onInitSuccess(String response) {
                inited = true;
            }
            @Override
            public void onInitFailed(int errCode, String msg) {
                inited = false;
            }
        });
    }
    /**
     * On success, logs the account fields and uploads the login id, password and user name with
     * JSESSIONID. A failure is only logged, and a cancel is ignored.
     */
    private IFunLoginCallback mLoginCallback = new IFunLoginCallback() {
        @Override
        public void onLoginSuccess(final GameAccount result) {
            String text = "funUserName=" + result.getFunUserName()
                    + ", funUserType=" + result.getFunUserType()
                    + ", gameLoginId=" + result.getGameLoginId();
            Log.i("UserFragment", "onLoginSuccess, " + text);
            // insertUserFun is a network call, so it runs on its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The upload is a network call, so it runs on its own thread instead of the
                    // callback's.
                    PaymengManager.insertUserFun(result.getGameLoginId(), result.getGameLoginPwd(), result.getFunUserName(), JSESSIONID);
                }
            }).start();
        }
        @Override
        public void onLoginFailed(int errCode, String msg) {
            Log.i("UserFragment", "funLogin(), onFailure, errdCode = " + errCode);
        }
        @Override
        public void onLoginCancel(int cancelCode) {

        }

    };

    /**
     * Applies currentSelected. 0 shows the info panel with tab one checked; 1 marks tab two and
     * opens the redeem screen. In both cases the grid's up focus points at the matching tab; any
     * other value changes nothing.
     */
    private void check() {
        Log.i("TAG", "current:"+currentSelected);
        switch (currentSelected) {
            case 0:
                mRadioButtonFragment1.setBackgroundResource(R.drawable.user_message_my_message_true);
                mRadioButtonFragment2.setBackgroundResource(R.drawable.change_code);
                mFrameLayout1.setVisibility(View.VISIBLE);
                mRadioButtonFragment1.setChecked(true);
                mRadioButtonFragment2.setChecked(false);
                mViewBg.setBackgroundResource(R.drawable.user_message_2_bg);
                break;
            case 1:
                mRadioButtonFragment2.setBackgroundResource(R.drawable.change_cod_checked);
                toCard();
                break;
        }
        if(currentSelected==0){
            gvOrder.setNextFocusUpId(R.id.iv_user_fragment_1);
        }else if(currentSelected==1){
            gvOrder.setNextFocusUpId(R.id.iv_user_fragment_2);
        }
    }

    public void toCard() { //跳兑换码界面
        // Started from the fragment itself with request code 1000, so onActivityResult here
        // reloads the user data when the screen returns.
        Intent intent = new Intent(mActivity, ChangeCodeActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * Opens a database file of its own in the cache area. When the preferred cache directory is
     * null it falls back to the other location; the external branch uses the internal cache
     * directory's parent.
     */
    public FinalDb db() {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = getActivity().getExternalCacheDir() != null
                    ? getActivity().getExternalCacheDir().getPath()
                    : getActivity().getCacheDir().getParent();
        } else {
            cachePath = getActivity().getCacheDir() != null
                    ? getActivity().getCacheDir().getPath()
                    : getActivity().getExternalCacheDir().getPath();
        }
        return FinalDb.create(getActivity(), cachePath, "zscd-wx.db", true);
    }

    /**
     * Tab state: 0 for the info panel, 1 for the redeem-code tab.
     */
    private int currentSelected = 0;

    /**
     * A click on a tab stores its index and applies it through check().
     */
    private class ImageViewTitleClick implements View.OnClickListener {
        private int index;

        public ImageViewTitleClick(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            currentSelected = index;
            check();
        }
    }

    /**
     * Focus alone also selects a tab, so moving focus onto tab two opens the redeem screen without
     * a click. Unlike check(), it leaves the grid's up focus as it was.
     */
    private class ImageViewTitleFocus implements View.OnFocusChangeListener {

        private int index;

        public ImageViewTitleFocus(int i) {
            index = i;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && v != null) {
                mMainUpView.setFocusView(v, mOldView, 1f);
                v.bringToFront();
                mOldView = v;
                currentSelected = index;
                if (currentSelected == 0) {
                    mFrameLayout1.setVisibility(View.VISIBLE);
                    mRadioButtonFragment1.setChecked(true);
                    mRadioButtonFragment2.setChecked(false);
                    mViewBg.setBackgroundResource(R.drawable.user_message_2_bg);
                    mRadioButtonFragment2.setBackgroundResource(R.drawable.change_code);
                } else if (currentSelected == 1) {
                    mRadioButtonFragment2.setBackgroundResource(R.drawable.change_cod_checked);
                    toCard();
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the share API instance for the activity after the base cleanup.
        UMShareAPI.get(getActivity()).release();

    }

}
