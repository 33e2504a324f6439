/*
 * Base for the singleton loaders, which build Retrofit service proxies through the shared XApi
 * instance and can move RxJava streams onto the IO scheduler.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.XApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class BaseLoader {
    /**
     * Only subscription and disposal move to the IO pool; there is no observeOn, so results arrive
     * on an IO thread unless the caller switches threads.
     */
    protected  <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    protected <T> T createService(String apiUrl, Class<T> service) {
        // Defaults needParam to true.
        return createService(apiUrl, service, true);
    }

    protected <T> T createService(String apiUrl, Class<T> service, boolean needParam) {
        return XApi.getInstance().getRetrofit(apiUrl, needParam).create(service);
    }
}
