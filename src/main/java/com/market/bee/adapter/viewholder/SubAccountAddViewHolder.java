/*
 * Shows a fixed add-account row: the constructor finds its text view, and bindData ignores
 * position, data and extra, so the row looks the same at every position.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class SubAccountAddViewHolder extends ItemViewHolder {
    public static int getLayoutId(){
        return R.layout.item_game_sub_account_add;
    }

    TextView textView;
    public SubAccountAddViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_game_sub_account_item_add);

    }

    @Override
    public void bindData(int position, Object data, Object extra) {

    }

}
