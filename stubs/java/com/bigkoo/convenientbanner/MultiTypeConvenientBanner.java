// Part of the ConvenientBanner stand-in (the app used a fork with pages of several types): a ConvenientBanner whose pages
// are MultiTypeBean items, each made by the creator for its type.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.bean.MultiTypeBean;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.MultiTypeViewHolderCreator;

import java.util.List;

public class MultiTypeConvenientBanner extends ConvenientBanner<MultiTypeBean> {
    private MultiTypeViewHolderCreator multiCreator;

    public MultiTypeConvenientBanner(Context context) {
        super(context);
    }

    public MultiTypeConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTypeConvenientBanner setPages(MultiTypeViewHolderCreator creator, List<MultiTypeBean> data) {
        multiCreator = creator;
        setItems(data);
        return this;
    }

    @Override
    protected int viewTypeOf(int position) {
        return items.get(position).getType();
    }

    @Override
    protected Holder createHolder(ViewGroup parent, int viewType) {
        return multiCreator.createHolder(LayoutInflater.from(parent.getContext())
                .inflate(multiCreator.getLayoutId(viewType), parent, false), viewType);
    }
}
