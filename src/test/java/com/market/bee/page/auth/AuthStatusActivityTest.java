/*
 * Drives real-name authentication end to end for a logged-in user who starts unauthenticated. The
 * test opens the form, fills in the name and ID number, and supplies the front photo through the
 * album path and the back photo through the camera path. It then submits and checks the status
 * text and the user's nested auth record in the backend. Each photo helper taps the image slot,
 * picks an entry in the chooser dialog, captures the activity-for-result intent and feeds a result
 * back. It then settles for 1500 ms so the upload can finish before the next step.
 */
package com.market.bee.page.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.page.account.AccountActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Real-name auth — status from the server; the form with both card photos (album and camera) uploaded submits, then shows submitted. */
@RunWith(RobolectricTestRunner.class)
public class AuthStatusActivityTest {

    /**
     * Writes a short byte file named name into the cache dir, then returns its path to the
     * activity as the album picker's result.
     */
    private static void pickFromAlbum(AuthStatusActivity a, int imageId, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        AccountActivityTest.click(a, imageId);
        // The chooser is the latest dialog shown, and its album entry starts the picker for
        // result, which the next line captures.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_album).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picked paths travel under "select_result" as a string list, and the activity reads
        // that key to find the file to upload.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        StartApp.settle(1500);
    }

    private static void takePhoto(AuthStatusActivity a, int imageId) throws Exception {
        AccountActivityTest.click(a, imageId);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_photo).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera writes its picture where the app's FileProvider points it (its external_files root).
        Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file the activity expects lives under getExternalFilesDir(null) with the Uri path
        // minus its prefix; for example, /external_files/x.jpg becomes <externalFilesDir>/x.jpg.
        // The file must exist before the result is delivered.
        File photo = new File(a.getExternalFilesDir(null), uri.getPath().substring("/external_files/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        // The camera result carries no data, so the activity has to read the file it named in
        // EXTRA_OUTPUT.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        StartApp.settle(1500);
    }

    @Test
    public void submitWithBothPhotosThenTheStatusShowsSubmitted() throws Exception {
        StartApp.host();
        // Granting CAMERA up front keeps the camera path from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserSession.logout();
        AccountActivityTest.login("13800000002", "654321");
        AuthStatusActivity a = Robolectric.buildActivity(AuthStatusActivity.class).setup().get();
        // Lets the status request return before the status text is read.
        StartApp.settle(1500);
        assertEquals("未认证", ((TextView) a.findViewById(R.id.tv_status_auth)).getText().toString());

        AccountActivityTest.click(a, R.id.tv_go_auth);
        AccountActivityTest.type(a, R.id.et_name_auth_edit, "张三");
        AccountActivityTest.type(a, R.id.et_card_auth_edit, "110101199001011234");
        pickFromAlbum(a, R.id.iv_front_auth_edit, "front.png");
        takePhoto(a, R.id.iv_back_auth_edit);
        AccountActivityTest.click(a, R.id.tv_submit_auth_edit);

        // After submit, the status screen shows the submitted, awaiting-review text.
        assertEquals("已提交，等待审核", ((TextView) a.findViewById(R.id.tv_status_auth)).getText().toString());
        JsonObject auth = null;
        // Finds this user's row by phone and keeps its nested auth object. If no row matched, auth
        // stays null and the next line fails.
        for (JsonObject u : BackendState.rows("users")) if ("13800000002".equals(u.get("phone").getAsString())) auth = u.getAsJsonObject("auth");
        assertEquals("张三", auth.get("realname").getAsString());
        // Both card images are stored as addresses beginning with http, so each upload returned a
        // remote address that the submit sent on.
        assertTrue(auth.get("card_img").getAsString().startsWith("http"));
        assertTrue(auth.get("card_back_img").getAsString().startsWith("http"));
    }
}
