/*
 * Takes an APK path from its launch extras and passes it to ApkPackageUtil to open the
 * unknown-sources settings. It finishes right away when no path was given, or when a result for
 * request code 10001 arrives.
 */
package com.market.bee.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.market.bee.R;
import com.market.bee.util2.ApkPackageUtil;

public class AndroidOInstallActivity extends AppCompatActivity {
    private String apkPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_oinstall);

        // The key "apk" matches the one written by buildArguments, so callers should build the
        // extras with that method.
        apkPath = getIntent().getExtras().getString("apk");
        if (!TextUtils.isEmpty(apkPath)) {
            ApkPackageUtil.openUnknownSourcesSettings(this, apkPath);
        } else {
            finish();
        }
    }

    public static Bundle buildArguments(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("apk", filePath);
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored and leave the activity open. For 10001 both
        // outcomes finish it, and only a success first passes the path to
        // ApkPackageUtil.isAppInstalledByContext.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                ApkPackageUtil.isAppInstalledByContext(apkPath);
                finish();
            } else {
                finish();
            }
        }
    }
}
