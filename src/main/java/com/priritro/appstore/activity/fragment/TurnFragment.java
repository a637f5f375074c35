/*
 * Runs a lottery wheel page inside a tab. lazyLoad reads the session and app codes, sets up views
 * and listeners, and calls initUserGameData, which fetches the user's draw counts on a worker
 * thread and shows the remaining count via handler case 1. Pressing the pointer either opens an
 * empty-count dialog or opens a "click" dialog and calls lottery. The lottery reply (case 3)
 * stores the prize, plays the dynamic GIF once, and schedules case 2 after the GIF's total frame
 * delay. Case 2 re-enables the pointer, closes the dialog, and shows a toast or the winning page;
 * a paid return from the payment screen refetches the counts.
 */
package com.priritro.appstore.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.priritro.appstore.R;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.TurnDialogActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.payment.activity.PaymentOneQRActivity;
import com.priritro.payment.activity.PaymentOneQR_V2_Activity;
import com.priritro.payment.activity.PhonePaymentActivity;
import com.priritro.payment.utils.ToolUtils;
import com.priritro.sdk.manager.SJDsdkManager;
import com.priritro.app.utils.Constans;

import org.json.JSONObject;

public class TurnFragment extends BaseFragment {
    /**
     * Sent with every init and lottery request and passed on to the winning page.
     */
    public static final String ACTIVITYID = "20180523001";
    private int position = 0;
    private String JSESSIONID;
    private String apkType;
    private String channelType;

    private LinearLayout mTurnLlayoutbg;
    private ImageView ivRuleBtn;
    private ImageView ivGetNumBtn;
    private ImageView ivPointer;
    private TextView tvLotteryNum;
    /**
     * Set from the init reply. It is sent to the empty-count dialog.
     */
    private boolean isFree = false;
    private Integer lotteryTotalNum = 0;
    /**
     * Starts at 0, so the pointer opens the empty-count dialog until the init or lottery reply
     * sets a count.
     */
    private Integer lotteryRemainNum = 0;
    private String start_time;
    /**
     * prize_level and activityListId come from the last lottery reply and are read when case 2
     * fires.
     */
    private String prize_level;
    private Integer activityListId;

    /**
     * dynamic_pic is played during the spin. static_pic is handed to the winning page.
     */
    private String dynamic_pic;
    private String static_pic;

    /**
     * All messages are posted with sendMessage or sendEmptyMessage, so every case runs on the
     * thread that built this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://用户抽奖数据初始化
                    initUserGameDataBack((String) msg.obj);
                    break;
                case 2:
                    ivPointer.setClickable(true);
                    // Closes the TurnDialogActivity held in its static instance before showing the
                    // result.
                    TurnDialogActivity.instance.finish();
                    // Prize level "6" shows a long toast. Any other level opens the winning page
                    // with the prize level, static image, start time, activity id and draw id.
                    if (TextUtils.equals("6", prize_level)) {
                        Toast.makeText(mActivity, "抱歉，未中奖，再接再厉！", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(mActivity, TurnDialogActivity.class);
                        intent.putExtra("pageType", "winning");
                        intent.putExtra("prize_level", prize_level);//奖品等级
                        intent.putExtra("prize_img_url", static_pic);//静态图片
                        intent.putExtra("start_time", start_time);
                        intent.putExtra("activityId", ACTIVITYID);//活动id
                        intent.putExtra("activityListId", activityListId);//这次抽奖的序列号
                        // Through the activity: the page may have been left while the wheel spun.
                        mActivity.startActivity(intent);
                    }
                    break;
                case 3:
                    lotteryBack((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.fragment_turn;
    }

    @Override
    protected void lazyLoad(View contentView) {
        // Arguments are optional. Without them, position stays 0 and JSESSIONID stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            JSESSIONID = bundle.getString("JSESSIONID");
        }

        apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        channelType = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
        mTurnLlayoutbg = (LinearLayout) contentView.findViewById(R.id.fragment_turn_llayout_bg);
        // The screen size is read from preferences, defaulting to 1280x720. Only when both sides
        // reach 2048x1536 is the large background used. A 1920x1080 screen keeps the layout's
        // default.
        int width = (int) SharedPreferencesUtils.getParam(mActivity, "tv_width", 1280);
        int height = (int) SharedPreferencesUtils.getParam(mActivity, "tv_height", 720);
        if (width >= 2048 && height >= 1536) {
            mTurnLlayoutbg.setBackgroundResource(R.drawable.turn_bg_2048x1536);
        }

        tvLotteryNum = (TextView) contentView.findViewById(R.id.tv_turn_lottery_num);

        ivRuleBtn = (ImageView) contentView.findViewById(R.id.iv_turn_rule_btn);
        ivGetNumBtn = (ImageView) contentView.findViewById(R.id.iv_turn_get_num_btn);
        ivPointer = (ImageView) contentView.findViewById(R.id.iv_pointer_image);

        // The pointer gets a fixed size from dimens, so the static, focused and animated images
        // all draw in the same box.
        LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.w_292), (int) getResources().getDimension(R.dimen.h_297));
        ivPointer.setLayoutParams(tempParams);

        Glide.with(mActivity)
                .load(R.drawable.turn_pointer_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPointer);

        // Pressing up moves focus to the view whose id is TAB_ID plus this page's position. For
        // example, position 2 targets TAB_ID + 2.
        ivRuleBtn.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        ivGetNumBtn.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        ivPointer.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);

        // One listener class serves all three buttons and dispatches by view id.
        ivRuleBtn.setOnClickListener(new ivBtnClickListener());
        ivGetNumBtn.setOnClickListener(new ivBtnClickListener());
        ivPointer.setOnClickListener(new ivBtnClickListener());

        // Swaps the pointer between its plain and focused images as focus moves.
        ivPointer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Glide.with(mActivity)
                            .load(R.drawable.turn_pointer_default)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPointer);
                } else {
                    Glide.with(mActivity)
                            .load(R.drawable.turn_pointer_default_focus)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPointer);
                }
            }
        });

        // First count fetch. onActivityResult runs it again after a payment.
        initUserGameData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay request code with result code 1 refetches. Any other result leaves the
        // counts as they were.
        if (requestCode == Constans.PAY_REQUEST_PAY_CASH_CODE && resultCode == 1) {//用户扫码支付返回数据
            initUserGameData();
        }
    }

    public void initUserGameData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking call, so it runs on the worker thread. The reply goes to case
                // 1.
                String initResult = SJDsdkManager.initUserGameData(ACTIVITYID, apkType, JSESSIONID);
                handler.sendMessage(handler.obtainMessage(1, initResult));
            }
        }).start();
    }

    public void initUserGameDataBack(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Each key is optional, and a missing key keeps the previous value. A type
                // mismatch throws into the catch, so the count label is not updated.
                if (jsonObject.has("isFree")) {
                    isFree = jsonObject.getBoolean("isFree");
                }
                if (jsonObject.has("lotteryTotalNum")) {
                    lotteryTotalNum = jsonObject.getInt("lotteryTotalNum");
                }
                if (jsonObject.has("lotteryRemainNum")) {
                    lotteryRemainNum = jsonObject.getInt("lotteryRemainNum");
                }
                if (jsonObject.has("start_time")) {
                    start_time = jsonObject.getString("start_time");
                }
                // Concatenating with "" turns the count into a String, so setText does not treat
                // the int as a resource id.
                tvLotteryNum.setText("" + lotteryRemainNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void lottery() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking call on the worker thread. The reply goes to case 3.
                String lotteryResult = SJDsdkManager.lottery(ACTIVITYID, apkType, JSESSIONID);
                handler.sendMessage(handler.obtainMessage(3, lotteryResult));
            }
        }).start();
    }

    public void lotteryBack(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Unlike the init response, these keys are required. A missing key throws before
                // the spin starts, which leaves the pointer clickable and closes the click dialog.
                lotteryRemainNum = jsonObject.getInt("lotteryRemainNum");
                tvLotteryNum.setText("" + lotteryRemainNum);

                prize_level = jsonObject.getString("prize_level");
                activityListId = jsonObject.getInt("activityListId");
                dynamic_pic = jsonObject.getString("dynamic_pic");
                static_pic = jsonObject.getString("static_pic");
                //开始播放动画
                ivPointer.setClickable(false);
                Glide.with(mActivity)
                        .load(dynamic_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // No animation to wait for: the draw's result is shown at once.
                                handler.sendEmptyMessage(2);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The total spin time is the sum of all frame delays. For example,
                                // 20 frames of 50 ms give 1000 ms, so case 2 fires one second
                                // after the GIF is ready.
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                GifDecoder decoder = gifDrawable.getDecoder();
                                Integer time = 0;
                                for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                                    time += decoder.getDelay(i);
                                }
                                handler.sendEmptyMessageDelayed(2, time);
                                // Returning false lets Glide still put the GIF into the target.
                                return false;
                            }
                        })
                        .into(new GlideDrawableImageViewTarget(ivPointer, 1));
            } catch (Exception e) {
                e.printStackTrace();
                if (TurnDialogActivity.instance != null) {
                    TurnDialogActivity.instance.finish();
                }
            }
        } else if (TurnDialogActivity.instance != null) {
            TurnDialogActivity.instance.finish();
        }
    }


    /**
     * Handles the rule, get-count and pointer buttons, telling them apart by view id.
     */
    public class ivBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_turn_rule_btn) {
                Intent intent = new Intent(mActivity, TurnDialogActivity.class);
                intent.putExtra("pageType", "rule");
                startActivity(intent);
            } else if (v.getId() == R.id.iv_turn_get_num_btn) {
                Class clazz;
                // On a pad, apkType "xxtbkt" picks the V2 QR screen and any other type picks the
                // QR screen. On other devices, a channel starting with "3jidi_phone_" picks the
                // phone payment screen, and otherwise the same apkType rule applies.
                if (ToolUtils.isPad(mActivity)) {
                    if (TextUtils.equals("xxtbkt", apkType)) {
                        clazz = PaymentOneQR_V2_Activity.class;
                    } else {
                        clazz = PaymentOneQRActivity.class;
                    }
                } else {
                    if (channelType.startsWith("3jidi_phone_")) {
                        clazz = PhonePaymentActivity.class;
                    } else {
                        if (TextUtils.equals("xxtbkt", apkType)) {
                            clazz = PaymentOneQR_V2_Activity.class;
                        } else {
                            clazz = PaymentOneQRActivity.class;
                        }
                    }
                }
                Intent intent = new Intent(mActivity, clazz);
                intent.putExtra("apkType", apkType);//应用类型
                intent.putExtra("channelType", channelType);//渠道信息
                intent.putExtra("JSESSIONID", JSESSIONID);
                intent.putExtra("packageName", (String) SharedPreferencesUtils.getParam(mActivity, "packageName", ""));
                // The order source is the stored fromType plus "TurnAD". For example, a stored
                // "abc" becomes "abcTurnAD".
                intent.putExtra("orderFrom", (String) SharedPreferencesUtils.getParam(mActivity, "fromType", "") + "TurnAD");
                intent.putExtra("entityId", "TurnID");//详情到订单，id
                // The stored day count, default 0, is sent as a string, such as "0".
                intent.putExtra("days", "" + SharedPreferencesUtils.getParam(mActivity, "days", 0));
                intent.putExtra("isOpenPayment", true);
                // Started from the fragment, so the fragment's onActivityResult receives the pay
                // request code.
                startActivityForResult(intent, Constans.PAY_REQUEST_PAY_CASH_CODE);
            } else if (v.getId() == R.id.iv_pointer_image) {
                // With no draws left, the pointer image is reset and the "null_num" dialog opens,
                // carrying isFree.
                if (lotteryRemainNum == 0) {
                    Glide.with(mActivity)
                            .load(R.drawable.turn_pointer_default)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPointer);

                    Intent intent = new Intent(mActivity, TurnDialogActivity.class);
                    intent.putExtra("isFree", isFree);
                    intent.putExtra("pageType", "null_num");
                    startActivity(intent);
                } else {
                    // Opens the "click" dialog and starts the draw. The count is not lowered here;
                    // the new value comes from the lottery reply.
                    Intent intent = new Intent(mActivity, TurnDialogActivity.class);
                    intent.putExtra("pageType", "click");
                    startActivity(intent);
                    lottery();
                }
            }
        }
    }
}
