/*
 * Lists recommended games on the home screen, each row with an icon, a name and a download button
 * that reflects live download status. setGames swaps in the list, and onBindViewHolder loads the
 * icon, sets the title and hands the game to the holder. Each holder registers with
 * MessageDispatcher when it is created, asks DownloadClient for its game's status on bind, and
 * updates its button from DOWNLOAD_STATUS messages. A click goes through DownloadGuard with the
 * bound game's data and a callback shared by all holders.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.widget.DownloadProgressButton;

import java.util.ArrayList;
import java.util.List;

public class HomeGameCenterAdapter extends RecyclerView.Adapter<HomeGameCenterAdapter.GameCenterViewHolder> {

    /**
     * One loader built from the adapter's context serves every row.
     */
    private ImageLoader imageLoader;

    private Context context;
    private DownloadGuard.DownloadCallback downloadCallback;
    private List<GameRecommend.GameListBean> games = new ArrayList<>();

    HomeGameCenterAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.with(context);
    }

    public void setGames(List<GameRecommend.GameListBean> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    /**
     * Creates the StatisticsDownloadHandler on first use and returns the same instance afterwards,
     * so every holder gets the same callback.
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

    @Override
    public GameCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_game_center, parent, false);
        return new GameCenterViewHolder(root, getDownloadCallback());
    }

    @Override
    public void onBindViewHolder(final GameCenterViewHolder holder, int position) {
        imageLoader.display(ImageRequest.of(games.get(position).getIcon_token()).build(), holder.imageView);
        holder.tvTitle.setText(games.get(position).getName());
        holder.bindGame(games.get(position));
    }


    class GameCenterViewHolder extends RecyclerView.ViewHolder implements MessageListener {

        private DownloadGuard.DownloadCallback callback;

        @BindView(R.id.image_view)
        RoundedImageView imageView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.db_download_btn_game)
        DownloadProgressButton mDownloadProgressButton;

        /**
         * Set by bindGame and replaced when the holder is recycled to another row. The click
         * listener and onMessage read it when they run, so they act on the game the row currently
         * shows.
         */
        private GameRecommend.GameListBean game;

        GameCenterViewHolder(View itemView, DownloadGuard.DownloadCallback downloadCallback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.callback = downloadCallback;
            // receive download status updates for the bound game
            MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_STATUS, this);
            mDownloadProgressButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View v) {
                    // Hands the button and the bound game's id, pid, name, package, icon token and
                    // download URL to DownloadGuard, together with the shared callback.
                    DownloadGuard.guardDownload(
                            mDownloadProgressButton,
                            game.getId(),
                            game.getPid(),
                            game.getName(),
                            game.getPackage_name(),
                            game.getIcon_token(),
                            game.getAndroid_download_url(),
                            callback
                    );
                }
            });
        }

        public void bindGame(GameRecommend.GameListBean gameListBean) {
            game = gameListBean;
            // Status is queried on every bind, so a recycled row does not keep the previous game's
            // button state. Updates are applied in onMessage only when their task id matches.
            DownloadClient.getInstance().queryStatus(game.getId());
        }

        @Override
        public void onMessage(Message msg) {
            if (msg.what == MessageCodes.DOWNLOAD_STATUS) {
                DownloadInfo item = (DownloadInfo) msg.obj;
                // Every registered holder receives every status message, so this id check keeps a
                // row from showing another game's progress. game is null until the first bind. For
                // example, a message with taskId 42 updates only holders currently bound to game
                // 42.
                if (game != null && item.taskId == game.getId()) {
                    DownloadStatusHelper.updateStatus(this.mDownloadProgressButton, item, game.getPackage_name());
                }
            }
        }
    }
}
