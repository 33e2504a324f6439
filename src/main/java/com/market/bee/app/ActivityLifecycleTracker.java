/*
 * Keeps ActivityStack in step with the activities that exist: once registered with the
 * Application, it adds each activity to ActivityStack when it is created and removes it when it is
 * destroyed. The stack therefore holds every activity between those two callbacks, and the other
 * five callbacks do nothing.
 */
package com.market.bee.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityStack in step with the activities that exist.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal uses the same instance that onActivityCreated added. A recreated activity, after
        // a rotation for example, is a new instance, so the old one is removed here and the new
        // one is added again.
        ActivityStack.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
