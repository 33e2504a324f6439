/*
 * Connects the device list fragment to UserInfoLoader: loadDevices fetches the whole list and
 * hands it to showDevices, and deleteDevice removes one device by id and tells the fragment which
 * row to drop. Both chains are bound to the fragment's lifecycle, and each overrides onFail with
 * its own follow-up in the fragment.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.DeviceBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.devices.DeviceListFragment;

import java.util.List;

/**
 * Loads the devices the account is logged in on, and deletes one of them.
 */
public class DevicePresenter extends BasePresenter<DeviceListFragment> {

    public void loadDevices() {
        UserInfoLoader.getInstance().getMyDevices()
                .compose(this.<List<DeviceBean>>requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<DeviceBean>>(getV()) {
                    @Override
                    public void onSuccess(List<DeviceBean> devices) {
                        getV().showDevices(devices);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Unlike deleteDevice, this keeps the base class's failure handling before
                        // calling back into the fragment.
                        super.onFail(error);
                        getV().refreshData();
                    }
                });
    }

    /**
     * position and device pass to removeDevice untouched; only device.getId() goes to the server.
     */
    public void deleteDevice(int position, DeviceBean device) {
        UserInfoLoader.getInstance().deleteDevice(device.getId())
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), false) {
                    @Override
                    public void onSuccess(Object result) {
                        getV().removeDevice(position, device);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showDeleteFailed();
                    }
                });
    }
}
