/*
 * Keeps one shared list of activities that callers register and unregister. Finishing by class or
 * finishing all loops over a copy of the list, so changes to the list during the loop cannot break
 * it.
 */
package com.bl.blwx.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, oldest first, so a screen can close others by class.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked: adding the same activity twice leaves two entries, and
        // removeActivity drops only the first.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so a subclass of cls is not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // finishAll empties the list itself, so later removeActivity calls find nothing to remove.
        activities.clear();
    }
}
