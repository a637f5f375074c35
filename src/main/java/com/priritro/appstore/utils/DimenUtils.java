/*
 * Converts dimension resources from pixels back to 160-dpi units by scaling with 160 / densityDpi.
 * Both constructors write static fields, so all instances share the latest activity and context;
 * methods reading activity need an Activity constructor call first. Example: a 30 px dimension at
 * 480 dpi gives 160 * 30 / 480 = 10.
 */
package com.priritro.appstore.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;

public class DimenUtils {
    /**
     * 160 is Android's baseline mdpi density.
     */
    private final static int defaultDensityDpi = 160;

    private static int densityDpi;

    private static Activity activity;

    private static Context context;

    public DimenUtils(Activity activity) {
        this.activity = activity;
    }

    public DimenUtils(Context context) {
        this.context = context;
    }

    public float dimenOfFloat(int dimenId) {
        float dimen = activity.getResources().getDimension(dimenId);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The measured density is also kept in the static densityDpi field.
        densityDpi = outMetrics.densityDpi;
        return defaultDensityDpi * dimen / densityDpi;
    }

    /**
     * The caller supplies the density, so no display is read; resources come from the Context
     * field.
     */
    public float dimenOfFloat(float densityDpi, int dimenId) {
        float dimen = context.getResources().getDimension(dimenId);
        return defaultDensityDpi * dimen / densityDpi;
    }

    public float dimenOfFloatAct(float densityDpi, int dimenId) {
        float dimen = activity.getResources().getDimension(dimenId);
        return defaultDensityDpi * dimen / densityDpi;
    }

    public float dimenOfFloatAct(int dimenId) {
        float dimen = activity.getResources().getDimension(dimenId);
        // Density comes from the "densityDpi" preference, defaulting to 160, in which case the
        // result equals the raw pixel value.
        int densityDpi = (Integer) SharedPreferencesUtils.getParam(activity,
                "densityDpi", defaultDensityDpi);
        return defaultDensityDpi * dimen / densityDpi;
    }

}
