package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.XApi;

import io.reactivex.w0.b;
import io.reactivex.z;

public class BaseLoader {
    protected  <T> z<T> applySchedulers(z<T> observable) {
        return observable
                .subscribeOn(b.b())
                .unsubscribeOn(b.b());
    }

    protected <T> T createService(String apiUrl, Class<T> service) {
        return createService(apiUrl, service, true);
    }

    protected <T> T createService(String apiUrl, Class<T> service, boolean needParam) {
        return XApi.getInstance().getRetrofit(apiUrl, needParam).create(service);
    }
}
