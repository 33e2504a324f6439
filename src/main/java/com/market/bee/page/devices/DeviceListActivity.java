/*
 * Titled screen that hosts DeviceListFragment, uses the devices label as its title, and paints the
 * fragment container the same light grey the list uses.
 */
package com.market.bee.page.devices;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;

public class DeviceListActivity extends BaseTitleActivity {


    @Override
    protected Fragment createFragment() {
        return DeviceListFragment.newInstance();
    }

    @Override protected String getTitleText() {
        return getString(R.string.label_devices);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same colour as the RecyclerView background set in DeviceListFragment.bindUI, so
        // the list and the container look like one surface.
        setFragmentContainerColor(0xFFF3F3F3);
    }
}
