// Stand-in for ConvenientBanner 2.x's OnItemClickListener (not served): told the clicked page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
