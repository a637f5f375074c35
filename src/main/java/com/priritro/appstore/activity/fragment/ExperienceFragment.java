/*
 * Shows a grid of trial courses. lazyLoad wires the MainUpView focus highlight and reads the tab
 * position; initData then fetches the course config on a background thread and passes the raw
 * reply to handler as message 100. The handler parses the reply into resultRes with its Config
 * list and only then installs the adapter and item listeners, so clicks and selections see a
 * populated resultRes. Selecting an item moves the highlight, and clicking one opens
 * VideoAuthActivity for that course.
 */
package com.priritro.appstore.activity.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.adapter.ExperienceAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ConfigResultRes;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.MainUpView;

import java.util.ArrayList;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private ArrayList<Config> configs;

    private GridView mGridView;
    private MainUpView mMainUpView;

    /**
     * Previously selected cell, passed to setFocusView so the highlight moves from it to the new
     * one.
     */
    private View mOldView = null;
    private int position;
    private EffectNoDrawBridge bridget;

    private ExperienceAdapter mAdapter;
    private ConfigResultRes resultRes;

    @Override
    protected int setContentView() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void lazyLoad(View view) {
        mGridView = (GridView) view.findViewById(R.id.gv_experience_fragement_gridview);
        mMainUpView = (MainUpView) view.findViewById(R.id.mainUpView);
        // The bridge draws the white_light_10 frame around the focused cell with 15 px padding on
        // each side and animates moves over 200 ms; bringToFront keeps the frame above the grid.
        mMainUpView.setEffectBridge(new EffectNoDrawBridge());
        bridget = mMainUpView.getEffectBridge();
        bridget.setTranDurAnimTime(200);
        mMainUpView.setUpRectResource(R.drawable.white_light_10);// 设置移动边框的图片.
        mMainUpView.setDrawUpRectPadding(new Rect(15, 15, 15, 15));
        mMainUpView.bringToFront();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }

        initData();
    }


    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apk_type = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
                String channel_type = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
                // Config request for the OTT_FREE list with the stored apk and channel types and
                // the auth value; the result string is posted unparsed.
                String result = SJDsdkManager.config("OTT_FREE", apk_type, channel_type, "1", "12", 0, preferencesManager.getAuthority());
                handler.obtainMessage(100, result).sendToTarget();
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An empty or null reply shows the no-courses toast instead of building the grid.
            if (msg.what == 100 && !TextUtils.isEmpty((String) msg.obj)) {
                try {
                    resultRes = FinalJson.changeToObject((String) msg.obj, ConfigResultRes.class);
                    configs = new ArrayList<>();
                    // The result array is parsed again, item by item, into Config objects, and
                    // that list replaces the configs in resultRes; a reply without a result array
                    // throws JSONException and ends in the toast.
                    JSONArray array = new JSONObject((String)msg.obj).getJSONArray("result");
                    if (array != null) {
                        for(int i=0;i<array.length();i++){
                            Config config = FinalJson.changeToObject(array.optString(i), Config.class);
                            configs.add(config);
                        }
                    }else{
                        return;
                    }

                    resultRes.setConfigs(configs);

                    mGridView.setOnItemSelectedListener(ExperienceFragment.this);
                    mGridView.setOnItemClickListener(ExperienceFragment.this);
                    mAdapter = new ExperienceAdapter(mActivity, resultRes);
                    // Focus-up from the grid goes to the view whose id is TAB_ID plus this
                    // fragment's position.
                    mGridView.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
                    mGridView.setAdapter(mAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "暂时没有体验课程", Toast.LENGTH_LONG).show();
                }

            }else{
                Toast.makeText(mActivity, "暂时没有体验课程", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.requestFocus();
        Intent intent = new Intent(mActivity, VideoAuthActivity.class);
        // The position parameter shadows the field and indexes the configs in resultRes; isFree is
        // added only when is_publish is "1", and otherwise the extra is absent.
        if ("1".equals(resultRes.getConfigs().get(position).getIs_publish())) {
            intent.putExtra("isFree", true);
        }
        intent.putExtra("course_play_grade_id", resultRes.getConfigs().get(position).getEntitygrade());
        intent.putExtra("course_play_video_id", resultRes.getConfigs().get(position).getEntityId());
        mActivity.startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null view is ignored, so mOldView keeps the last real cell.
        if (view == null) {
            return;
        }
        mMainUpView.setFocusView(view, mOldView, 1.0f);
        mOldView = view;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
