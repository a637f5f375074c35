/*
 * Fetches the grade's groups on a worker thread, using the stored apk type and session. Back on
 * the main thread, it builds a TbWordFragment for each group, passing the group, the grade id and
 * the source "tbdc". The groups and pages then go to GroupTabs, which links the radio tabs with
 * the pager. A failed or empty fetch shows a toast instead of tabs.
 */
package com.priritro.appstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.fragment.TbWordFragment;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A grade's word units: one tab and one TbWordFragment page per group of the grade "entityId".
 */
public class EnglishSubjectActivity extends BaseActivity {

    /**
     * Main-looper handler that carries the loaded groups to the UI thread; it is cleared in
     * onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_subject);
        final String entityId = getIntent().getStringExtra("entityId");
        final String apkType = (String) SharedPreferencesUtils.getParam(this, ConfigUtils.APK_TYPE, "");
        final String session = appPreferences.getAuthority();
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // addAll runs only after the whole array has parsed, so a failure leaves the list
                // empty, never null or half filled, and showGroups needs only the isEmpty check.
                final List<Ztgroup> groups = new ArrayList<Ztgroup>();
                try {
                    groups.addAll(JsonLists.of(new JSONArray(SJDsdkManager.ztgroup(entityId, apkType, session)), Ztgroup.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // Skipped while the activity is finishing, so no pages are added to a
                        // screen that is closing.
                        if (!isFinishing()) {
                            showGroups(entityId, groups);
                        }
                    }
                });
            }
        }).start();
    }

    private void showGroups(String entityId, List<Ztgroup> groups) {
        // With no groups, a short toast is shown and the tabs and pager stay empty.
        if (groups.isEmpty()) {
            Toast.makeText(this, "该页面暂时没有数据，请稍后重试!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Built in group order, so page i shows group i.
        List<Fragment> pages = new ArrayList<Fragment>();
        for (Ztgroup group : groups) {
            Bundle bundle = new Bundle();
            // The whole group object goes in as a Serializable, not just its id.
            bundle.putSerializable("ztgroup", group);
            bundle.putString("gradeId", entityId);
            bundle.putString("fromType", "tbdc");
            TbWordFragment page = new TbWordFragment();
            page.setArguments(bundle);
            pages.add(page);
        }
        GroupTabs.show(this, (RadioGroup) findViewById(R.id.rg_english_subject_tabs),
                (ViewPager) findViewById(R.id.vp_english_subject), getSupportFragmentManager(), groups, pages);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
