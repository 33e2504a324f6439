/*
 * Keeps one process-wide list of weak references to activities, in the order they were added, so
 * activities can be looked up and finished without being held in memory. addActivity appends
 * entries. removeActivity deletes the given activity and also drops references whose activity was
 * collected. The query methods skip cleared references, and the top and bottom lookups also skip
 * finishing activities. The shared instance also carries an exit flag that callers set and read.
 */
package com.market.bee.app;

import android.app.Activity;
import android.util.Log;

import com.talrato.util.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    /**
     * Index 0 is the earliest added activity and the last index is the newest. A cleared reference
     * stays in the list until removeActivity runs.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    private static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Returns the entry just below current, or null when current is absent or only at index 0. For
     * example, with [A, B, A] and current A, the match at index 2 gives B, and the match at index
     * 0 is skipped, so B is returned. The neighbour's reference may itself be cleared, which also
     * yields null.
     */
    public Activity getPreviousActivity(Activity current) {
        Activity previous = null;
        // keeps scanning down so the lowest matching entry wins
        for (int index = CollectionUtils.getSize(activities) - 1; index >= 0; index--) {
            WeakReference<Activity> reference = activities.get(index);
            if (current == reference.get() && index != 0) {
                previous = activities.get(index - 1).get();
            }
        }
        return previous;
    }

    /**
     * 获取顶部activity
     */
    public Activity getTopActivity() {
        Activity topActivity = null;
        for (WeakReference<Activity> weakReference : activities) {
            Activity activity = weakReference != null ? weakReference.get() : null;
            if (activity != null && !activity.isFinishing()) {
                // This is overwritten on every live match, so the last live, non-finishing entry
                // in list order is returned.
                topActivity = activity;
            }
        }
        return topActivity;
    }

    /**
     * 获取底部activity
     */
    public Activity getBottomActivity() {
        for (WeakReference<Activity> weakReference : activities) {
            Activity activity = weakReference != null ? weakReference.get() : null;
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }

        return null;
    }

    private boolean exitFlag;

    public boolean getExitFlag() {
        return exitFlag;
    }

    public boolean isEmpty() {
        for (WeakReference<Activity> reference : activities) {
            if (reference != null && reference.get() != null) {
                return false;
            }
        }

        return true;
    }

    public void dumpActivities() {
        Log.d("ActivityManager", "==========");
        for (WeakReference<Activity> reference : instance.activities) {
            Activity activity = reference != null ? reference.get() : null;
            if (activity != null) {
                Log.d("ActivityManager", "activity:" + activity.getClass().getName());
            }
        }
        Log.d("ActivityManager", "==========");
    }

    public void setExitFlag(boolean exitFlag) {
        this.exitFlag = exitFlag;
    }

    public void finishAll() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference != null ? reference.get() : null;
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public int getActivityCount() {
        // Counts every stored reference, including cleared ones, so it can be larger than the
        // number of live activities that isEmpty looks for.
        return activities.size();
    }

    public void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            if (reference == null) {
                iterator.remove();
            } else if (reference.get() == null) {
                iterator.remove();
            } else if (reference.get() == activity) {
                iterator.remove();
            }
        }
    }
}
