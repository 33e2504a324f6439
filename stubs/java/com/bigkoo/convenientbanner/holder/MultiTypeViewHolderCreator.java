// Part of the ConvenientBanner stand-in (the app used a fork with pages of several types): makes the holder and names the
// layout of a page by its type.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface MultiTypeViewHolderCreator {
    Holder createHolder(View itemView, int viewType);

    int getLayoutId(int viewType);
}
