/*
 * A detail tab that shows GameDetailFragmentAdapter's rows for one tab position in a vertical
 * list. initData reads the position from the arguments and creates the adapter. The video player
 * can be supplied before or after that, and bindInfo passes game info on to the adapter.
 */
package com.market.bee.page.gamedetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.adapter.GameDetailFragmentAdapter;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.components.player.RecyclerPlayerController;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.presenter.gamedetail.GameDetailPresenter;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameDetailFragment extends BasePagerFragment<GameDetailPresenter> {
    private GameDetailFragmentAdapter commentAdapter;
    private RecyclerPlayerController player;
    private int tabPosition;
    @BindView(R.id.recycle_view)
    FRecyclerView mRecyclerView;

    /**
     * The tab position is kept in the arguments, so a fragment the system re-creates reads it
     * again in initData.
     */
    static GameDetailFragment newInstance(int position) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putInt("arg_tab_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before initData the player is only stored, and initData passes it to the adapter
     * constructor; afterwards it goes straight to the adapter. Either order reaches the adapter.
     */
    public void setPlayer(RecyclerPlayerController videoPlayer) {
        this.player = videoPlayer;
        if (commentAdapter != null) {
            commentAdapter.setVideoPlayer(videoPlayer);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tabPosition = getArguments().getInt("arg_tab_position");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The host activity is cast to GameDetailActivity, so any other host makes this throw
        // ClassCastException.
        commentAdapter = new GameDetailFragmentAdapter((GameDetailActivity) getActivity(), tabPosition, player);
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public GameDetailPresenter newPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    /**
     * The adapter exists only after initData; calling this earlier throws NullPointerException.
     */
    void bindInfo(GameInfo gameInfo) {
        commentAdapter.setGameInfo(gameInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }
}
