/*
 * Robolectric tests for the avatar and birthday rows of UserInfoActivity. user2 hosts the app,
 * grants the camera permission, logs in the second account and returns its users row. The avatar
 * test feeds an album result and then a crop result back through the shadow activity. It writes
 * the cropped bytes to the crop's output URI itself, then waits until the row's avatar changes and
 * the avatar view's tag holds that URL. The recreate test checks that a camera result arriving
 * after recreation still leads to a crop intent. The birthday test sets the picker and waits for
 * the saved date.
 */
package com.market.bee.page.userInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Avatar from the album, cropped, uploaded, saved and shown; birthday from the date picker saves and shows. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAvatarBirthTest {
    /**
     * Content written as the cropped image; the file downloaded from the uploaded URL must equal
     * these bytes exactly.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7, 7};

    private static JsonObject user2() throws Exception {
        StartApp.host();
        // Grants the camera permission to the application under Robolectric, so permission checks
        // for it pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserSession.logout();
        AccountActivityTest.login("13800000002", "654321");
        // Returns the row for the phone, or null when none matches.
        for (JsonObject u : BackendState.rows("users")) if ("13800000002".equals(u.get("phone").getAsString())) return u;
        return null;
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedSavedAndShown() throws Exception {
        JsonObject user = user2();
        String avatar = user.get("avatar").getAsString();
        try {
            UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            File photo = new File(a.getCacheDir(), "pick.png");
            // The picked file only has to exist. Its three bytes are never checked, because the
            // test compares the uploaded file against the crop output instead.
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            AccountActivityTest.click(a, R.id.siv_avatar_userinfo);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_album).performClick();
            Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            // The crop intent carries its output location in MediaStore.EXTRA_OUTPUT. Writing PNG
            // to that path before reporting RESULT_OK plays the part of the crop app.
            Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PNG);
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
            android.view.View shown = a.findViewById(R.id.siv_avatar_userinfo);
            // Waits up to about 15 seconds until the row's avatar differs from the saved one and
            // the view's tag_bee_glide tag equals the new value. Both conditions are needed,
            // because the row and the view update separately.
            for (int n = 0; n < 150 && (avatar.equals(user.get("avatar").getAsString())
                    || !user.get("avatar").getAsString().equals(shown.getTag(R.id.tag_bee_glide))); n++) StartApp.settle(100);

            String url = user.get("avatar").getAsString();
            // The URL must lie under the backend's files path, which is derived by replacing
            // "/api/" with "/files/" in the backend URL. Reading that URL must return exactly PNG.
            assertTrue(url, url.startsWith(StartApp.backendUrl().replace("/api/", "/files/")));
            try (InputStream in = new java.net.URL(url).openStream()) {
                assertArrayEquals(PNG, in.readAllBytes());
            }
            assertEquals(url, UserSession.getUserInfo().getAvatar());
            assertEquals(url, shown.getTag(R.id.tag_bee_glide));
        } finally {
            // Both avatar fields are reset to the value saved before the test.
            user.addProperty("avatar", avatar);
            user.addProperty("headimgurl", avatar);
        }
    }

    @Test
    public void photoTakenWhileTheScreenWasRecreatedIsStillCropped() throws Exception {
        user2();
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        AccountActivityTest.click(c.get(), R.id.siv_avatar_userinfo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_photo).performClick();
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // recreate() destroys and rebuilds the activity between starting the camera and its
        // result. The new instance then receives the result with null data and must still start
        // the crop.
        c.recreate();
        UserInfoActivity a = c.get();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
    }

    @Test
    public void birthdayFromTheDatePickerSavesAndShows() throws Exception {
        JsonObject user = user2();
        String birth = user.get("birth").getAsString();
        try {
            UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            AccountActivityTest.click(a, R.id.ly_birth_userinfo);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are 0-based, so updateDate(2001, 1, 3) picks 3 February 2001,
            // which is expected to be saved and shown as "2001-02-03".
            picker.updateDate(2001, 1, 3);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls until the row's birth value differs from the saved one, for up to about 15
            // seconds.
            for (int n = 0; n < 150 && birth.equals(user.get("birth").getAsString()); n++) StartApp.settle(100);
            assertEquals("2001-02-03", user.get("birth").getAsString());
            assertEquals("2001-02-03", UserSession.getUserInfo().getBirth());
            assertEquals("2001-02-03", ((TextView) a.findViewById(R.id.ctv_birth_userinfo)).getText().toString());
        } finally {
            user.addProperty("birth", birth);
        }
    }
}
