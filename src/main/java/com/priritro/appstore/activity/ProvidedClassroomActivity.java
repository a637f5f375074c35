/*
 * Fetches the head menu on a worker thread, using the apk type, channel type, app version code and
 * session. Back on the main thread, it turns each menu entry into a page and hands the menu, the
 * pages and TAB_ID to GroupTabs, which links the tab bar with the pager. The page list is kept so
 * onActivityResult can pass results to the attached pages. A failed or empty fetch shows a no-data
 * toast and builds no tabs.
 */
package com.priritro.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.fragment.ArticleFragment;
import com.priritro.appstore.activity.fragment.BaoBei_Home_Fragment;
import com.priritro.appstore.activity.fragment.Days21HomeFragment;
import com.priritro.appstore.activity.fragment.ExperienceFragment;
import com.priritro.appstore.activity.fragment.HomeFragment;
import com.priritro.appstore.activity.fragment.Home_v2_Fragment;
import com.priritro.appstore.activity.fragment.Home_v3_Fragment;
import com.priritro.appstore.activity.fragment.MockTestFragment;
import com.priritro.appstore.activity.fragment.TurnFragment;
import com.priritro.appstore.activity.fragment.UserFragment;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.ott.constants.OttConstants;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The classroom home: one tab (view id 2184 + i) and one page per entry of the head menu, the page
 * chosen by the entry's kind.
 */
public class ProvidedClassroomActivity extends BaseActivity {

    /** The id of the first head-menu tab; the pages send focus up to 2184 + their position. */
    public static final int TAB_ID = 2184;
    /**
     * Menu kinds that all open HomeFragment.
     */
    private static final List<String> HOME_KINDS = Arrays.asList("module_8", "module_4", "module_9", "module_2X4", "module_3X3");
    /**
     * Menu kinds that all open Home_v2_Fragment.
     */
    private static final List<String> HOME_V2_KINDS = Arrays.asList("module_v2", "grade_xx", "grade_cgz");

    /**
     * Main-looper handler that carries the menu to the UI thread; it is cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in showMenu in menu order, so pages.get(i) belongs to menu entry i.
     */
    private final List<Fragment> pages = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provided_classroom);
        String extraApk = getIntent().getStringExtra("apkType");
        String extraChannel = getIntent().getStringExtra("channelType");
        // An extra that is empty or missing, as when this screen is opened other than through
        // switchToClassroom, falls back to the stored value.
        final String apkType = TextUtils.isEmpty(extraApk) ? (String) SharedPreferencesUtils.getParam(this, ConfigUtils.APK_TYPE, "") : extraApk;
        final String channelType = TextUtils.isEmpty(extraChannel) ? (String) SharedPreferencesUtils.getParam(this, ConfigUtils.CHANNEL_TYPE, "") : extraChannel;
        // The version code is parsed to an Integer on the main thread before the fetch starts.
        final Integer versionCode = Integer.parseInt(SystemUtils.getVersionCode(this));
        final String session = appPreferences.getAuthority();
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Config> menu = new ArrayList<Config>();
                try {
                    // A failed call or parse leaves the menu empty, and showMenu treats that as no
                    // data.
                    menu.addAll(JsonLists.of(new JSONArray(SJDsdkManager.config(OttConstants.homeV2HeadMenu, apkType, channelType,
                            null, null, versionCode, session)), Config.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        showMenu(menu);
                    }
                });
            }
        }).start();
    }

    private void showMenu(List<Config> menu) {
        if (menu.isEmpty()) {
            Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        // Pages are built in menu order, so entry i, page i and tab TAB_ID + i line up.
        for (int i = 0; i < menu.size(); i++) {
            pages.add(page(menu.get(i), i));
        }
        GroupTabs.show(this, (RadioGroup) findViewById(R.id.rg_provided_classroom_tabs),
                (ViewPager) findViewById(R.id.vp_provided_classroom), getSupportFragmentManager(), TAB_ID, menu, pages);
        // Focus starts on the first tab, whose view id is TAB_ID.
        findViewById(TAB_ID).requestFocus();
    }

    /** The page of a head-menu entry, by its kind (and its title for the user page). */
    private Fragment page(Config config, int position) {
        // A null kind becomes "", which matches none of the kinds below and falls through to
        // Home_v3_Fragment unless the title is the mine title.
        String kind = config.getKind() == null ? "" : config.getKind();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("config", config);
        Fragment page;
        // The title is checked before the kind, so an entry with the mine title becomes
        // UserFragment whatever its kind, except kind "turn", which always gets TurnFragment; both
        // receive the session as JSESSIONID.
        if (OttConstants.mineTitle.equals(config.getTitle()) || "turn".equals(kind)) {
            bundle.putString("JSESSIONID", appPreferences.getAuthority());
            page = "turn".equals(kind) ? new TurnFragment() : new UserFragment();
        } else if (HOME_KINDS.contains(kind)) {
            page = new HomeFragment();
        } else if (HOME_V2_KINDS.contains(kind)) {
            page = new Home_v2_Fragment();
        } else if ("free".equals(kind)) {
            page = new ExperienceFragment();
        } else if ("video".equals(kind)) {
            page = new BaoBei_Home_Fragment();
        } else if ("test".equals(kind)) {
            // MockTestFragment gets position, config and preferences through its constructor and
            // returns before setArguments, so it gets no bundle; the same holds for the article
            // and fallback pages.
            return new MockTestFragment(position, config, appPreferences);
        } else if ("day21".equals(kind)) {
            page = new Days21HomeFragment();
        } else if ("article".equals(kind)) {
            return new ArticleFragment(position, config, appPreferences);
        } else {
            // Any other kind gets a 1-based position: the entry at index 0 passes 1.
            return new Home_v3_Fragment(position + 1);
        }
        // Only pages built with the no-argument constructor get the bundle with position and
        // config.
        page.setArguments(bundle);
        return page;
    }

    /** The user page starts sign-in and payment through this activity: their results go to the pages. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only pages that are attached to the activity get the result; pages the pager has not
        // added yet are skipped.
        for (Fragment page : pages) {
            if (page.isAdded()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
