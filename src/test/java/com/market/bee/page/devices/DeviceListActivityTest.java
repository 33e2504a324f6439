/*
 * Checks the device list of user 1 against the backend devices table. It first adds a tablet row
 * for that user so the list has a deletable row besides this device. The list is measured and laid
 * out by hand so that its row views exist. Each row must show either the this-device mark or a
 * delete icon, never both. The test then deletes the first and the last non-local rows and expects
 * both the adapter and the backend to hold two fewer rows for the user.
 */
package com.market.bee.page.devices;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

/** The device list marks this device (no delete there); deleting others removes their rows, one after another. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    /**
     * Row views are only created once the RecyclerView is measured and laid out. An exact
     * 1080x1920 pass creates the rows that fit, and the same helper is reused after deletes to lay
     * out the changed list.
     */
    private static RecyclerView laidOut(DeviceListActivity a) {
        RecyclerView rv = a.findViewById(R.id.rcy_common_pure_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void listsDevicesAndDeletesTwoInARow() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        JsonObject tablet = new JsonObject();
        tablet.addProperty("user_id", 1);
        tablet.addProperty("mac", "tablet-mac");
        tablet.addProperty("device", "Tablet");
        // The row is added as user 1's, so it is listed for the logged-in user and counts towards
        // the expected total.
        BackendState.add("devices", tablet);
        DeviceListActivity a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        StartApp.settle(1500);
        RecyclerView rv = laidOut(a);
        // The expected count comes from the backend rather than a fixed number, so it follows
        // whatever rows the seed holds.
        long mine = BackendState.rows("devices").stream().filter(d -> d.get("user_id").getAsInt() == 1).count();
        assertEquals(mine, rv.getAdapter().getItemCount());
        List<View> others = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            boolean local = row.findViewById(R.id.ctv_local_mark_device_item).getVisibility() == View.VISIBLE;
            // The this-device mark is visible exactly when the delete icon is not.
            assertEquals(local, row.findViewById(R.id.iv_delete_device_item).getVisibility() != View.VISIBLE);
            if (!local) others.add(row);
        }
        // The second row deleted sat below the first: it goes by its current place, not the one it was bound at.
        AccountActivityTest.tap(others.get(0).findViewById(R.id.iv_delete_device_item));
        StartApp.settle(1500);
        // Uses the last of the non-local rows captured before the first delete; its position has
        // since moved up by one.
        AccountActivityTest.tap(others.get(others.size() - 1).findViewById(R.id.iv_delete_device_item));
        StartApp.settle(1500);
        // The list is laid out again, because the deletes change which rows exist.
        assertEquals(mine - 2, laidOut(a).getAdapter().getItemCount());
        assertEquals(mine - 2, BackendState.rows("devices").stream().filter(d -> d.get("user_id").getAsInt() == 1).count());
    }
}
