/*
 * Shows a game's comments in a paged list, with a sort header above it and a load-more footer
 * below. initData reads the game id and colours from the arguments, asks the presenter for the
 * first page, then builds the list, header, footer and sort popup. Replies come back through
 * onCommentsLoaded, which replaces or appends rows and advances page. onCommentsRequestEnded
 * clears loadingComments, so the next scroll may request again. page is shared by the first load,
 * scroll loads and reloadComments.
 */
package com.market.bee.page.gamedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.adapter.GameDetailCommentAdapter;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.presenter.gamedetail.GameDetailCommentPresenter;
import com.market.bee.widget.popupwindow.CommentSortPpw;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.LoadMoreScrollListener;
import de.greenrobot.event.EventBus;

import java.util.List;

public class GameDetailCommentFragment extends BasePagerFragment<GameDetailCommentPresenter> {
    /**
     * Starting value of sortValue; a choice in the sort popup replaces it.
     */
    private static final int DEFAULT_SORT = 1;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * One-based number of the page to request next; reloadComments sets it back to 1, and it grows
     * by one after each page that is shown.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Only scroll loads set and check this flag; the request in initData and reloadComments
     * neither set nor test it.
     */
    private boolean loadingComments;
    /**
     * Never changed in this class; it is sent with every request alongside sortValue.
     */
    private int sortType = 2;
    private int sortValue = DEFAULT_SORT;
    private int gameId;
    private LinearLayout footerProgress;
    private TextView footerFinishText;
    private GameDetailCommentAdapter commentAdapter;

    private CommentSortPpw sortPopup;
    private View sortHeader;
    private View sortView;
    private TextView sortText;
    private GameInfo.ConfigColorBean colorBean;

    @BindView(R.id.recycle_view)
    FRecyclerView recyclerView;
    @BindView(R.id.root)
    FrameLayout rootLayout;

    /**
     * The game id and colours are kept in the arguments, so a fragment the system re-creates reads
     * them again in initData.
     */
    static GameDetailCommentFragment newInstance(int gameId, GameInfo.ConfigColorBean colorBean) {
        GameDetailCommentFragment fragment = new GameDetailCommentFragment();
        Bundle args = new Bundle();
        args.putInt("arg_game_id", gameId);
        args.putSerializable("arg_color_bean", colorBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gameId = getArguments().getInt("arg_game_id");
        colorBean = (GameInfo.ConfigColorBean) getArguments().getSerializable("arg_color_bean");
        // Requests page 1 with the default sort; the reply goes to onCommentsLoaded, which fills
        // the adapter created just below.
        getPresenter().loadComments(sortType, gameId, page, pageSize, sortValue);
        commentAdapter = new GameDetailCommentAdapter(getActivity(), 1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Inflated against rootLayout without attaching it, so it gets rootLayout's layout params
        // and then joins the list as a header row.
        sortHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_exchange_comment_sort, rootLayout, false);
        sortView = sortHeader.findViewById(R.id.layout_sort);
        sortText = sortHeader.findViewById(R.id.tv_sort);

        recyclerView.addHeaderView(sortHeader);
        final View footerLoad = LayoutInflater.from(getActivity()).inflate(R.layout.footer_load_more, rootLayout, false);
        footerProgress = (LinearLayout) footerLoad.findViewById(R.id.ll_progress);
        footerFinishText = (TextView) footerLoad.findViewById(R.id.tv_data_finish_footer);
        recyclerView.addFooterView(footerLoad);
        // The progress row stays hidden until a scroll load starts.
        footerProgress.setVisibility(View.GONE);
        recyclerView.setEmptyView(emptyView);
        sortPopup = new CommentSortPpw(getActivity(), colorBean);
        sortView.setOnClickListener(v -> GameDetailCommentFragment.this.showSortPopup());
        // A null colour bean or an empty button colour keeps the layout's text colour. A non-empty
        // string that Color.parseColor cannot read throws IllegalArgumentException.
        if(colorBean != null && !colorBean.getButton_color().equals("")){
            sortText.setTextColor(Color.parseColor(colorBean.getButton_color()));
        }
        // The chosen sort type replaces sortValue and its label is shown; the list then restarts
        // from page 1.
        sortPopup.setSortListener((type, text) -> {
            sortValue = type;
            sortText.setText(text);
            reloadComments();
        });
        // Each scroll-triggered load asks for the current page, once until its reply. page only
        // advances when onCommentsLoaded receives a non-empty later page.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
                if (loadingComments) {
                    return;
                }
                loadingComments = true;
                footerProgress.setVisibility(View.VISIBLE);
                footerFinishText.setVisibility(View.GONE);
                getPresenter().loadComments(sortType, gameId, page, pageSize, sortValue);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showSortPopup() {
        sortPopup.showAsDropDown(sortView, 0, 0);
    }
    @Override
    public View getContentView() {
        return this.recyclerView;
    }

    /**
     * page goes back to 1, so the reply takes the replace branch in onCommentsLoaded instead of
     * appending.
     */
    void reloadComments() {
        page = 1;
        getPresenter().loadComments(sortType, gameId, page, pageSize, sortValue);
    }

    @Override
    public GameDetailCommentPresenter newPresenter() {
        return new GameDetailCommentPresenter();
    }

    /** A comments request ended, with or without data (also when a pause disposed it). */
    public void onCommentsRequestEnded() {
        loadingComments = false;
    }

    /**
     * The branch is chosen by the fragment's page when the reply arrives. Example: page 1 calls
     * setData, even with an empty list, and page becomes 2. A page 2 with 10 rows is appended and
     * page becomes 3. An empty page 3 leaves page at 3 and shows the finish text, so the next
     * scroll asks for page 3 again.
     */
    public void onCommentsLoaded(GameComment gameComment) {
        List<GameComment.ListBean> comments = gameComment.getList();
        if (page == 1) {
            commentAdapter.setData(comments, colorBean);
            page++;
        } else {
            if (comments.size() > 0) {
                commentAdapter.addComments(comments);
                page++;
            } else {
                // Only an empty later page hides the progress row; after a non-empty page it stays
                // as the scroll listener set it.
                footerProgress.setVisibility(View.GONE);
                footerFinishText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }
}
