/*
 * Shows one large game card: cover and icon images, title, short info, an optional coupon strip, a
 * horizontal row of tag names and a download button. bindData stores the GameBean and a download
 * callback taken from extra, fills the views and asks the DownloadClient for the game's current
 * status. The holder registers for DOWNLOAD_UPDATE messages at construction, and onMessage passes
 * to the button only those updates whose task id matches the bound game. Button taps read the same
 * stored bean and callback, so they act on whichever game was bound last.
 */
package com.market.bee.adapter.viewholder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.HotGameTagAdapter;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GameBigImgItemVH extends ItemViewHolder implements MessageListener {

    @BindView(R.id.img_cover)
    RoundedImageView imgCover;

    @BindView(R.id.img_game_cover)
    RoundedImageView imgGameCover;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_sec_title)
    TextView tvSecTitle;

    @BindView(R.id.dlbtb_game_choice_item_progress)
    DownloadProgressButton mDownloadProgressButton;

    @BindView(R.id.recycle_view)
    FRecyclerView recycleViewTag;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    /**
     * Created on the first bind and reused on later binds, so the tag RecyclerView gets its layout
     * manager and adapter once per holder.
     */
    private HotGameTagAdapter tagAdapter;

    private GameBean gameBean;
    private DownloadGuard.DownloadCallback shareListener;
    /**
     * Context passed in by the creator; it is used only for the tag list's LinearLayoutManager.
     */
    private Context context;

    private ImageLoader imageLoader;

    public GameBigImgItemVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        // Registered once per holder, so a recycled holder keeps receiving updates and filters
        // them by the game it currently shows.
        MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_UPDATE, this);
        mDownloadProgressButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickDebounced(View v) {
                // Taps before the first bind are ignored.
                if (gameBean == null) {
                    return;
                }
                DownloadGuard.guardDownload(mDownloadProgressButton, gameBean.getId(),
                        gameBean.getPid(), gameBean.getName(),
                        gameBean.getPKGName(), gameBean.getIcon_token(),
                        gameBean.getAPKUrl(), shareListener);
            }
        });
    }

    private void initTagAdapter() {
        // Only the first call builds the adapter, which keeps the repeat calls from bindData
        // cheap.
        if (tagAdapter == null) {
            tagAdapter = new HotGameTagAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recycleViewTag.setLayoutManager(layoutManager);
            recycleViewTag.setAdapter(tagAdapter);
        }
    }

    public static int getLayoutId() {
        return R.layout.item_game_choice;
    }

    @Override
    public void bindData(int position, Object object, Object extra) {
        // A null item leaves the previous game, callback and views in place.
        if (object == null) {
            return;
        }
        this.gameBean = (GameBean) object;
        // Replaced on every bind, so a null extra clears the callback passed to later download
        // taps.
        this.shareListener = (DownloadGuard.DownloadCallback) extra;

        getImageLoader().display(ImageRequest.of(
                gameBean.getCover_token()).withDefaults(),
                imgCover);

        getImageLoader().display(ImageRequest.of(
                gameBean.getIcon_token()).withDefaults(),
                imgGameCover);

        tvTitle.setText(gameBean.getName());
        tvSecTitle.setText(gameBean.getShort_info());
        // The status reply is handled in onMessage as a DOWNLOAD_UPDATE message, which refreshes
        // the button for this game.
        DownloadClient.getInstance().queryStatus(gameBean.getId());

        // Null and empty coupon text both hide the strip; any other text shows it.
        if(gameBean.getCoupon_text()==null||gameBean.getCoupon_text().equals("")){
            layoutCoupon.setVisibility(View.GONE);
        }else {
            layoutCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(gameBean.getCoupon_text());
        }

        //TabList
        List<GameBean.TabListBean> tabList = gameBean.getTab_list();
        // Only tag names go to the adapter; for example, three tabs produce three name strings in
        // the same order.
        List<String> items = new ArrayList<>();
        for (int j = 0; j < tabList.size(); j++) {
            items.add(tabList.get(j).getName());
        }
        initTagAdapter();
        tagAdapter.setItems(items);
    }

    public ImageLoader getImageLoader() {
        // The loader is built lazily from itemView on first use and kept for later binds.
        if (imageLoader == null) {
            imageLoader = ImageLoader.with(itemView);
        }
        return imageLoader;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageCodes.DOWNLOAD_UPDATE) {
            DownloadInfo info = (DownloadInfo) msg.obj;
            // Updates for other games, or any that arrive before a bind, are ignored.
            if (gameBean != null && info.taskId == gameBean.getId()) {
                DownloadStatusHelper.updateStatus(mDownloadProgressButton, info, gameBean.getPKGName());
            }
        }
    }
}
