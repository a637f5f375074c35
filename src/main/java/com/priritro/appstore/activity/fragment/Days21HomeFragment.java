/*
 * Shows a 21-day plan. On the first lazy load, a worker thread fetches the user's plan summary and
 * the per-day logs. On the main thread it then fills the sign label, a calendar list and a
 * ViewPager with one Days21RightHomeFragment per day. The calendar and the pager are kept in step
 * both ways: choosing a row moves the pager, and a page change marks that row in the calendar
 * adapter. Both start at today's index.
 */
package com.priritro.appstore.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.Days21RightHomeRiLiAdapter;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ZhztList21DayLogVO;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 21-day plan of the tab's topic ("config" entityId): the user's progress and sign label, the
 * calendar column and one Days21RightHomeFragment page per day.
 */
public class Days21HomeFragment extends BaseFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards lazyLoad so that the requests run only once per fragment instance, however often it
     * is called.
     */
    private boolean loaded;

    @Override
    protected int setContentView() {
        return R.layout.fragment_days21_home;
    }

    @Override
    protected void lazyLoad(View view) {
        if (loaded) {
            return;
        }
        loaded = true;
        final String topicsId = ((Config) getArguments().getSerializable("config")).getEntityId();
        // Both requests take the same params: the user code from preferences, the topic id, and
        // the session under "Cookie".
        final Map<String, String> params = new HashMap<String, String>();
        params.put("uCode", (String) SharedPreferencesUtils.getParam(mActivity, "uCode", ""));
        params.put("zhztinfoid", topicsId);
        params.put("Cookie", preferencesManager.getAuthority());
        // The dialog is closed in the main-thread post whether or not the requests succeed.
        showDialog(mActivity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject message = null;
                final List<ZhztList21DayLogVO> days = new ArrayList<ZhztList21DayLogVO>();
                try {
                    // The two calls run in order. If the first one fails, the second is skipped
                    // and message stays null, so show() reports no data.
                    message = new JSONObject(SJDsdkManager.findDay21UserMsg(params));
                    days.addAll(JsonLists.of(new JSONArray(SJDsdkManager.selectDayLogVO(params)), ZhztList21DayLogVO.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject user = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        canelDialog();
                        // Views are built only while the fragment is still attached, because
                        // show() needs its views and mActivity.
                        if (isAdded()) {
                            show(topicsId, user, days);
                        }
                    }
                });
            }
        }).start();
    }

    private void show(String topicsId, JSONObject user, List<ZhztList21DayLogVO> days) {
        // Needs a user summary and at least one day; this also keeps days.size() - 1 below from
        // becoming -1.
        if (user == null || days.isEmpty()) {
            showToast(getString(R.string.no_data));
            return;
        }
        // optInt gives 0 for a missing key, so a summary without dayNum starts at the first day.
        int dayNum = user.optInt("dayNum");
        int signNumber = user.optInt("sign_number");
        ((TextView) findViewById(R.id.act_days21_sign_tv)).setText(
                Html.fromHtml("签到：<font color=\"#ffff00\">" + signNumber + "天</font>"));
        List<Fragment> pages = new ArrayList<Fragment>();
        // Every page gets the same summary numbers, plus its own index and that day's two lists.
        for (int i = 0; i < days.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("signZhztList", days.get(i).getGroupLists());
            bundle.putSerializable("allLists", days.get(i).getLists());
            bundle.putInt("position", i);
            bundle.putInt("on_count", user.optInt("on_count"));
            bundle.putInt("dayNum", dayNum);
            bundle.putInt("sign_number", signNumber);
            bundle.putString("topicsId", topicsId);
            bundle.putString("zt_type", "day21");
            bundle.putInt("totalDayNum", user.optInt("totalDayNum"));
            Days21RightHomeFragment page = new Days21RightHomeFragment();
            page.setArguments(bundle);
            pages.add(page);
        }
        final ViewPager pager = (ViewPager) findViewById(R.id.view_days21_right_home_vp);
        final Days21RightHomeRiLiAdapter calendarAdapter = new Days21RightHomeRiLiAdapter(mActivity, days, dayNum);
        ListView calendar = (ListView) findViewById(R.id.act_days21_rili_iv);
        calendar.setAdapter(calendarAdapter);
        // Today's index is dayNum capped at the last day. Example: dayNum 25 with 21 days gives
        // 20, and dayNum 3 gives 3.
        int today = Math.min(dayNum, days.size() - 1);
        calendar.setSelection(today);
        // Both row selection (D-pad focus) and a click move the pager to that row's page.
        AdapterView.OnItemSelectedListener choose = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        calendar.setOnItemSelectedListener(choose);
        calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pager.setCurrentItem(position);
            }
        });
        pager.setAdapter(new FragmentsAdapter(getChildFragmentManager(), pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                calendarAdapter.changeSelected(position);
            }
        });
        // The adapter and the page listener are set before this call. So when today is not 0,
        // onPageSelected runs and the calendar highlight matches the page.
        pager.setCurrentItem(today);
    }

    @Override
    public void onDestroy() {
        // Drops a result that is still queued, so show() does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
