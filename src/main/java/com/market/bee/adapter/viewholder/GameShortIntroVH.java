/*
 * Shows a compact game entry with icon, name, description, up to three tag labels and a download
 * button. The constructor takes a shared image loader and download callback, binds the views,
 * registers for DOWNLOAD_UPDATE messages, and hooks the button to start a guarded download of the
 * bound game. bindData stores the GameBeanV2, fills the views, rebuilds the tag strip and queries
 * the download status. The answer arrives as a message, which onMessage applies only when its task
 * id matches the bound game. Tag label views are reused across binds: the strip grows or shrinks
 * to the needed count instead of being cleared each time.
 */
package com.market.bee.adapter.viewholder;

import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.CollectionUtils;
import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.domain.bean.TagBean;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameShortIntroVH extends ItemViewHolder implements MessageListener {

    @BindView(R.id.riv_icon_game_short_intro)
    RoundedImageView mRoundedImageView;

    @BindView(R.id.tv_name_game_short_intro)
    TextView mTVName;

    @BindView(R.id.tv_dec_game_short_intro)
    TextView mTVDec;

    @BindView(R.id.ly_cates_game_short_intro)
    LinearLayout mLinearLayout;

    @BindView(R.id.db_download_btn_game_short_intro)
    DownloadProgressButton mDownloadProgressButton;

    private GameBeanV2 gameBean;
    private ImageLoader imageLoader;
    /**
     * Fixed at construction and reused for every bind, unlike holders that take the callback from
     * bindData.
     */
    private DownloadGuard.DownloadCallback shareListener;

    public GameShortIntroVH(View itemView, ImageLoader imageLoader, DownloadGuard.DownloadCallback shareListener) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.shareListener = shareListener;
        ButterKnife.bind(this, itemView);
        // One registration per holder for its whole life; onMessage filters updates by the game
        // currently bound.
        MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_UPDATE, this);
        // The handler reads gameBean at tap time, so it acts on the most recent bind.
        mDownloadProgressButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickDebounced(View v) {
                DownloadGuard.guardDownload(mDownloadProgressButton,
                        gameBean.getId(),
                        gameBean.getPid(),
                        gameBean.getName(),
                        gameBean.getPKGName(),
                        gameBean.getIconUrl(),
                        gameBean.getApkUrl(),
                        GameShortIntroVH.this.shareListener);
            }
        });
    }
    
    public static int getLayoutId() {
        return R.layout.item_game_short_intro;
    }

    @Override
    public void bindData(int position, Object object, Object extra) {
        this.gameBean = (GameBeanV2) object;
        imageLoader.display(ImageRequest
                .of(gameBean.getIconUrl())
                .withDefaults(), mRoundedImageView);

        mTVName.setText(gameBean.getName());
        mTVDec.setText(gameBean.getInfo());
        initTags();
        // Leads to a DOWNLOAD_UPDATE message for this game, which onMessage uses to set the
        // button's state.
        DownloadClient.getInstance().queryStatus(gameBean.getId());
    }

    private void initTags() {
        // A null or empty tag list removes every label, so a recycled row shows no stale tags.
        if (CollectionUtils.isEmpty(gameBean.getTagBeanList())) {
            mLinearLayout.removeAllViews();
            return;
        }
        // maxCount is never above 3. With 2 tags the strip holds 2 children; with 5 tags it
        // holds 3.
        int maxCount = Math.min(gameBean.getTagBeanList().size(), 3);
        // delta is how many labels to add (positive) or remove (negative). For example, 1 existing
        // child and 3 tags gives delta 2, while 3 children and 1 tag gives -2.
        int delta = maxCount - mLinearLayout.getChildCount();
        if (delta > 0) {
            // All labels added in this pass share one LayoutParams object, giving each an 8 dp
            // right margin and the strip's full height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, DisplayUtil.dp2px(8), 0);
            while (delta > 0) {
                TextView textView = new TextView(itemView.getContext());
                textView.setGravity(Gravity.CENTER);

                // New labels are styled once here; later binds change only their text.
                int pd = DisplayUtil.dp2px(4);
                textView.setPadding(pd, 0, pd, 0);
                textView.setBackgroundResource(R.drawable.shape_round_rect_r3_fill_f7f7f7);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(0xff666666);
                mLinearLayout.addView(textView, layoutParams);
                delta--;
            }
        } else if (delta < 0) {
            while (delta < 0) {
                // Labels are removed from the end, so the remaining ones keep their positions and
                // indices 0 to maxCount-1 stay valid for the fill loop.
                mLinearLayout.removeViewAt(mLinearLayout.getChildCount() - 1);
                delta++;
            }
        }

        Iterator<TagBean> iterator = gameBean.getTagBeanList().iterator();
        int i = 0;
        // Stops at the end of the tag list or at maxCount, whichever comes first.
        while (iterator.hasNext() && maxCount > i) {
            TagBean tagBean = iterator.next();
            // After the resize the strip holds exactly maxCount children, so index i always finds
            // a label.
            TextView textView = (TextView) mLinearLayout.getChildAt(i);
            textView.setText(tagBean.getName());
            i++;
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageCodes.DOWNLOAD_UPDATE) {
            DownloadInfo info = (DownloadInfo) msg.obj;
            // Ignores updates for other games and any that arrive before the first bind.
            if (gameBean != null && info.taskId == gameBean.getId()) {
                DownloadStatusHelper.updateStatus(mDownloadProgressButton, info, gameBean.getPKGName());
            }
        }
    }

}
