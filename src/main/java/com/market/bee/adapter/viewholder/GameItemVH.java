/*
 * Shows a small game entry. bindData stores the GameBean, loads its icon with rounded corners and
 * sets the title. The image loader is created once in the constructor from the item view and
 * reused for every bind.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class GameItemVH extends ItemViewHolder {
 
    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_sec_title)
    TextView tvSecTitle;

    @BindView(R.id.dlbtb_game_item_progress)
    DownloadProgressButton mDownloadProgressButton;

    private GameBean gameBean;
    private ImageLoader imageLoader;

    public GameItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.with(itemView);
    }
    
    public static int getLayoutId() {
        return R.layout.item_game_center_fragment;
    }

    @Override
    public void bindData(int position, Object object, Object extra) {
        // The item must be a GameBean; any other type fails the cast.
        this.gameBean = (GameBean) object;
        // The request starts from the default settings and then sets a corner radius of 13 for the
        // icon.
        imageLoader.display(ImageRequest
                .of(gameBean.getIcon_token())
                .withDefaults()
                .cornerRadius(13), imageView);
        tvTitle.setText(gameBean.getName());
    }

}
