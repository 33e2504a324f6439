/*
 * Shows featured games as rows with cover, icon, title, subtitle, an optional coupon, a horizontal
 * tag strip and a download button. The adapter owns the game list and one lazily created
 * StatisticsDownloadHandler shared by all holders. Each GameChoiceViewHolder registers itself with
 * MessageDispatcher for download status messages when constructed. In bind it asks DownloadClient
 * for the bound game's status, and onMessage updates its button when a status for that game
 * arrives. Clicks on the button pass the bound game to DownloadGuard.guardDownload.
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

import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.news.StoneCenterDownloadPresenter;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoneCenterGameAdapter extends RecyclerView.Adapter<StoneCenterGameAdapter.GameChoiceViewHolder> {
    private List<GameBean> gameList = new ArrayList<>();
    private Context context;
      private DownloadGuard.DownloadCallback downloadListener;
    private final StoneCenterDownloadPresenter clickListener;

    public StoneCenterGameAdapter(Context context, StoneCenterDownloadPresenter clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Appends to whatever list is held, which after setGameList is the caller's own list object,
     * and then redraws all rows.
     */
    public void addData(List<GameBean> dataIsGet) {
        gameList.addAll(dataIsGet);
        notifyDataSetChanged();
    }

    public DownloadGuard.DownloadCallback getDownloadListener() {
        if (downloadListener == null) {
            downloadListener = new StatisticsDownloadHandler();
        }
        return downloadListener;
    }

    /**
     * Returns the live list, not a copy; changes made to it show only after the adapter is
     * notified.
     */
    public List<GameBean> getGameList() {
        return gameList;
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    /**
     * Keeps the given list object itself; a null list would fail in getItemCount.
     */
    public void setGameList(List<GameBean> gameList) {
        this.gameList = gameList;
        notifyDataSetChanged();
    }



    @Override
    public GameChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_choice, parent, false);
        // Every holder gets the same handler instance from getDownloadListener.
        return new GameChoiceViewHolder(view, getDownloadListener());
    }

    @Override
    public void onBindViewHolder(StoneCenterGameAdapter.GameChoiceViewHolder holder, int position) {
        holder.bind(gameList.get(position));
    }

 class GameChoiceViewHolder extends RecyclerView.ViewHolder implements MessageListener {

        @BindView(R.id.img_cover)
        RoundedImageView imgCover;
        @BindView(R.id.img_game_cover)
        RoundedImageView imgGameCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.layout_coupon)
        LinearLayout layoutCoupon;
        @BindView(R.id.tv_sec_title)
        TextView tvSecTitle;
        @BindView(R.id.dlbtb_game_choice_item_progress)
        DownloadProgressButton mDownloadProgressButton;
        @BindView(R.id.recycle_view)
        FRecyclerView recycleViewTag;

        private ImageLoader imageLoader;
        private DownloadGuard.DownloadCallback downloadListener;
        private GameBean game;

        GameChoiceViewHolder(View itemView, DownloadGuard.DownloadCallback downloadListener) {
            super(itemView);
            this.downloadListener = downloadListener;
            ButterKnife.bind(this, itemView);
            // Registered once per holder, at creation; the holder then receives status messages
            // for its whole lifetime, whatever game it currently shows.
            MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_STATUS, this);

            // game is read at click time, so the download targets the game most recently passed to
            // bind.
            mDownloadProgressButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View v) {
                    DownloadGuard.guardDownload(mDownloadProgressButton, game.getId(), game.getPid(), game.getName(), game.getPKGName(), game.getIcon_token(), game.getAPKUrl(), downloadListener);
                }
            });
        }

        void bind(GameBean game) {
            this.game = game;

            getImageLoader().display(ImageRequest.of(game.getCover_token()).build(), imgCover);
            getImageLoader().display(ImageRequest.of(game.getIcon_token()).build(), imgGameCover);
            tvTitle.setText(game.getName());
            tvSecTitle.setText(game.getShort_info());

            // The coupon area is shown only for non-null, non-empty text and is otherwise hidden
            // with GONE, so a recycled row never keeps the previous game's coupon.
            if (game.getCoupon_text() != null && !game.getCoupon_text().equals("")) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(game.getCoupon_text());
            } else {
                layoutCoupon.setVisibility(View.GONE);
            }

            // 查询游戏状态
            DownloadClient.getInstance().queryStatus(this.game.getId());

            // tab_list must be non-null; an empty list yields an empty tag strip.
            List<GameBean.TabListBean> tabListBeans = this.game.getTab_list();
            final List<String> strings = new ArrayList<>();
            for (int i = 0; i < tabListBeans.size(); i++) {
                strings.add(tabListBeans.get(i).getName());
            }
            // A new tag adapter and a new horizontal layout manager are created on every bind,
            // replacing those of the previously bound game. context here is the outer adapter's
            // field.
            HotGameTagAdapter hotGameTagAdapter = new HotGameTagAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleViewTag.setLayoutManager(layoutManager);
            recycleViewTag.setAdapter(hotGameTagAdapter);
            hotGameTagAdapter.setItems(strings);
        }

        /**
         * Created on first use from the row view and reused for later binds.
         */
        public ImageLoader getImageLoader() {
            if (imageLoader == null) {
                imageLoader = ImageLoader.with(itemView);
            }
            return imageLoader;
        }

        @Override
        public void onMessage(Message msg) {
            if (msg.what == MessageCodes.DOWNLOAD_STATUS) {
                DownloadInfo info = (DownloadInfo) msg.obj;
                // The id check limits updates to the game this holder currently shows, so once the
                // row is recycled for another game, messages for the old game are ignored.
                if (game != null && info.taskId == game.getId()) {
                    DownloadStatusHelper.updateStatus(mDownloadProgressButton, info, game.getPKGName());
                }
            }
        }
    }
}
