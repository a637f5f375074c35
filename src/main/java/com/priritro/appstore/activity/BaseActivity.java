/*
 * Gives every screen that extends it a preferences wrapper, the display size fields and a lazily
 * built progress dialog. Subclasses show the dialog before a background load and hide it when the
 * result is posted back. switchToClassroom opens the classroom home with the stored apk type and a
 * given channel type, and loadImage hands pictures to Glide.
 */
package com.priritro.appstore.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.DialogUtil;
import com.priritro.appstore.utils.TaskUtils;

/**
 * Base of the app's screens. On creation it copies the build's apk_type and channel_type into the
 * preferences when they are absent, stores the display size, and signs the device in when no session
 * is stored yet.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Created first in onCreate, so subclasses can read the session from it once super.onCreate
     * has returned.
     */
    protected SharedPreferencesManager appPreferences;
    public int width;
    public int height;
    /**
     * Built on the first showDialog call and reused after that.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = new SharedPreferencesManager(this);
        copyBuildSetting(ConfigUtils.APK_TYPE);
        copyBuildSetting(ConfigUtils.CHANNEL_TYPE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        SharedPreferencesUtils.setParam(this, "tv_width", width);
        SharedPreferencesUtils.setParam(this, "tv_height", height);
        SharedPreferencesUtils.setParam(this, "densityDpi", metrics.densityDpi);
        // Sign-in starts only when no session is stored; a stored session skips it on every later
        // screen.
        if (TextUtils.isEmpty(appPreferences.getAuthority())) {
            new TaskUtils(this).authorityThread();
        }
    }

    private void copyBuildSetting(String key) {
        // An empty stored value counts as absent, the same as a missing key; a stored value is
        // left as it is.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(this, key, ""))) {
            return;
        }
        try {
            // GET_META_DATA is needed here, otherwise info.metaData is null.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A key missing from the manifest leaves the preference empty, so the lookup repeats
            // each time a screen is created.
            if (info.metaData != null && info.metaData.getString(key) != null) {
                SharedPreferencesUtils.setParam(this, key, info.metaData.getString(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Receives the session of the sign-in that TaskUtils made; TaskUtils has stored it already. */
    public void taskLogin(String session) {
    }

    public void loadImage(ImageView imageView, String url) {
        Glide.with(this).load(url).into(imageView);
    }

    public void switchToClassroom(String channelType) {
        Intent intent = new Intent(this, ProvidedClassroomActivity.class);
        // ProvidedClassroomActivity uses these extras, falling back to the stored values when
        // either one is empty.
        intent.putExtra("apkType", (String) SharedPreferencesUtils.getParam(this, ConfigUtils.APK_TYPE, ""));
        intent.putExtra("channelType", channelType);
        startActivity(intent);
    }

    public void showDialog() {
        // The dialog is created once; later calls only show it again if it is hidden.
        if (dialog == null) {
            dialog = DialogUtil.getInstace(this).showProgressDialog(getString(R.string.request_data), true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        // Does nothing when the dialog was never built or is already hidden, so posted results can
        // call it without checking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
