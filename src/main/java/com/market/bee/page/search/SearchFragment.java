/*
 * Switches between a search history list and tabbed result pages. search is the entry point from
 * the activity. An empty keyword shows and reloads the history. A new keyword hides the history,
 * then either asks the presenter for categories or, once the tabs exist, pushes the keyword to the
 * pager and broadcasts it under SEARCH_KEYWORD; it is then saved to history. setupTabs turns the
 * categories into pages, and searchFlag, taken from the arguments, decides between game and
 * article categories. History is a JSON list of strings stored through AppInitializer under
 * key_search_history.
 */
package com.market.bee.page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrato.message.MessageDispatcher;
import com.talrato.util.CollectionUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.market.bee.R;
import com.market.bee.adapter.SearchHistoryAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.event.MessageCodes;
import com.market.bee.i.search.SearchCategoryPresenter;
import com.market.bee.util.AppInitializer;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.page.home.CommonArticleListFragment;
import com.market.bee.widget.dialog.DoubleButtonDialog;
import com.market.bee.widget.recyclerview.ItemDecorations.ListSpacingDecoration;
import com.market.bee.widget.tablayout.BeeTabLayout;
import com.market.bee.widget.viewpager.FragmentItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchFragment extends BaseMvpFragment<SearchCategoryPresenter> {
    public static final int FLAG_GAME = 0;
    public static final int FLAG_POST = 1;
    private static final String ARG_SEARCH_FLAG = "ARG_SEARCH_FLAG";

    @BindView(R.id.vp_search_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tb_search_tabs)
    BeeTabLayout mTabLayout;
    @BindView(R.id.rcy_search_history_list)
    RecyclerView mRcyHistory;
    @BindView(R.id.ly_search_history)
    LinearLayout mLyHistory;
    @BindView(R.id.ly_search_pages)
    LinearLayout mLyPages;


    private SearchHistoryAdapter historyAdapter;
    private SearchPagerAdapter pagerAdapter;
    /**
     * The active keyword. It is "" after an empty search, so the next non-empty keyword always
     * counts as new.
     */
    private String searchKeyword;

    /**
     * Stays FLAG_GAME unless the arguments carry another flag.
     */
    private int searchFlag = FLAG_GAME;

    private Gson gson;

    /**
     * Returns false only when val equals the current non-empty keyword, so repeating a search
     * neither reloads nor re-saves it. Before setupTabs has created pagerAdapter, the keyword
     * starts a category load. After that, it goes to the pager and to SEARCH_KEYWORD listeners
     * such as SearchGameListFragment.
     */
    private boolean applySearchKeyword(String val) {
        if (!TextUtils.isEmpty(searchKeyword) && searchKeyword.equals(val)) {
            return false;
        }
        searchKeyword = val;
        mLyHistory.setVisibility(View.GONE);
        mLyPages.setVisibility(View.VISIBLE);
        if (pagerAdapter == null) {
            loadSearchResults();
        } else {
            pagerAdapter.setKeyword(searchKeyword);
            MessageDispatcher.getInstance().sendWithObject(MessageCodes.SEARCH_KEYWORD, searchKeyword);
        }
        return true;
    }

    /**
     * Appends val to the stored list unless it is already present; for example, ["a","b"] plus "c"
     * becomes ["a","b","c"]. The duplicate check reads searchKeyword, which equals val here
     * because search calls this only after applySearchKeyword has set it.
     */
    private void saveSearchHistory(String val) {
        String keywordSet = AppInitializer.getString("key_search_history");
        if (!TextUtils.isEmpty(keywordSet)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> oldSet = getGson().fromJson(keywordSet, type);
            boolean flag = false;
            for(String item : oldSet){
                if(searchKeyword.equals(item)){
                    flag = true;
                    break;
                }
            }
            if(!flag) {
                oldSet.add(val);
                AppInitializer.putString("key_search_history", getGson().toJson(oldSet));
            }
        } else {
            // Nothing is stored yet, so history starts as a one-element list.
            List<String> oldSet = new ArrayList<>();
            oldSet.add(val);
            AppInitializer.putString("key_search_history", getGson().toJson(oldSet));
        }
    }

    /**
     * A missing or empty stored list leaves the adapter's current entries unchanged.
     */
    private void loadSearchHistory() {
        String keywordSet = AppInitializer.getString("key_search_history");
        if (!TextUtils.isEmpty(keywordSet)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = getGson().fromJson(keywordSet, type);
            if (CollectionUtils.isNotEmpty(list)) {
                historyAdapter.setHistory(list);
            }
        }
    }

    public static Bundle createPostSearchBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SEARCH_FLAG, FLAG_POST);
        return bundle;
    }

    public static Bundle createGameSearchBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SEARCH_FLAG, FLAG_GAME);
        return bundle;
    }

    private void initHistoryList() {
        // A tapped entry is written into the activity's box and applied, but not saved again,
        // since it already came from history. The cast assumes the host is SearchActivity.
        historyAdapter = new SearchHistoryAdapter(getContext(), (position, item) -> {
            ((SearchActivity)getActivity()).setKeyword(item.toString());
            applySearchKeyword(item.toString());
        });
        // The flow layout wraps the keyword chips across lines.
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        mRcyHistory.setLayoutManager(layoutManager);
        mRcyHistory.addItemDecoration(new ListSpacingDecoration(DisplayUtil.dp2px(10.0F), DisplayUtil.dp2px(4.0F)));
        mRcyHistory.setAdapter(historyAdapter);
        loadSearchHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public SearchCategoryPresenter newPresenter() {
        return new SearchCategoryPresenter();
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    /**
     * Asks the presenter for game or article categories, depending on searchFlag.
     */
    private void loadSearchResults() {
        if (searchFlag == FLAG_GAME) {
            getPresenter().loadGameCategories();
        } else {
            getPresenter().loadArticleCategories();
        }
    }

    /**
     * An empty keyword resets searchKeyword to "", so searching the same word again afterwards
     * reloads it. A non-empty keyword is saved to history only when applySearchKeyword accepts it
     * as new.
     */
    public void search(String keyword) {
        if(TextUtils.isEmpty(keyword)){
            mLyHistory.setVisibility(View.VISIBLE);
            mLyPages.setVisibility(View.GONE);
            loadSearchHistory();
            searchKeyword = "";
        }else if(applySearchKeyword(keyword)){
            saveSearchHistory(keyword);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, the default game search stays in effect.
        if(getArguments()!=null){
            searchFlag = getArguments().getInt(ARG_SEARCH_FLAG, FLAG_GAME);
        }
        initHistoryList();
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public void resetState() {

    }

    /**
     * 历史记录清除
     */
    @OnClick(R.id.iv_search_history_del)
    void onHistoryDelete() {
        // The stored history and the shown list are cleared only when the user confirms; cancel
        // leaves both alone.
        new DoubleButtonDialog.Builder(getContext())
                .setContentText("是否确定删除搜索历史，删除后不可恢复")
                .setConfirmText("是").setCancelText("否").setCancelable(true)
                .setListener(new DoubleButtonDialog.DoubleButtonListener() {
                    @Override
                    public void onConfirm() {
                        AppInitializer.putStringSet("key_search_history", (Set) null);
                        if(historyAdapter!=null){
                            historyAdapter.clearData();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build().show();
    }

    /**
     * Builds one page per category. Type 1 becomes a game results page, but only in game search;
     * type 2 becomes an article results page in either mode; other types are skipped. For example,
     * game search with category types 1, 2 and 3 yields two tabs, and every page gets the current
     * keyword in its arguments.
     */
    public void setupTabs(List<CateInfoBean> tabs) {
        List<FragmentItem> list = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            CateInfoBean cate = tabs.get(i);
            if (cate.getType() == 1 && searchFlag == FLAG_GAME) {
                list.add(new FragmentItem(
                        SearchGameListFragment.class,
                        cate.getName(),
                        SearchGameListFragment.createArgs(searchKeyword)));
            }else if(cate.getType() == 2){
                list.add(new FragmentItem(
                        SearchResultFragment.class,
                        cate.getName(),
                        CommonArticleListFragment.buildArguments(cate.getId(), searchKeyword)
                ));
            }
        }
        // From here on, new keywords skip loadSearchResults and go straight to this adapter.
        pagerAdapter = new SearchPagerAdapter(getContext(), getChildFragmentManager(), list, false);
        pagerAdapter.setKeyword(searchKeyword);
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
    }
}
