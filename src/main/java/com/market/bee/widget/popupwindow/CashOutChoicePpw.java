/*
 * Shows a full-width popup list of cash-out choices and reports the one the user taps. The
 * constructor inflates the layout, wires an inner adapter to the caller's list, and attaches a
 * click helper to the RecyclerView. A tap marks only that item selected, refreshes the rows,
 * notifies the optional callback and closes the popup. Both show overrides dim the host Activity's
 * window to 0.4 alpha, and the dismiss listener restores it to 1, so the host context must be an
 * Activity.
 */
package com.market.bee.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.CashOutChoice;
import com.market.bee.event.CashOutChoiceCallback;
import com.market.bee.util2.RecyclerClickHelper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CashOutChoicePpw extends PopupWindow {
    private Context context;
    private List<CashOutChoice> choices = new ArrayList<>();
    private CashOutChoiceCallback choiceListener;
    private RecyclerView recyclerView;

    @SuppressLint("WrongConstant")
    public CashOutChoicePpw(Context mContext, List<CashOutChoice> cashOutChoices, String src) {
        this.context = mContext;
        // The caller's list is kept by reference, not copied, so a tap changes the select flags on
        // the caller's own CashOutChoice objects.
        this.choices = cashOutChoices;

        View view = View.inflate(mContext, R.layout.ppw_cash_choice, null);
        View rootLayout = view.findViewById(R.id.root_layout);
        View llBg = view.findViewById(R.id.ll_bg);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //防止键盘跑上面遮住输入框
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // PopupWindow keeps one soft input mode value, so this call replaces the one above and
        // ADJUST_RESIZE is the mode that takes effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置背景才能监听back键 按键和触摸屏
        this.setBackgroundDrawable(new BitmapDrawable());
        // Undoes the 0.4 dimming from the show methods, however the popup is closed (tap, back key
        // or outside touch).
        this.setOnDismissListener(() -> setWindowAlpha(1f));
        // A tap on the root layout that no child consumes closes the popup without reporting a
        // choice.
        rootLayout.setOnClickListener(v -> dismiss());
        // src must not be null. Only "bb" changes the panel background; any other value keeps the
        // layout's default.
        if (src.equals("bb")) {
            llBg.setBackgroundResource(R.drawable.bg_choice_bb);
        }

        CashOutAdapter adapter = new CashOutAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The adapter shares the same list instance, so it must be set before the first layout
        // pass, or getItemCount would read a null list.
        adapter.setChoices(choices);
        RecyclerClickHelper
                .attach(recyclerView)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    // Keeps exactly one item selected: with three choices and a tap at position 1,
                    // the flags become false, true, false.
                    for (int i = 0; i < choices.size(); i++) {
                        if (i == position) {
                            choices.get(i).setSelect(true);
                        } else {
                            choices.get(i).setSelect(false);
                        }
                    }

                    // Passing the same list again only serves to call notifyDataSetChanged, so
                    // every row is recolored from its new flag.
                    adapter.setChoices(choices);
                    // The callback is optional and gets the tapped item after its flag is set. The
                    // popup closes whether or not a listener is present.
                    if (choiceListener != null) {
                        choiceListener.onChoiceSelected(choices.get(position));
                    }
                    dismiss();
                });
    }

    /**
     * May be set or replaced at any time before a tap; null turns reporting off.
     */
    public void setChoiceListener(CashOutChoiceCallback choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //更改背景透明度
        setWindowAlpha(0.4f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //更改背景透明度
        setWindowAlpha(0.4f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Casts the stored context to Activity and rewrites that window's alpha attribute; a
     * non-Activity context throws ClassCastException here.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    public class CashOutAdapter extends RecyclerView.Adapter<CashOutAdapter.MyHolder> {
        private Context context;
        private List<CashOutChoice> choices;

        public CashOutAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the reference and redraws all rows; no diffing, so every row rebinds.
         */
        public void setChoices(List<CashOutChoice> choices) {
            this.choices = choices;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return choices.size();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cash_out_text, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.bind(choices.get(position));
            // The last row's divider is hidden: with 3 items, position 2 gets INVISIBLE, which
            // still reserves the divider's space, and positions 0 and 1 get VISIBLE. Both branches
            // set visibility because holders are recycled between positions.
            if (choices.size() - 1 == position) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.line)
            View line;
            @BindView(R.id.tv)
            TextView tv;

            MyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(CashOutChoice cashOutChoice) {
                tv.setText(cashOutChoice.getText());
                // Both branches set the color because a recycled holder would otherwise keep the
                // previous row's color.
                if (cashOutChoice.isSelect()) {
                    tv.setTextColor(Color.parseColor("#FFE54C42"));
                }else{
                    tv.setTextColor(Color.parseColor("#FF343434"));
                }
            }
        }
    }
}
