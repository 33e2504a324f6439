/*
 * Hosts the search screen: a title bar with a keyword box, a cancel button and a clear icon, plus
 * a SearchFragment that does the searching. createFragment builds the fragment from the intent
 * extras, and the static bundle factories fill those extras to choose game or post search. The
 * title bar listeners call the fragment's search method. They read searchFragment when they fire,
 * so they rely on createFragment having set it.
 */
package com.market.bee.page.search;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;
import com.market.bee.widget.tv.SimpleTextWatcher;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class SearchActivity extends BaseTitleActivity {
    private SearchFragment searchFragment;

    private EditText keywordEdit;
    private TextView cancelView;

    private ImageView deleteView;

    public static Bundle createPostSearchBundle() {
        return SearchFragment.createPostSearchBundle();
    }

    public static Bundle createGameSearchBundle() {
        return SearchFragment.createGameSearchBundle();
    }

    @Override
    protected Fragment createFragment() {
        searchFragment = SearchFragment.newInstance();
        // The extras carry the flag from createPostSearchBundle or createGameSearchBundle; with no
        // extras, the fragment's initData keeps game search.
        searchFragment.setArguments(getIntent().getExtras());
        return searchFragment;
    }

    @Override
    public void onBackPressed() {
        // A fullscreen video takes the press first; otherwise back finishes the activity, as the
        // cancel view's finish() does.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindTitleBar(View view) {
        keywordEdit = view.findViewById(R.id.et_title_bar_search_keyword);
        cancelView = view.findViewById(R.id.tv_title_bar_search_cancel);
        deleteView = view.findViewById(R.id.iv_delete_search_keyword);
        cancelView.setOnClickListener(v -> finish());
        // Only the keyboard search action runs a search, with the text trimmed. Returning false
        // leaves the editor's default action handling in place.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFragment.search(keywordEdit.getText().toString().trim());
            }
            return false;
        });
        keywordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or through the delete icon, sends an empty search,
                // and the fragment shows history again.
                if (keywordEdit.getText().toString().length() == 0) {
                    searchFragment.search("");
                }
            }
        });

        // Shows the clear icon only while the box has text. RxTextView emits the current text on
        // subscribe, so the icon starts in the right state.
        RxTextView.textChanges(keywordEdit)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 0) {
                            deleteView.setVisibility(View.VISIBLE);
                        } else {
                            deleteView.setVisibility(View.GONE);
                        }
                    }
                });

        // Setting empty text fires the watcher above, which sends the empty search.
        deleteView.setOnClickListener(v -> {
            keywordEdit.setText("");
        });
    }

    /**
     * Called when a history entry is tapped. The non-empty text triggers no empty search in the
     * watcher, and clearing focus moves focus off the box.
     */
    public void setKeyword(String keyword){
        keywordEdit.setText(keyword);
        keywordEdit.clearFocus();
    }

    @Override
    protected String getTitleText() {
        // There is no title text; the bar comes from layout_title_bar_search instead.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_title_bar_search;
    }
}
