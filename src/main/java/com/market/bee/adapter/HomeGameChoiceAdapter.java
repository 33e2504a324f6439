/*
 * Shows a list of GameBean entries as item_game_choice rows with cover and icon images, a title,
 * short text, an optional coupon line, a horizontal tag list and a download button. setGames swaps
 * in the list and redraws every row, and onBindViewHolder passes each entry to its holder's bind.
 * Each holder registers with MessageDispatcher for DOWNLOAD_STATUS when it is built. bind asks
 * DownloadClient for the status of the bound game's id, and onMessage applies to the button only
 * the messages whose taskId matches that id. Button clicks go through DownloadGuard with one
 * callback that all holders of the adapter share.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeGameChoiceAdapter extends RecyclerView.Adapter<HomeGameChoiceAdapter.GameChoiceViewHolder> {

    /**
     * Backing list, which setGames replaces rather than copies. It must stay non-null because
     * getItemCount and onBindViewHolder use it directly.
     */
    private List<GameBean> games = new ArrayList<>();
    /**
     * The holders also read this to build the tag list's layout manager.
     */
    private Context context;
    private DownloadGuard.DownloadCallback downloadCallback;

    public HomeGameChoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates the StatisticsDownloadHandler on the first call and returns the same instance
     * afterwards, so every holder made by this adapter reports through one callback.
     */
    public DownloadGuard.DownloadCallback getDownloadCallback() {
        if (downloadCallback == null) {
            downloadCallback = new StatisticsDownloadHandler();
        }
        return downloadCallback;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void setGames(List<GameBean> games) {
        this.games = games;
        // notifyDataSetChanged rebinds all visible rows, because no per-item difference is worked
        // out between the old list and the new one.
        notifyDataSetChanged();
    }

    @Override
    public GameChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_choice, parent, false);
        return new GameChoiceViewHolder(view, getDownloadCallback());
    }

    @Override
    public void onBindViewHolder(GameChoiceViewHolder holder, int position) {
        holder.bind(games.get(position));
    }

    /**
     * This is an inner class rather than a static one so that bind can reach the adapter's
     * context. A holder is reused for different games, so bind rewrites every field it shows.
     */
    class GameChoiceViewHolder extends RecyclerView.ViewHolder implements MessageListener {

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

        private ImageLoader imageLoader;
        /**
         * Game currently bound; it is null until the first bind. The click listener and onMessage
         * both read it when they run, so they act on the latest bound game.
         */
        private GameBean game;
        private DownloadGuard.DownloadCallback callback;

        GameChoiceViewHolder(View itemView, DownloadGuard.DownloadCallback callback) {
            super(itemView);
            this.callback = callback;
            // This must run before the listener is attached below, since only the binding sets
            // mDownloadProgressButton.
            ButterKnife.bind(this, itemView);
            // Receive download progress updates for this item's button
            MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_STATUS, this);

            mDownloadProgressButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View view) {
                    DownloadGuard.guardDownload(mDownloadProgressButton, game.getId(), game.getPid(), game.getName(), game.getPKGName(), game.getIcon_token(), game.getAPKUrl(), callback);
                }
            });
        }

        void bind(GameBean data) {
            // Set first so that any status message handled from here on is matched against the new
            // game's id, not the id of the game this holder showed before.
            this.game = data;
            getImageLoader().display(ImageRequest.of(data.getCover_token()).build(), imgCover);
            getImageLoader().display(ImageRequest.of(data.getIcon_token()).build(), imgGameCover);
            tvTitle.setText(data.getName());
            tvSecTitle.setText(data.getShort_info());
            // The button is not changed here, only in onMessage, so its state depends on a
            // DOWNLOAD_STATUS message for this id arriving.
            DownloadClient.getInstance().queryStatus(game.getId());

            // Null and empty coupon text both hide the coupon row. Both branches set visibility
            // because a recycled holder may still show the previous game's coupon.
            if (data.getCoupon_text() == null || data.getCoupon_text().equals("")) {
                layoutCoupon.setVisibility(View.GONE);
            } else {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(data.getCoupon_text());
            }

            // tab_list must not be null; an empty list gives an empty tag row. Only each tab's
            // name is kept, in order.
            List<GameBean.TabListBean> tabBeans = game.getTab_list();
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < tabBeans.size(); i++) {
                tags.add(tabBeans.get(i).getName());
            }
            // A new tag adapter and a new horizontal layout manager are made on every bind, so
            // nothing from the previous game's tags carries over.
            HotGameTagAdapter adapter = new HotGameTagAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleViewTag.setLayoutManager(manager);
            recycleViewTag.setAdapter(adapter);
            adapter.setItems(tags);
        }

        /**
         * Created from itemView on first use and kept afterwards, so each holder reuses one loader
         * across its binds.
         */
        public ImageLoader getImageLoader() {
            if (imageLoader == null) {
                this.imageLoader = ImageLoader.with(itemView);
            }
            return imageLoader;
        }


        @Override
        public void onMessage(Message msg) {
            // The taskId check limits the update to the holder that shows that game. The game null
            // check drops messages that arrive before the first bind.
            if (msg.what == MessageCodes.DOWNLOAD_STATUS) {
                // msg.obj is cast to DownloadInfo for this message code; any other object type
                // would throw ClassCastException.
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                if (game != null && downloadInfo.taskId == game.getId()) {
                    DownloadStatusHelper.updateStatus(mDownloadProgressButton, downloadInfo, game.getPKGName());
                }
            }
        }

    }

}
