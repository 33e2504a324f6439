// Part of the ConvenientBanner stand-in (the app used a fork with pages of several types): a page's type, data and an
// extra object handed to its holder.
package com.bigkoo.convenientbanner.bean;

public class MultiTypeBean<T> {
    private final int type;
    private final T data;
    private Object extra;

    public MultiTypeBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
