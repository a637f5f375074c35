package com.priritro.appstore.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open screens, so that they can be closed together.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }
}
