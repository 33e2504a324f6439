package com.market.bee.page.devices;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.page.account.AccountActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: the device list marks this device (no delete there) and deleting another removes its row. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    private static RecyclerView laidOut(DeviceListActivity a) {
        RecyclerView rv = a.findViewById(R.id.rcy_common_pure_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void listsDevicesAndDeletesAnother() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        DeviceListActivity a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        StartApp.settle(1500);
        RecyclerView rv = laidOut(a);
        long mine = BackendState.rows("devices").stream().filter(d -> d.get("user_id").getAsInt() == 1).count();
        assertEquals(mine, rv.getAdapter().getItemCount());
        View other = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            boolean local = row.findViewById(R.id.ctv_local_mark_device_item).getVisibility() == View.VISIBLE;
            assertEquals(local, row.findViewById(R.id.iv_delete_device_item).getVisibility() != View.VISIBLE);
            if (!local) other = row;
        }
        AccountActivityTest.tap(other.findViewById(R.id.iv_delete_device_item));
        StartApp.settle(1500);
        assertEquals(mine - 1, laidOut(a).getAdapter().getItemCount());
        assertEquals(mine - 1, BackendState.rows("devices").stream().filter(d -> d.get("user_id").getAsInt() == 1).count());
    }
}
