package com.market.bee.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.account.AccountActivityTest;
import com.market.bee.util2.FileUtils;
import com.melvetro.downloadlibrary.DownloadClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** J9: settings — the cache row sizes the download folder and clears it; logout clears the session and opens login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity open() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StartApp.settle(1000);
        return a;
    }

    @Test
    public void cacheRowShowsTheDownloadFolderSizeAndCleaningEmptiesIt() throws Exception {
        File dir = new File(DownloadClient.getInstance().getDownloadPath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.apk"))) {
            out.write(new byte[4096]);
        }
        SettingActivity a = open();
        TextView size = a.findViewById(R.id.ctv_clean_buffer_setting);
        assertEquals(FileUtils.formatSize(4096), size.getText().toString());
        AccountActivityTest.click(a, R.id.ly_clean_buffer_setting);
        assertEquals(FileUtils.formatSize(0), size.getText().toString());
    }

    @Test
    public void logoutAfterConfirmClearsTheSessionAndOpensLogin() throws Exception {
        SettingActivity a = open();
        assertEquals(a.getString(R.string.label_auth_negative),
                ((TextView) a.findViewById(R.id.ctv_auth_setting)).getText().toString());
        AccountActivityTest.click(a, R.id.tv_logout_setting);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_simple_dialog_two_btn).performClick();
        StartApp.settle(300);
        assertFalse(UserSession.isLoggedIn());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
