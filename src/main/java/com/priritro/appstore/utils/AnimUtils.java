package com.priritro.appstore.utils;

import android.view.View;

/**
 * Focus animations.
 */
public class AnimUtils {

    /** Scales the view to the given size (1 is its own size) in a short animation. */
    public static void setAnim(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }
}
