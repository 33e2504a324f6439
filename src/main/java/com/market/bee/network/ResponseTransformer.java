package com.market.bee.network;

import cn.droidlover.xdroidmvp.net.ErrCodeMessage;
import cn.droidlover.xdroidmvp.net.ResponseError;
import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.domain.bean.DataNullBean;

import e.c.c_2;

import io.reactivex.j;
import io.reactivex.n;
import io.reactivex.p;
import io.reactivex.s0.o;

/**
 * 拿Json里面的Data，转换成我们期望的类型
 */

public class ResponseTransformer<T> implements p<SimpleResponse<T>, T> {

    private Class<T> responseType;

    public ResponseTransformer(Class<T> responseType) {
        this.responseType = responseType;
    }

    public ResponseTransformer() {
    }

    @Override
    public e.c.b<T> apply(j<SimpleResponse<T>> upstream) {
        return upstream.p(new o<SimpleResponse<T>, e.c.b<T>>() {
            @Override
            public e.c.b<T> apply(final SimpleResponse<T> response) throws Exception {
                T t = response.data;
                if (t != null) {
                    System.out.println("data t=>" + t.toString());
                }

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
                return j.l(t).a(new n<T, T>() {
                    @Override
                    public c_2<? super T> a(c_2<? super T> observer) throws Exception {
                        if (!ErrCodeMessage.isSuccess(response.code)) {
                            observer.onError(new ResponseError("" + response.code, response.message));
                        }
                        return observer;
                    }
                });
            }
        });

    }
}
