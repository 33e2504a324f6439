/*
 * Feeds a RecyclerView with game rows, each showing an icon, a title, a subtitle and a download
 * button. The adapter owns the GameBean list and one download callback that every holder it
 * creates shares. Each holder registers with MessageDispatcher for download-progress messages when
 * it is created. On bind, it records its current game and asks DownloadClient for that game's
 * status. Incoming progress is matched to the held game by task id before the button is updated.
 * Button clicks go through DownloadGuard with the game's fields and the shared callback.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.news.GameCenterPresenter;
import com.market.bee.presenter.MyGamePresenter;
import com.market.bee.widget.DownloadProgressButton;

import java.util.ArrayList;
import java.util.List;

public class GameCenterFragmentAdapter extends RecyclerView.Adapter<GameCenterFragmentAdapter.GameCenterViewHolder> {
    private List<GameBean> games = new ArrayList<>();
    private Context context;
    private GameCenterPresenter centerCallback;
    private MyGamePresenter detailCallback;
    private String fragmentType;
    /**
     * A single StatisticsDownloadHandler is created per adapter and passed to every holder from
     * onCreateViewHolder.
     */
    private  DownloadGuard.DownloadCallback downloadCallback=new StatisticsDownloadHandler();


    /**
     * The type string picks the cast. "center" casts the presenter to GameCenterPresenter, and any
     * other value casts it to MyGamePresenter. A presenter of the other kind throws
     * ClassCastException here.
     */
    public GameCenterFragmentAdapter(Context context, BasePresenter presenter, String type) {
        this.context = context;
        fragmentType = type;
        if (type.equals("center")) {
            centerCallback = (GameCenterPresenter) presenter;
        } else {
            detailCallback = (MyGamePresenter) presenter;
        }
    }

    /**
     * Appends and redraws every row. After setGames, this appends into the list the caller passed
     * in.
     */
    public void addGames(List<GameBean> list) {
        games.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference rather than copying it. Later additions through
     * addGames change that same list.
     */
    public void setGames(List<GameBean> list) {
        games = list;
        notifyDataSetChanged();
    }

    public List<GameBean> getGames() {
        return games;
    }

    @Override
    public int getItemCount() {

        return games.size();
    }

    @NonNull
    @Override
    public GameCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_center_fragment, parent, false);
        return new GameCenterViewHolder(v,downloadCallback);
    }

    @Override
    public void onBindViewHolder(GameCenterViewHolder holder, int position) {
        if (games.size() > 0) {
            holder.bind(games.get(position));
        }
    }


    class GameCenterViewHolder extends RecyclerView.ViewHolder implements MessageListener {
        @BindView(R.id.image_view)
        RoundedImageView imageView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sec_title)
        TextView tvSecTitle;
        private ImageLoader imageLoader;
        @BindView(R.id.dlbtb_game_item_progress)
        DownloadProgressButton mDownloadProgressButton;
        private GameBean game;
        private DownloadGuard.DownloadCallback downloadCallback;

        GameCenterViewHolder(View itemView, DownloadGuard.DownloadCallback downloadCallback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.downloadCallback=downloadCallback;
            imageLoader = ImageLoader.with(itemView);
            // Registration happens once per holder at creation, not on each bind. A recycled
            // holder keeps receiving messages and relies on its game field to filter them.
            MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_PROGRESS, this);
            mDownloadProgressButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View view) {
                    // The game is read when the click fires, so the button always acts on the game
                    // most recently bound to this holder.
                    DownloadGuard.guardDownload(mDownloadProgressButton,game.getId(),game.getPid(),
                            game.getName(),game.getPKGName(),game.getIcon_token(),game.getAPKUrl(),
                            GameCenterViewHolder.this.downloadCallback);
                }
            });
        }

        void bind(GameBean game) {
            this.game = game;
            // Runs on every bind, including when a recycled holder receives a different game, so
            // the status query always uses the new game's id.
            DownloadClient.getInstance().queryStatus(game.getId());
            imageLoader.display(ImageRequest.of(game.getIcon_token()).build(), imageView);
            tvTitle.setText(game.getName());
            tvSecTitle.setText(game.getShort_info());

        }


        @Override
        public void onMessage(Message msg) {
            // Only DOWNLOAD_PROGRESS is handled. Any other code leaves the holder untouched.
            switch (msg.what) {
                case MessageCodes.DOWNLOAD_PROGRESS://下载进度
                    DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                    // Every holder is registered for the same code. The task-id match keeps
                    // progress for one game from changing the button of a row showing another
                    // game.
                    if (game != null && downloadInfo.taskId == game.getId()) {
                        DownloadStatusHelper.updateStatus(mDownloadProgressButton,downloadInfo,game.getPKGName());
                    }
                    break;
            }
        }
    }
}
