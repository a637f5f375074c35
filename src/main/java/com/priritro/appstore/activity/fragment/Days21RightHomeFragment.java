/*
 * Shows one page of a multi-day course view: an intro video, a course note, a grid of course
 * items, a two-part progress bar and a sign-in button. lazyLoad reads the page arguments and binds
 * the views. It plays the video only when the host ViewPager is on this page, posts progress
 * updates through ProgressThread, groups allLists into three buckets for the grid adapter, and
 * asks the server for the sign state via getSign. Server calls run on plain threads, and the sign
 * state comes back to the UI through handler as message 100; stopLoad releases the video when the
 * page is hidden.
 */
package com.priritro.appstore.activity.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.R;
import com.priritro.appstore.adapter.Days21RightHomeAdapter;
import com.priritro.appstore.manager.view.CustomGridView;
import com.priritro.appstore.manager.view.CustomImageView;
import com.priritro.appstore.manager.view.CustomVideoView;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.sdk.manager.SJDsdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Days21RightHomeFragment extends BaseFragment {

    private CustomVideoView mVideoVV;// 视频播放
    private MediaController controller;// 视频控制条
    private ImageView mVideoVVFinishBg;// 视频播放完毕后的图片
    private ImageView mSignIV;// 签到
    private CustomGridView mCustomGV;// 课程列表
    private TextView mNoteTV;// 课程介绍
    private ImageView mProgressBgIV;// 进度的底色(带线)
    private CustomImageView mProgressCIV;// 进度色(带色带线)
    private CustomImageView mProgressThumbCIV;// 进度色(带圆点缩略图)

    /**
     * Bound to the main looper, so runnables posted from ProgressThread run on the UI thread,
     * where the progress views can be changed.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CourseResultRes signZhztList = null;
    private List<CourseResultRes> allLists = null;
    private Integer position;
    /**
     * Fed to updatePercent as the filled amount; it starts from the on_count argument and grows by
     * one on each sign-in click.
     */
    private Integer on_count = 0;
    private Integer dayNum;
    private Integer sign_number;
    /**
     * Last sign state read from the server; stays at its previous value when a reply lacks
     * is_sign.
     */
    private boolean is_sign = false;
    private String topicsId;
    private String zt_type;

    /**
     * Stops and suspends playback, hides the view and drops both references; lazyLoad binds
     * mVideoVV again from the layout, and onInfo checks it for null because stopLoad may already
     * have cleared it.
     */
    @Override
    protected void stopLoad() {
        Log.d("TAG", "Fragment" + position + "已经对用户不可见，可以停止加载数据");
        if (mVideoVV != null) {
            mVideoVV.pause();
            mVideoVV.stopPlayback();
            mVideoVV.suspend();
            mVideoVV.setVisibility(View.INVISIBLE);
            mVideoVV = null;
        }
        if (controller != null) {
            controller = null;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_days21_right_home;
    }

    @Override
    protected void lazyLoad(View view) {
        // Arguments are read only when present, but the code below uses signZhztList, position and
        // dayNum without further checks, so the caller must supply them.
        Bundle extras = getArguments();
        if (getArguments() != null) {
            signZhztList = (CourseResultRes) extras.getSerializable("signZhztList");
            allLists = (List<CourseResultRes>) extras.getSerializable("allLists");
            position = extras.getInt("position");
            on_count = extras.getInt("on_count");
            dayNum = extras.getInt("dayNum");
            sign_number = extras.getInt("sign_number");
            topicsId = extras.getString("topicsId");
            zt_type = extras.getString("zt_type");
        }
        Log.d("TAG", "Fragment" + position + (isInit ? "已经初始并已经显示给用户可以加载数据" : "没有初始化不能加载数据") + ">>>>>>>>>>>>>>>>>>>");

        mVideoVVFinishBg = (ImageView) view.findViewById(R.id.fragment_days21_right_home_video_finish_bg);
        mVideoVV = (CustomVideoView) view.findViewById(R.id.fragment_days21_right_home_video_vv);
        mNoteTV = (TextView) view.findViewById(R.id.fragment_days21_right_home_note_tv);
        mProgressBgIV = (ImageView) view.findViewById(R.id.fragment_days21_right_home_progress_bar_bg_iv);
        mProgressCIV = (CustomImageView) view.findViewById(R.id.fragment_days21_right_home_progressBar);
        // 设置圆角弧度
        mProgressCIV.setRadiusDp(3);
        mProgressThumbCIV = (CustomImageView) view.findViewById(R.id.fragment_days21_right_home_progressBar_thumb);
        mProgressThumbCIV.setRadiusDp(3);

        mCustomGV = (CustomGridView) view.findViewById(R.id.fragment_days21_right_home_gv);
        mCustomGV.setPadding(0, 0, (int) getResources().getDimension(R.dimen.w_20), 0);
        mSignIV = (ImageView) view.findViewById(R.id.fragment_days21_right_home_sign_iv);

        // Only the page the host pager currently shows starts its video, and only when both the
        // video URL and the finish-image URL are non-empty.
        ViewPager mHomeRightVP = (ViewPager) mActivity.findViewById(R.id.view_days21_right_home_vp);
        if (mHomeRightVP.getCurrentItem() == position) {
            String videoURL = signZhztList.getPictureHd();
            String videoBg = signZhztList.getPictureSd();
            if (!TextUtils.isEmpty(videoURL) && !TextUtils.isEmpty(videoBg)) video(videoURL, videoBg);
        }

        // 一开始加载静态UI时，标记day箭头位置
        new ProgressThread().start();

        //由下一级跳回到上一级,如果想焦点跳到第一个可获焦的位置，则设置如下属性
        mCustomGV.setNextFocusUpId(position + 2457);

        // 课程介绍
        mNoteTV.setText(signZhztList.getNote());

        // Splits allLists into at most three lists keyed v_t_1 (displayorder 1 or 4), v_t_2 (2 or
        // 5) and v_t_3 (anything else), keeping source order; orders 1,5,3,4 give v_t_1=[1,4],
        // v_t_2=[5], v_t_3=[3], and a key exists only if some item fell into it. The sign listener
        // and getSign are set up only when the list is non-empty.
        if (allLists != null && allLists.size() > 0) {

            Map<String, List<CourseResultRes>> mapList = new HashMap<>();
            for (CourseResultRes l : allLists) {
                if (l.getDisplayorder() == 1 || l.getDisplayorder() == 4) {
                    List<CourseResultRes> syns;
                    if (mapList.containsKey("v_t_1")) {
                        syns = mapList.get("v_t_1");
                    } else {
                        syns = new ArrayList<>();
                    }
                    syns.add(l);
                    // The put is needed the first time a key's list is created; for an existing
                    // key it stores the same list again.
                    mapList.put("v_t_1", syns);
                } else if (l.getDisplayorder() == 2 || l.getDisplayorder() == 5) {
                    List<CourseResultRes> syns;
                    if (mapList.containsKey("v_t_2")) {
                        syns = mapList.get("v_t_2");
                    } else {
                        syns = new ArrayList<>();
                    }
                    syns.add(l);
                    mapList.put("v_t_2", syns);
                } else {
                    List<CourseResultRes> syns;
                    if (mapList.containsKey("v_t_3")) {
                        syns = mapList.get("v_t_3");
                    } else {
                        syns = new ArrayList<>();
                    }
                    syns.add(l);
                    mapList.put("v_t_3", syns);
                }
            }
            Days21RightHomeAdapter days21RightHomeAdapter = new Days21RightHomeAdapter(mActivity, mapList, position, zt_type);
            mCustomGV.setAdapter(days21RightHomeAdapter);


            // 签到
            mSignIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Incremented before ProgressThread runs, so the filled bar already includes
                    // this sign-in.
                    on_count += 1;
                    // 进度条
                    new ProgressThread().start();
                    // Gives the button its done look and turns off focus and clicks, so the same
                    // button cannot trigger a second sign-in.
                    mSignIV.setBackgroundResource(R.drawable.days21_right_home_sign_finish);
                    mSignIV.setFocusable(false);
                    mSignIV.setFocusableInTouchMode(false);
                    mSignIV.setClickable(false);
                    // 右侧签到信息
                    TextView mActSignTV = (TextView) mActivity.findViewById(R.id.act_days21_sign_tv);
                    // sign_number itself is not changed; with sign_number 5 the label reads 签到：6天,
                    // with the count in yellow.
                    String textStr = "签到：<font color=\"#ffff00\">" + (sign_number + 1) + "天</font>";
                    mActSignTV.setText(Html.fromHtml(textStr));

                    // Sends the sign-in log off the UI thread; its result is never read, so the UI
                    // changes above happen whatever the server replies.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("uCode", (String) SharedPreferencesUtils.getParam(mActivity, "uCode", ""));
                            params.put("list_group", signZhztList.getList_group());
                            params.put("zhztinfoid", topicsId);
                            SJDsdkManager.inser21daylog(params);
                        }
                    };
                    new Thread(runnable).start();
                }
            });

            getSign();
        }
    }

    // 视频播放
    private void video(String videoURL, String videoBg) {
        // Plays with the controller hidden and the view neither clickable nor focusable; on
        // completion it swaps to the finish image, which Glide loads from videoBg.
        if (!TextUtils.isEmpty(videoURL)) {
            Uri uri = Uri.parse(videoURL);
            controller = new MediaController(mActivity);
            // 不显示控制条
            controller.setVisibility(View.INVISIBLE);
            mVideoVV.setVisibility(View.VISIBLE);
            mVideoVVFinishBg.setVisibility(View.GONE);
            // 这样点击不显示控制条
            mVideoVV.setClickable(false);
            mVideoVV.setFocusable(false);
            mVideoVVFinishBg.setClickable(false);
            mVideoVVFinishBg.setFocusable(false);
            mVideoVV.setVideoURI(uri);
            mVideoVV.clearFocus();
            // 视频播放完毕回调
            mVideoVV.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mVideoVV.setVisibility(View.GONE);
                    mVideoVVFinishBg.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(videoBg).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(mVideoVVFinishBg);
                }
            });

            // 视频开始渲染时去掉背景色
            mVideoVV.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The background is cleared again at the first rendered frame; onInfo returns
                    // true for every info event.
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                if (mVideoVV != null) {
                                    mVideoVV.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                            return true;
                        }
                    });
                }
            });

            // 设置播放错误时是否回调OnCompletionListener
            mVideoVV.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;// 返回true时，就不会回调OnCompletionListener()
                }
            });
            if (null != mVideoVV) {
                mVideoVV.setBackgroundColor(Color.TRANSPARENT);
            }
            if (null != mVideoVV)
                mVideoVV.start();
        }
    }

    /**
     * 更新进度(线)
     */
    public void updatePercent(int now, float sum) {
        mProgressCIV.setVisibility(View.VISIBLE);
        // now is promoted to float, so the division is not truncated; sum is the full bar length
        // in the same units as now.
        float ratio = now / sum;//百分比
        int width = mProgressBgIV.getWidth();// 进度条的宽度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mProgressCIV.getLayoutParams();
        // width * (1 - ratio) is the unfilled part, so lp.width ends as the filled part; width 300
        // and ratio 0.25 gives unfilled 225 and lp.width 75. getWidth() is 0 before layout, which
        // leaves the bar at zero width.
        int unfilled = (int) (width * (1 - ratio));
        lp.width = (width - unfilled);
        mProgressCIV.setLayoutParams(lp);
        mProgressCIV.postInvalidate();
    }

    /**
     * 更新位置(点)
     */
    public void updatePercent2(int now, float sum) {
        mProgressThumbCIV.setVisibility(View.VISIBLE);
        float ratio = now / sum;//百分比
        int width = mProgressBgIV.getWidth();// 进度条的宽度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mProgressThumbCIV.getLayoutParams();
        // Same ratio as updatePercent, but it moves the dot: leftMargin is the filled length minus
        // the w_15 dimension. Width 300, now 14 and sum 28 give ratio 0.5, unfilled 150 and
        // leftMargin 150 minus w_15.
        int unfilled = (int) (width * (1 - ratio));
        lp.leftMargin = (int) (width - unfilled - getResources().getDimension(R.dimen.w_15));
        mProgressThumbCIV.setLayoutParams(lp);
        mProgressThumbCIV.postInvalidate();
    }

    /**
     * Does no work of its own off the UI thread; it only posts one update to mMainHandler, which
     * reads the fragment's fields when that runnable runs.
     */
    private class ProgressThread extends Thread {

        @Override
        public void run() {
            super.run();
            // UI操作
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The bar spans totalDayNum times 7 units; the filled part is on_count and the
                    // dot sits at (dayNum+1)*7. For example, totalDayNum 3 gives 21, and dayNum 0
                    // puts the dot at 7, one third along.
                    float totalNum = getArguments().getInt("totalDayNum") * 7;
                    updatePercent(on_count, totalNum);
                    updatePercent2((dayNum + 1) * 7, totalNum);
                }
            });
        }
    }

    /** 签到显示 */
    public void getSign() {
        // Fetches the sign state on a new thread, sending the session cookie with the user code,
        // group and topic id, and hands the raw reply to handler as message 100.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uCode", (String) SharedPreferencesUtils.getParam(mActivity, "uCode", ""));
                params.put("list_group", signZhztList.getList_group());
                params.put("zhztinfoid", topicsId);
                params.put("Cookie", preferencesManager.getAuthority());
                String result = SJDsdkManager.getSign(params);
                handler.obtainMessage(100, result).sendToTarget();
            }
        }).start();
    }
    /**
     * canelDialog runs for every message before the switch; only what 100 is acted on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            canelDialog();
            switch (msg.what) {
                case 100:
                    getSignBack((String) msg.obj);
                    break;
            }
        }
    };
    /**
     * A reply that is not JSON, or null, is caught and only logged, leaving is_sign and the button
     * unchanged; when is_sign is true, the button gets the same done state as after a click.
     */
    public void getSignBack(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("is_sign")){
                is_sign = jsonObject.getBoolean("is_sign");
            }
            if (is_sign) {
                mSignIV.setBackgroundResource(R.drawable.days21_right_home_sign_finish);
                mSignIV.setFocusable(false);
                mSignIV.setFocusableInTouchMode(false);
                mSignIV.setClickable(false);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
