/*
 * Feeds the home page's RecyclerView from one GameRecommend response and from pages of GameBean.
 * updateRecommend rebuilds every row: one row for each non-empty section, which hands its list to
 * a holder that fills its own nested list, then a divider, then one big-image row per game stored
 * in pendingGames. updateGameList replaces or appends those game rows. loadFlags records whether
 * updateRecommend has run, so a replacing page that arrives first is only stored, and its rows are
 * added later. Click handlers cast the context to Activity, so the adapter must be built with an
 * Activity.
 */
package com.market.bee.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrato.util.CollectionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.viewholder.GameBigImgItemVH;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.domain.bean.HomePageFragmentIndex;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.page.gamecenter.GameCenterActivity;
import com.market.bee.page.gamecenter.SingleGameModelActivity;
import com.market.bee.page.gamecenter.StoneCenterActivity;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.page.mall.MallActivity;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 首页Adapter
 */

public class RecommendFragmentAdapter extends ItemListAdapter {

    /**
     * Row kinds that onCreateViewHolder switches on. VIEW_TYPE_EMPTY has no case of its own, so it
     * gets the default empty row, like any unknown value.
     */
    private static final int VIEW_TYPE_GAME_CENTER = 0;
    private static final int VIEW_TYPE_STONE_CENTER = 1;
    private static final int VIEW_TYPE_HOT_GAME = 2;
    private static final int VIEW_TYPE_NEW_INFO = 3;
    private static final int VIEW_TYPE_GAME_GIFT = 4;
    private static final int VIEW_TYPE_BIG_IMAGE = 5;
    private static final int VIEW_TYPE_MALL_RECOMMEND = 6;
    private static final int VIEW_TYPE_DIVIDE_LINE = 7;
    private static final int VIEW_TYPE_EMPTY = 8;

    /**
     * These serve both as the updateGameList mode and as bits in loadFlags: bit 1 means a
     * replacing page has arrived, bit 2 means updateRecommend has built the section rows.
     */
    private static final int FILL_MODE_REPLACE = 1;
    private static final int FILL_MODE_APPEND = 2;

    private HomeGameCenterAdapter gameCenterAdapter;
    private HomeGameTopicAdapter gameTopicAdapter;
    private HomeHotGameAdapter hotGameAdapter;
    private HomeNewInfoAdapter newInfoAdapter;
    private HomeGameGiftAdapter gameGiftAdapter;
    private HomeGameChoiceAdapter gameChoiceAdapter;

    private final Context context;
    private LayoutInflater inflater;
    private String title;
    private ViewGroup container;


    private int backgroundColor = Color.parseColor("#FFFFFF");
    public boolean visible = true;

    private List<GameRecommend.BannerListBean> bannerList = new ArrayList<>();
    private List<GameRecommend.ArticleListBean> articleList = new ArrayList<>();
    private List<GameRecommend.GameListBean> gameList = new ArrayList<>();
    private List<GameRecommend.ModuleList> moduleList = new ArrayList<>();
    private List<GameRecommend.HotGameList> hotGameList = new ArrayList<>();
    private List<GameRecommend.GiftGameList> giftGameList = new ArrayList<>();
    private List<GameBean> featuredGames = new ArrayList<>();
    /**
     * Holds every game received since the last replace. updateRecommend clears all rows, so it
     * rebuilds the big-image rows from this list.
     */
    private List<GameBean> pendingGames = new ArrayList<>();
    /**
     * A bit set of FILL_MODE values. Only resetLoadState sets it back to zero.
     */
    private int loadFlags = 0;
    private boolean loaded;

    private DownloadGuard.DownloadCallback itemFactory;
    private ItemData.OnItemClickListener itemClickListener;
    private ItemData.OnItemClickListener mallClickListener;

    public RecommendFragmentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Acts only on API 21 and up, where Window.setStatusBarColor exists; below that the call does
     * nothing. The int is passed straight to setStatusBarColor, so it is applied as a color value.
     */
    public static void setStatusBarColor2(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setStatusBarColor(colorId);
        }
    }

    /**
     * Created on first use and then reused, so all big-image rows share one
     * StatisticsDownloadHandler.
     */
    public DownloadGuard.DownloadCallback getItemFactory() {
        if (itemFactory == null) {
            itemFactory = new StatisticsDownloadHandler();
        }
        return itemFactory;
    }

    /**
     * The item must be a GameBean and the context an Activity, or the casts throw. The id is
     * turned into text with String.format before GameDetailActivity is launched.
     */
    public ItemData.OnItemClickListener getItemClickListener() {
        if (itemClickListener == null) {
            itemClickListener = (position, item) -> {
                GameBean gameBean = (GameBean) item;
                GameDetailActivity.launch2((Activity) context, String.format("%s", gameBean.getId()));
            };
        }
        return itemClickListener;
    }

    /**
     * Ignores position and item and opens MallActivity. It is attached to the single mall-cover
     * row.
     */
    public ItemData.OnItemClickListener getMallClickListener() {
        if (mallClickListener == null) {
            mallClickListener = (position, item) -> {
                ActivityNavigator.start((Activity) context, MallActivity.class);
            };
        }
        return mallClickListener;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * With the flags cleared, the next replacing page is only stored in pendingGames, until
     * updateRecommend runs again and adds its rows.
     */
    public void resetLoadState() {
        loadFlags = 0;
    }

    /**
     * Maps each row kind to a holder. Game-gift rows reuse the hot-game layout. Big-image, mall
     * and divider rows get their layout ids from static methods on their holder classes.
     */
    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_GAME_CENTER:
                viewHolder = new GameCenterViewHolder(
                        inflater.inflate(R.layout.item_home_game_center, parent, false), context);
                break;
            case VIEW_TYPE_STONE_CENTER:
                viewHolder = new StoneCenterViewHolder(
                        inflater.inflate(R.layout.item_home_featured_area, parent, false), context);
                break;
            case VIEW_TYPE_HOT_GAME:
                viewHolder = new HotGameViewHolder(
                        inflater.inflate(R.layout.item_home_hot_game, parent, false), context);
                break;
            case VIEW_TYPE_NEW_INFO:
                viewHolder = new NewInfoViewHolder(
                        inflater.inflate(R.layout.item_home_new_info, parent, false), context);
                break;
            case VIEW_TYPE_GAME_GIFT:
                viewHolder = new GameGiftViewHolder(
                        inflater.inflate(R.layout.item_home_hot_game, parent, false), context);
                break;
            case VIEW_TYPE_BIG_IMAGE:
                viewHolder = new GameBigImgItemVH(
                        inflater.inflate(GameBigImgItemVH.getLayoutId(), parent, false), context);
                break;
            case VIEW_TYPE_MALL_RECOMMEND:
                viewHolder = new MallRecommendViewHolder(
                        inflater.inflate(MallRecommendViewHolder.getLayoutId(), parent, false));
                break;
            case VIEW_TYPE_DIVIDE_LINE:
                viewHolder = new DivideLineViewHolder(
                        inflater.inflate(DivideLineViewHolder.getLayoutId(), parent, false));
                break;
            // Covers VIEW_TYPE_EMPTY and any value not listed above.
            default:
                viewHolder = new EmptyViewHolder(
                        inflater.inflate(R.layout.empty_view, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Clears all rows before refilling them, then refreshes the whole list in one
     * notifyDataSetChanged.
     */
    public void updateRecommend(GameRecommend data) {
        items.clear();
        // With no data, five placeholder rows with null data are added. Each section holder skips
        // null in bindData, so it keeps only what its constructor set up, such as the title. No
        // divider or game rows are added in this case.
        if (data == null) {
            items.add(new ItemData(VIEW_TYPE_GAME_CENTER, null));
            items.add(new ItemData(VIEW_TYPE_STONE_CENTER, null));
            items.add(new ItemData(VIEW_TYPE_HOT_GAME, null));
            items.add(new ItemData(VIEW_TYPE_NEW_INFO, null));
            items.add(new ItemData(VIEW_TYPE_GAME_GIFT, null));
        } else {
            // A section is added only when its list or the mall cover is non-empty, in a fixed
            // order: game center, featured area, hot games, news, gifts, mall. Example: a response
            // with only a game list and a cover gives GAME_CENTER, MALL_RECOMMEND, DIVIDE_LINE,
            // then the pending games.
            if (CollectionUtils.isNotEmpty(data.getGame_list())) {
                items.add(new ItemData(VIEW_TYPE_GAME_CENTER, data.getGame_list()));
            }
            if (CollectionUtils.isNotEmpty(data.getModule_list())) {
                items.add(new ItemData(VIEW_TYPE_STONE_CENTER, data.getModule_list()));
            }
            if (CollectionUtils.isNotEmpty(data.getHot_game_list())) {
                items.add(new ItemData(VIEW_TYPE_HOT_GAME, data.getHot_game_list()));
            }
            if (CollectionUtils.isNotEmpty(data.getArticle_list())) {
                items.add(new ItemData(VIEW_TYPE_NEW_INFO, data.getArticle_list()));
            }
            if (CollectionUtils.isNotEmpty(data.getGift_game_list())) {
                items.add(new ItemData(VIEW_TYPE_GAME_GIFT, data.getGift_game_list()));
            }
            if (!TextUtils.isEmpty(data.getMallCover())) {
                items.add(new ItemData(VIEW_TYPE_MALL_RECOMMEND, data.getMallCover()).setListener(getMallClickListener()));
            }

            // Whenever data is present, the divider separates the sections from the game rows,
            // even if every section was skipped.
            items.add(new ItemData(VIEW_TYPE_DIVIDE_LINE, null));

            // Game rows come from pendingGames, so pages loaded by updateGameList before this call
            // reappear after items is cleared.
            if (CollectionUtils.isNotEmpty(pendingGames)) {
                for (int i = 0, size = pendingGames.size(); i < size; i++) {
                    items.add(new ItemData(VIEW_TYPE_BIG_IMAGE, pendingGames.get(i), getItemFactory()).setListener(getItemClickListener()));
                }
            }
        }

        // Marks that section rows now exist, so later replacing pages append their rows at once.
        // The bit is set for null data as well.
        loadFlags |= FILL_MODE_APPEND;

        notifyDataSetChanged();

    }

    /**
     * FILL_MODE_REPLACE drops all game rows and pending games; any other mode value appends.
     * Trace: updateRecommend left 3 rows, then a replace with 4 games removes nothing, appends 4
     * rows and reports an insertion of 4 at position 3.
     */
    public void updateGameList(int mode, List<GameBean> list) {
        boolean haveItem = true;
        if (mode == FILL_MODE_REPLACE) {
            // The rows of the games being replaced go too, whether added here or by updateRecommend.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getViewType() == VIEW_TYPE_BIG_IMAGE) items.remove(i);
            }
            // A full refresh covers removals at scattered positions in one call.
            notifyDataSetChanged();
            pendingGames.clear();
            loadFlags |= FILL_MODE_REPLACE;
            // A REPLACE page gets its rows here only if updateRecommend has run since the last
            // reset. Otherwise updateRecommend adds them from pendingGames.
            haveItem = (loadFlags & FILL_MODE_APPEND) != 0;
        }
        // A null or empty list adds nothing, but a replace has still cleared the game rows and
        // pendingGames.
        if (CollectionUtils.isNotEmpty(list)) {

            // The games are stored even when no rows are added yet, so updateRecommend can add
            // their rows later.
            pendingGames.addAll(list);

            // In append mode, rows are added even before updateRecommend has run. That later call
            // then rebuilds them from pendingGames.
            if (haveItem) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    items.add(new ItemData(VIEW_TYPE_BIG_IMAGE, list.get(i), getItemFactory()).setListener(getItemClickListener()));
                }
                // The new rows sit at the end, so the range starts at the new size minus the
                // count: 7 rows after adding 4 gives a start of 3.
                notifyItemRangeInserted(items.size() - list.size(), list.size());
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Passes the row's ItemData and position to the holder's bind.
        holder.bind(position, items.get(position));
    }

    /**
     * Row with nothing to bind, used for the default view type.
     */
    public static class EmptyViewHolder extends ItemViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
        }
    }

    /**
     * Fixed separator row. Its layout id is read by onCreateViewHolder through getLayoutId.
     */
    public static class DivideLineViewHolder extends ItemViewHolder {

        public DivideLineViewHolder(View itemView) {
            super(itemView);
        }

        public static int getLayoutId() {
            return R.layout.item_divide_line_fill_f3f3f3_h8;
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            //no data
        }
    }

    /**
     * Hot-games row: a vertical list with a footer after the games. Tapping the footer opens the
     * game center; tapping a game opens its detail screen.
     */
    static class HotGameViewHolder extends ItemViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        private List<GameRecommend.HotGameList> hotGames = new ArrayList<>();
        private HomeHotGameAdapter adapter;

        HotGameViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvTitle.setText("热门游戏");

            adapter = new HomeHotGameAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            View view = LayoutInflater.from(context).inflate(R.layout.footer_home_item, recyclerView, false);
            recyclerView.addFooterView(view);
            RecyclerClickHelper.attach(recyclerView).
                    setOnItemClickListener((parent, position, child) -> {
                                FRecyclerView rv = (FRecyclerView) parent;
                                // Footer test: with an item count of 6 and one footer, position 5
                                // opens GameCenterActivity, and positions 0 to 4 index hotGames.
                                if (rv.getFooterSize() > 0 && position == ((rv.getAdapter().getItemCount()) - rv.getFooterSize())) {
                                    GameCenterActivity.start((Activity) context);
                                } else {
                                    GameDetailActivity.launch2((Activity) context, String.format("%s", hotGames.get(position).getId()));
                                }
                            }
                    );
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            // Null data, as in the placeholder rows, leaves the current list untouched.
            if (data != null) {
                List<GameRecommend.HotGameList> modules = (List<GameRecommend.HotGameList>) data;
                // Lists whose string forms match are treated as unchanged, so binding the same
                // data again does not reset the nested adapter.
                if (!hotGames.toString().equals(modules.toString())) {
                    hotGames.clear();
                    // The holder keeps its own list because the click listener looks up the tapped
                    // game in it by position.
                    hotGames.addAll(modules);
                    adapter.setGames(hotGames);
                }
            }

        }
    }


    /**
     * Featured-area row: modules in a horizontal list. A tap opens one of two screens, chosen by
     * the module's temp_id.
     */
    static class StoneCenterViewHolder extends ItemViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        private Context context;
        private List<GameRecommend.ModuleList> modules = new ArrayList<>();
        private HomeGameTopicAdapter adapter;

        StoneCenterViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvTitle.setText("精选专区");
            this.context = context;

            adapter = new HomeGameTopicAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            RecyclerClickHelper.attach(recyclerView).
                    setOnItemClickListener((parent, position, child) -> {
                                // The position indexes the holder's copy, which bindData fills
                                // before handing it to the nested adapter.
                                GameRecommend.ModuleList module = modules.get(position);
                                //temp_id 为1 跳转到石头中心，否则跳转到单机游戏模块
                                if (module.getTemp_id() == 1) {
                                    StoneCenterActivity.start((Activity) context, module.getPid(), module.getCate_id(), module.getTitle());
                                } else {
                                    SingleGameModelActivity.start((Activity) context, module.getPid(), module.getCate_id(), module.getTitle());
                                }

                            }
                    );
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            // Null data, as in the placeholder rows, keeps the previously bound modules.
            if (data != null) {

                List<GameRecommend.ModuleList> modules = (List<GameRecommend.ModuleList>) data;
                if (!this.modules.toString().equals(modules.toString())) {
                    this.modules.clear();
                    this.modules.addAll(modules);
                    adapter.setModules(this.modules);
                }

            }
        }
    }

    /**
     * Game-center row: a horizontal list of games. Its footer, which opens the full game center,
     * is shown only from five games up.
     */
    static class GameCenterViewHolder extends ItemViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        private Context context;
        private List<GameRecommend.GameListBean> games = new ArrayList<>();
        private HomeGameCenterAdapter adapter;
        private final View footerView;

        GameCenterViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            tvTitle.setText("游戏中心");

            adapter = new HomeGameCenterAdapter(this.context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Inflated once, then attached or detached by bindData, so the same footer view is
            // reused each time.
            footerView = LayoutInflater.from(this.context).inflate(R.layout.footer_item_index_game_center, recyclerView, false);

            RecyclerClickHelper.attach(recyclerView).
                    setOnItemClickListener((parent, position, child) -> {
                                FRecyclerView rv = (FRecyclerView) parent;
                                if (rv.getFooterSize() > 0 && position == ((rv.getAdapter().getItemCount()) - rv.getFooterSize())) {
                                    GameCenterActivity.start((Activity) this.context);
                                } else {
                                    GameDetailActivity.launch2((Activity) this.context, String.format("%s", games.get(position).getId()));
                                }
                            }
                    );

        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            if (data != null) {

                List<GameRecommend.GameListBean> games = (List<GameRecommend.GameListBean>) data;
                if (!this.games.toString().equals(games.toString())) {
                    this.games.clear();
                    this.games.addAll(games);
                    adapter.setGames(this.games);

                    // Example: 5 games add the footer and 4 remove it. This runs only when the
                    // list's string form has changed.
                    if (this.games.size() >= 5) {
                        recyclerView.addFooterView(footerView);
                    } else {
                        recyclerView.removeFooterView(footerView);
                    }
                }
            }
        }
    }

    /**
     * News row: articles in a two-column grid plus a "more" link. A tap on an article passes its
     * id and content mode, with the Activity, to ArticleNavigator.
     */
    static class NewInfoViewHolder extends ItemViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.more_layout)
        LinearLayout moreLayout;

        private List<GameRecommend.ArticleListBean> articles = new ArrayList<>();
        private HomeNewInfoAdapter adapter;

        NewInfoViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvTitle.setText("最新资讯");
            // 更多 switches the main page to its circle tab.
            moreLayout.setOnClickListener(v -> {
                HomePageFragmentIndex index = new HomePageFragmentIndex();
                index.setPosition(1);
                EventBus.getDefault().post(index);
            });

            adapter = new HomeNewInfoAdapter(context);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            RecyclerClickHelper.attach(recyclerView).
                    setOnItemClickListener((parent, position, child) -> {
                        int content_mode = articles.get(position).getContent_mode();
                        int articleId = articles.get(position).getId();

                        ArticleNavigator.openArticle((Activity) context, articleId, content_mode);
                    });
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            if (data != null) {

                List<GameRecommend.ArticleListBean> articles = (List<GameRecommend.ArticleListBean>) data;
                // Same string-form check as the other sections: an unchanged article list does not
                // reset the grid adapter.
                if (!this.articles.toString().equals(articles.toString())) {
                    this.articles.clear();
                    this.articles.addAll(articles);
                    adapter.setItems(this.articles);

                }
            }
        }
    }

    /**
     * Gift row, built on the hot-game layout: a vertical list with a footer. Footer taps open the
     * game center; other taps open the tapped gift's game detail by id.
     */
    static class GameGiftViewHolder extends ItemViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        private Context context;
        private List<GameRecommend.GiftGameList> gifts = new ArrayList<>();
        private HomeGameGiftAdapter adapter;

        GameGiftViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            tvTitle.setText("APP专享礼包");

            adapter = new HomeGameGiftAdapter(this.context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            View view = LayoutInflater.from(this.context).inflate(R.layout.footer_home_item, recyclerView, false);
            recyclerView.addFooterView(view);

            RecyclerClickHelper.attach(recyclerView).
                    setOnItemClickListener((parent, position, child) -> {
                                FRecyclerView rv = (FRecyclerView) parent;
                                // Same footer arithmetic as in the hot-game row: the position
                                // equal to the item count minus the footer size is the footer.
                                if (rv.getFooterSize() > 0 && position == ((rv.getAdapter().getItemCount()) - rv.getFooterSize())) {
                                    GameCenterActivity.start((Activity) this.context);
                                } else {
                                    GameDetailActivity.launch2((Activity) this.context, String.format("%s", gifts.get(position).getId()));
                                }
                            }
                    );
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            if (data != null) {

                List<GameRecommend.GiftGameList> gifts = (List<GameRecommend.GiftGameList>) data;
                if (!this.gifts.toString().equals(gifts.toString())) {
                    this.gifts.clear();
                    this.gifts.addAll(gifts);
                    adapter.setGames(this.gifts);
                }
            }
        }
    }

    /**
     * Mall-cover row. Its image view is found with findViewById, without ButterKnife.
     */
    static class MallRecommendViewHolder extends ItemViewHolder {

        private String imageUrl;
        private RoundedImageView cover;

        public MallRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (RoundedImageView) itemView.findViewById(R.id.riv_cover_mall_main_recommend);
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            if (data != null) {
                String src = (String) data;
                // Empty URLs and the URL already shown are skipped, so rebinding the same cover
                // does not load the image again.
                if (!TextUtils.isEmpty(src) && !src.equals(imageUrl)) {
                    this.imageUrl = src;
                    ImageLoader.with(itemView).display(
                            ImageRequest.of(imageUrl)
                                    .build(), cover
                    );
                }
            }
        }

        public static int getLayoutId() {
            return R.layout.item_mall_main_recommend;
        }
    }

    /**
     * Vertical list of GameBean entries. A tap opens the detail screen, using the id from the
     * holder's own copy of the list.
     */
    static class GameChoiceViewHolder extends ItemViewHolder {
        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;

        private List<GameBean> games = new ArrayList<>();
        private HomeGameChoiceAdapter adapter;

        GameChoiceViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            adapter = new HomeGameChoiceAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            RecyclerClickHelper.attach(recyclerView).
                    setOnItemClickListener((parent, position, child) -> {
                        GameDetailActivity.launch2((Activity) context, String.format("%s", games.get(position).getId()));
                    }
            );
        }

        @Override
        public void bindData(int position, Object data, Object tag) {
            if (data != null) {

                List<GameBean> games = (List<GameBean>) data;
                // Lists whose string forms match are ignored, leaving the nested adapter as it is.
                if (!this.games.toString().equals(games.toString())) {
                    this.games.clear();
                    this.games.addAll(games);
                    adapter.setGames(this.games);
                }
            }
        }
    }

}
