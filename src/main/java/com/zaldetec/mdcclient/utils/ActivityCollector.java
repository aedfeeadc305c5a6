/*
 * Holds a public static list of activities that callers add and remove; an activity added twice is
 * listed twice, and each removal takes out only one entry.
 */
package com.zaldetec.mdcclient.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities alive now, in creation order.
 */
public class ActivityCollector {

    public static List<Activity> activitys = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activitys.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activitys.remove(activity);
    }
}
