/*
 * Entry activity that never shows UI. If the app's activity stack holds more than one activity it
 * simply closes; otherwise it starts the splash StartActivity and then closes. Either way, an
 * outside launch either returns to the running app or goes through the normal splash.
 */
package com.market.bee.page;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.market.bee.app.ActivityStack;
import com.market.bee.util2.ActivityNavigator;

public class ThirdPartyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("ThirdPartyActivity", "onCreate");
        if (ActivityStack.getInstance().getActivityCount() > 1) {
            finish();
        } else {
            ActivityNavigator.start(this, StartActivity.class);
            finish();
        }
    }
}
