// Stand-in for the 7moor IMKF SDK's KfStartHelper (not served): the customer-service chat is an outside service that
// isn't rebuilt; starting it tells the user it is not available.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String appKey, String userName, String userId) {
        Toast.makeText(activity, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
