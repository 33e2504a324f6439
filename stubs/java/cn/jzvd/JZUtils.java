/*
 * Matches sources as plain array elements, not in the library's URL map at index 0.
 */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

import java.util.Arrays;

/** Stand-in for JiaoZiVideoPlayer 6.2's JZUtils (the members the app calls). */
public class JZUtils {

    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static Window getWindow(Context context) {
        return scanForActivity(context).getWindow();
    }

    public static boolean dataSourceObjectsContainsUri(Object[] dataSourceObjects, Object object) {
        return dataSourceObjects != null && object != null && Arrays.asList(dataSourceObjects).contains(object);
    }
}
