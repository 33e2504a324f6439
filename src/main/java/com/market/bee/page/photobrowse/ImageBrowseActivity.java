package com.market.bee.page.photobrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talrato.util.CollectionUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity<ImageBrowsePresenter> implements ViewPager.OnPageChangeListener {
    /**
     * The extra keys here must match the keys that initData reads. The position is zero-based.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int position) {
        Intent starter = new Intent(context, ImageBrowseActivity.class);
        starter.putStringArrayListExtra("arg_image_urls", imageUrls);
        starter.putExtra("arg_image_position", position);
        context.startActivity(starter);
    }
    @BindView(R.id.vp_image_browse)
    RecyclerView mImageBrowser;

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    private LinearLayoutManager layoutManager;

    private GravitySnapHelper snapHelper;

    private ArrayList<String> imageUrls;

    private ImageAdapter adapter;

    private void initData() {
        // With no extras, the browser opens at position 0 and imageUrls stays null.
        int position = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageUrls = bundle.getStringArrayList("arg_image_urls");
            position = bundle.getInt("arg_image_position");
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mImageBrowser.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(this);
        mImageBrowser.setAdapter(adapter);

        adapter.replaceData(imageUrls);

        //一次只滑动一个item;
        snapHelper = new GravitySnapHelper(Gravity.START, true,
                snapPosition -> mTvNumber.setText(String.format("%d/%d", snapPosition + 1, imageUrls.size())));
        snapHelper.attachToRecyclerView(mImageBrowser);
        mImageBrowser.scrollToPosition(position);

        if (CollectionUtils.isNotEmpty(imageUrls)) {
            // The counter is one-based: zero-based position 2 of 5 URLs reads "3/5". The snap
            // listener above writes the same format; this line sets the text for the starting
            // page. It is skipped when the list is empty or null.
            mTvNumber.setText(String.format("%d/%d", position + 1, imageUrls.size()));
        }
    }

    @Override
    public ImageBrowsePresenter newPresenter() {
        return new ImageBrowsePresenter();
    }

    /**
     * Left empty on purpose. Setup runs in the no-argument initData, which onCreate calls.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData dereferences mImageBrowser and mTvNumber, so it may run only once they are
        // bound.
        initData();
    }

    /**
     * This method will be invoked when a new page becomes selected.
     * Animation is not necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Uses the same one-based counter as initData.
        if (CollectionUtils.isNotEmpty(imageUrls)) {
            mTvNumber.setText(String.format("%d/%d", position + 1, imageUrls.size()));
        }
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user begins dragging,
     * when the pager is automatically settling to the current page, or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * One page per URL. The context must be an Activity, because a tap on any image casts it and
     * calls finish().
     */
    private static class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        /**
         * Starts empty, so the item count is 0 until replaceData runs.
         */
        private List<String> urls = new ArrayList<>();
        LayoutInflater inflater;
        Context context;
        private ImageLoader imageLoader;

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            imageLoader = ImageLoader.with(context);
        }

        /**
         * Clears the list before adding, so earlier URLs never remain, and then rebinds every
         * page.
         */
        public void replaceData(List<String> data) {
            urls.clear();
            urls.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.listitem_image_browse, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            imageLoader.display(ImageRequest.of(urls.get(position)).originalSize().noPlaceholder().build(),
                    holder.photoView);
            // Tapping any image closes the browser.
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
        }
    }
}
