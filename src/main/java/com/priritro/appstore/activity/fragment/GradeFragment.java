/*
 * Builds one menu page of a topic. On the first lazy load, a worker thread fetches the groups:
 * those of the menu argument, or, when there is no menu, those of the ztGroupId argument. For
 * menus whose group_type ends in "kx", it also fetches each group's course list. Back on the main
 * thread, it makes one child page per group through page(), which subclasses override, and
 * GroupTabs.show binds the tabs and the pager. page() reads menu and the grade fields, which
 * lazyLoad sets before any page is built.
 */
package com.priritro.appstore.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.ZhztInfoMenu;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.sdk.manager.SJDsdkManager;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One menu page of a topic: the menu's groups as tabs over one child page each, the child chosen by
 * the menu's group_type. Without a menu it shows the groups of "ztGroupId".
 */
public class GradeFragment extends BaseFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These fields are read by page() and by overrides of it, and are set in lazyLoad before the
     * groups are requested.
     */
    protected ZhztInfoMenu menu;
    protected String gradeId;
    protected String ztType;
    protected String fromType;
    private boolean loaded;
    /** The course lists of "kx" groups, fetched with the groups. */
    private final Map<Ztgroup, ArrayList<CourseResultRes>> courseLists = new HashMap<Ztgroup, ArrayList<CourseResultRes>>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_grade;
    }

    @Override
    protected void lazyLoad(View view) {
        if (loaded) {
            return;
        }
        loaded = true;
        // Missing arguments count as an empty bundle: every value below is then null, and the
        // groups come from ztgroupByGroupId with a null id.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        menu = (ZhztInfoMenu) arguments.getSerializable("zhztInfoMenus");
        gradeId = arguments.getString("gradeId");
        ztType = arguments.getString("zt_type");
        fromType = arguments.getString("fromType");
        final String ztGroupId = arguments.getString("ztGroupId");
        final String apkType = (String) SharedPreferencesUtils.getParam(mActivity, ConfigUtils.APK_TYPE, "");
        final String session = preferencesManager.getAuthority();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = menu != null ? SJDsdkManager.ztgroup(menu.getId(), apkType, session)
                        : SJDsdkManager.ztgroupByGroupId(ztGroupId, apkType, session);
                final List<Ztgroup> groups = new ArrayList<Ztgroup>();
                try {
                    JSONArray array = new JSONArray(reply);
                    for (int i = 0; i < array.length(); i++) {
                        // Groups are parsed one at a time, so a failure part of the way through
                        // keeps the groups parsed before it.
                        Ztgroup group = FinalJson.changeToObject(array.getString(i), Ztgroup.class);
                        groups.add(group);
                        // For "kx" menus, each group's course list is fetched here on the worker,
                        // one request per group. page() later looks it up with the same group
                        // object.
                        if (groupType().endsWith("kx")) {
                            courseLists.put(group, courseList(group));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            List<Fragment> pages = new ArrayList<Fragment>();
                            for (int i = 0; i < groups.size(); i++) {
                                pages.add(page(groups.get(i), i));
                            }
                            GroupTabs.show((BaseActivity) mActivity, (RadioGroup) findViewById(R.id.rg_grade_fragment_tabs),
                                    (ViewPager) findViewById(R.id.vp_grade_fragment), getChildFragmentManager(), groups, pages);
                        }
                    }
                });
            }
        }).start();
    }

    private String groupType() {
        // A missing menu or group_type becomes "", which matches no suffix, so page() falls back
        // to CourseFragment_v2.
        return menu == null || menu.getGroup_type() == null ? "" : menu.getGroup_type();
    }

    /** The child page of a group, by the menu's group_type. */
    protected Fragment page(Ztgroup group, int position) {
        String groupType = groupType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ztgroup", group);
        bundle.putInt("position", position);
        bundle.putString("gradeId", gradeId);
        bundle.putString("zt_type", ztType);
        bundle.putString("fromType", fromType);
        Fragment page;
        // The suffixes are tested in the order "tbdc", "qm", "kx". Example: a group_type of
        // "sx_qm" gives a TermReview_Fragment.
        if (groupType.endsWith("tbdc")) {
            page = new TbWordFragment();
        } else if (groupType.endsWith("qm")) {
            bundle.putString("apk_type", (String) SharedPreferencesUtils.getParam(mActivity, ConfigUtils.APK_TYPE, ""));
            bundle.putString("channel_type", (String) SharedPreferencesUtils.getParam(mActivity, ConfigUtils.CHANNEL_TYPE, ""));
            page = new TermReview_Fragment();
        } else if (groupType.endsWith("kx")) {
            bundle.putSerializable("list", courseLists.get(group));
            page = new SchoolOpens_Fragment();
        } else {
            // This branch returns early: CourseFragment_v2 takes its data through its constructor,
            // and the bundle built above is not attached.
            return new CourseFragment_v2(group, position, gradeId, preferencesManager, ztType);
        }
        page.setArguments(bundle);
        return page;
    }

    private ArrayList<CourseResultRes> courseList(Ztgroup group) {
        ArrayList<CourseResultRes> list = new ArrayList<CourseResultRes>();
        try {
            // Any failure gives an empty list, which is still stored for the group.
            String reply = SJDsdkManager.course(group.getZhztinfoid(), "1", "60", "video", preferencesManager.getAuthority());
            list.addAll(JsonLists.of(new JSONObject(reply).getJSONArray("result"), CourseResultRes.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // Drops the queued post, so no pages are built after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
