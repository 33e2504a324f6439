/*
 * Shows a list of devices loaded by DevicePresenter as one page with no paging. initData starts
 * loading through loadFirstPage, and loadPage then asks the presenter for the devices. The
 * presenter answers through showDevices, removeDevice, showDeleteFailed or refreshData. Auto-load
 * and hasMoreData both return false, so no further page is ever requested. A delete tap on a row
 * goes through the adapter's listener to the presenter with the row's position and bean.
 */
package com.market.bee.page.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.adapter.viewholder.DeviceItemVH;
import com.market.bee.domain.bean.DeviceBean;
import com.market.bee.page.CommonPureListFragment;
import com.market.bee.domain.helper.DevicePresenter;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class DeviceListFragment extends CommonPureListFragment<DevicePresenter> {

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        getRecycleView().setBackgroundColor(0xFFF3F3F3);
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    protected boolean hasMoreData() {
        return false;
    }

    @Override
    protected void loadPage(int index) {
        // The page index is ignored: any page request reloads the whole device list.
        getPresenter().loadDevices();
    }
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // This listener is stored in every ItemData built by setDevices, so each row's delete
        // action reaches the presenter with its position and bean.
        return new DeviceListAdapter(getContext(),(deviceBean, position) ->  {
            DevicePresenter presenter = getPresenter();
            presenter.deleteDevice(position,deviceBean);
        });
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        loadFirstPage();
    }

    public void refreshData() {
        // Only ends the loading state; the adapter's items stay as they are.
        onLoadFinished();
    }
    public void showDeleteFailed() {
        showTs("删除失败，请重试");
    }


    public void showDevices(List<DeviceBean> devices) {
        // If the base class has not set up the recycler yet, it is set up here on the first
        // delivery, before the adapter is fetched.
        if (!initialized) {
            setupRecycler(null);
        }
        // The cast holds because createAdapter always returns a DeviceListAdapter.
        DeviceListAdapter adapter = (DeviceListAdapter) getOrCreateAdapter();
        adapter.setDevices(devices);
        onLoadFinished();
    }
    public void removeDevice(int position,DeviceBean device) {
        DeviceListAdapter adapter = (DeviceListAdapter) getOrCreateAdapter();
        adapter.removeDevice(position,device);
    }

    @Override
    public DevicePresenter newPresenter() {
        return new DevicePresenter();
    }
    /**
     * Every row is an ItemData of view type 1 that carries the DeviceBean and the delete listener.
     * Only one kind of view holder, DeviceItemVH, is created.
     */
    private static class DeviceListAdapter extends ItemListAdapter {
        private LayoutInflater inflater;
        private DeviceItemVH.OnDeleteListener clickListener;

        public DeviceListAdapter(Context context, DeviceItemVH.OnDeleteListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.clickListener= listener;
        }

        /**
         * Only rows built by a later setDevices call get the new listener; existing ItemData keep
         * the old one.
         */
        public void setClickListener(DeviceItemVH.OnDeleteListener listener) {
            this.clickListener = listener;
        }


        /**
         * Replaces all rows and redraws the full list. devices must not be null, or size() throws.
         */
        public void setDevices(List<DeviceBean> devices) {
            items.clear();

            for (int i = 0; i < devices.size(); i++) {
                DeviceBean deviceBean = devices.get(i);

                ItemData item = new ItemData(
                         1,deviceBean, clickListener
                );

                this.items.add(item);


            }

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(DeviceItemVH.getLayoutId(), parent, false);
            return new DeviceItemVH(inflate);
        }
        public void removeDevice(int position,DeviceBean device) {
            // The row is removed only if the position is in range and the bean at that position
            // has the same id. For example, if a position became stale because the list changed
            // after the tap, the ids differ and nothing is removed.
            if (position >= 0 && position < getItemCount() && ((DeviceBean) items.get(position).getData()).getId() == device.getId()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bind(position,items.get(position));
        }
    }
}
