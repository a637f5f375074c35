package com.priritro.appstore.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.ZhztInfoMenu;
import com.priritro.appstore.presenter.view.CourseView;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a topic's menus (a JSON array of ZhztInfoMenu) and hands them to the view on the main thread;
 * a missing or empty reply is not handed on.
 */
public class CoursePresenter {

    private final Context context;
    private final CourseView view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CoursePresenter(Context context, CourseView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMenus(final String modsId) {
        final String apkType = (String) SharedPreferencesUtils.getParam(context, ConfigUtils.APK_TYPE, "");
        final String session = new SharedPreferencesManager(context).getAuthority();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ZhztInfoMenu> menus = new ArrayList<ZhztInfoMenu>();
                try {
                    menus.addAll(JsonLists.of(new JSONArray(SJDsdkManager.menu(modsId, apkType, session)), ZhztInfoMenu.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page needs at least one menu; without one it only says there is no data.
                        if (menus.isEmpty()) {
                            Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show();
                        } else {
                            view.onMenusLoaded(menus);
                        }
                    }
                });
            }
        }).start();
    }
}
