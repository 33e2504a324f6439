/*
 * Reactive step that takes the server's SimpleResponse wrapper and emits only its data, or emits
 * an error when the response code is not a success.
 */
package com.market.bee.network;

import cn.droidlover.xdroidmvp.net.ErrCodeMessage;
import cn.droidlover.xdroidmvp.net.ResponseError;
import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.domain.bean.DataNullBean;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

/**
 * 拿Json里面的Data，转换成我们期望的类型
 */

public class ResponseTransformer<T> implements FlowableTransformer<SimpleResponse<T>, T> {

    /**
     * Null when built with the no-arg constructor, in which case DataNullBean stands in for
     * missing data.
     */
    private Class<T> responseType;

    public ResponseTransformer(Class<T> responseType) {
        this.responseType = responseType;
    }

    public ResponseTransformer() {
    }

    @Override
    public org.reactivestreams.Publisher<T> apply(Flowable<SimpleResponse<T>> upstream) {
        return upstream.flatMap(new Function<SimpleResponse<T>, org.reactivestreams.Publisher<T>>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(final SimpleResponse<T> response) throws Exception {
                T t = response.data;
                if (t != null) {
                    System.out.println("data t=>" + t.toString());
                }

                // Missing data is replaced only when the response's runtime class extends Object
                // directly; the replacement is a DataNullBean, or a new responseType instance,
                // which needs a no-arg constructor.
                if (response.data == null) {
                    //没有data时创建默认对象
                    if (((Class<?>) response.getClass().getGenericSuperclass()) == Object.class) {
                        if (responseType == null) {
                            t = (T) new DataNullBean();
                        } else {
                            t = responseType.newInstance();
                        }
                    }
                }
                // The code is checked after the data step, so a failed response becomes a
                // ResponseError carrying the code as text and the server message, whatever its
                // data.
                if (!ErrCodeMessage.isSuccess(response.code)) {
                    return Flowable.error(new ResponseError("" + response.code, response.message));
                }
                return Flowable.just(t);
            }
        });

    }
}
