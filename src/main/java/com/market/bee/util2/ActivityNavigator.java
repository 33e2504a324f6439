/*
 * Builds an explicit intent for a class, adding the extras bundle when one is given. It then
 * starts it from a context, from a fragment, or from an activity that waits for a result.
 */
package com.market.bee.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Starts an activity class with optional extras, or for a result.
 */
public class ActivityNavigator {

    private static Intent createIntent(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, Bundle extras) {
        Intent intent = createIntent(context, cls, extras);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, Class<?> cls, Bundle extras) {
        fragment.startActivity(createIntent(fragment.getContext(), cls, extras));
    }

    public static void start(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        // The result comes back to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(createIntent(activity, cls, extras), requestCode);
    }
}
