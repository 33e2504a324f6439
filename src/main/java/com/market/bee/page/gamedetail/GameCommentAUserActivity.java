/*
 * Lets the user pick another user from a searchable list and returns the choice to the caller as
 * an activity result. Each non-empty edit of the text field asks the presenter to search with the
 * current filter type, and showUsers puts the returned users into the adapter. Tapping a row sets
 * RESULT_OK with that UserInfoBean under EXTRA_DATA and finishes, while the send button finishes
 * with no result. The exchange control switches between the two filter types, clearing the field
 * and changing its input type.
 */
package com.market.bee.page.gamedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.adapter.GameCommentAUserAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.helper.GameCommentAUserPresenter;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.widget.recyclerview.FRecyclerView;

import java.io.Serializable;
import java.util.List;

public class GameCommentAUserActivity extends BaseActivity<GameCommentAUserPresenter> {
    /**
     * Key under which the picked user travels back; GameCommentActivity reads the same "data"
     * literal.
     */
    public static final String EXTRA_DATA = "data";
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.send_btn)
    TextView sendBtn;

    @BindView(R.id.ll_exchange)
    LinearLayout exchangeLayout;
    @BindView(R.id.vs_comment_filter)
    ViewSwitcher mVSFilter;
    @BindView(R.id.img_input_exchange)
    ImageView imgInputExchange;
    private GameCommentAUserAdapter adapter;
    /**
     * The exchange click handler pairs this type with switcher child 0 and plain text input.
     */
    private int filterType = FILTER_TYPE_ENG;


    private static final int FILTER_TYPE_CHINESE=1;
    private static final int FILTER_TYPE_ENG=2;
    @Override
    public int getLayoutId() {
        return R.layout.activity_game_comment_a_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new GameCommentAUserAdapter(this);
        recycleView.setAdapter(adapter);

        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data Intent.
        sendBtn.setOnClickListener(view -> finish());

        RecyclerClickHelper.attach(recycleView).setOnItemClickListener((view, i, itemView) -> {
            // With an empty list no result is set, but the screen still closes. The cast to
            // Serializable lets the bean go into the Intent extra.
            if (adapter.getUsers().size() > 0) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DATA, (Serializable) adapter.getUsers().get(i));
                setResult(RESULT_OK, intent);
            }
            finish();
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, including the setText("") in the exchange handler, sends no
                // search, so the previous results stay listed.
                if (!s.toString().equals("")) {
                    getPresenter().searchUsers(filterType,s.toString());
                }
            }
        });

        exchangeLayout.setOnClickListener(v -> {
            // Each click flips the type. Leaving CHINESE shows child 0 with text input and sets
            // ENG; otherwise child 1 with number input is shown and CHINESE is set. The field is
            // cleared before the input type changes.
            if(filterType==FILTER_TYPE_CHINESE){
                mVSFilter.setDisplayedChild(0);
                etComment.setText("");
                etComment.setInputType(InputType.TYPE_CLASS_TEXT);
                imgInputExchange.setImageResource(R.drawable.input_exchange);
                filterType=FILTER_TYPE_ENG;
            }else{
                mVSFilter.setDisplayedChild(1);
                etComment.setText("");
                etComment.setInputType(InputType.TYPE_CLASS_NUMBER);
                imgInputExchange.setImageResource(R.drawable.input_exchange_down);
                filterType=FILTER_TYPE_CHINESE;
            }
        });
    }


    /**
     * Receives the search results; the row-click handler reads the same list back from the adapter
     * by position.
     */
    public void showUsers(List<UserInfoBean> users) {
        adapter.setUsers(users);
    }

    @Override
    public GameCommentAUserPresenter newPresenter() {
        return new GameCommentAUserPresenter();
    }
}
