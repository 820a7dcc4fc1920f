/*
 * Binds a list of NewsItemModel entries into related-video rows of a RecyclerView.
 * onCreateViewHolder inflates one row layout, and ViewHolder looks up its child views once.
 * onBindViewHolder fills each row from the item at its position: title, cover image, round author
 * avatar through loadCircleImage, source, publish date, and a duration badge read from the item's
 * JSON news_data. A row click goes to onRelatedItemClick, which reports the click under the report
 * source given to the constructor and then opens the news detail screen for that item.
 */
package com.qihoo.lianxian.newsdetail.normalnews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.TimeFormatter;
import com.bravero.bjtime.R;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.newsdetail.NewsDetailActivity;
import com.qihoo.lianxian.utils.report.CacheCleaner;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.List;

import org.json.JSONObject;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewsItemModel> mNewsList;
    /**
     * Report source passed unchanged to CacheCleaner.reportClick on every row click.
     */
    private String mReportSource;


    /**
     * The list is stored by reference, so later changes to the caller's list show up here once the
     * adapter is notified.
     */
    public RelatedVideoAdapter(Context context, List<NewsItemModel> list, String reportSource) {
        mContext = context;
        mNewsList = list;
        mReportSource = reportSource;
    }

    /**
     * Caches each row's child views so that rebinding a recycled row does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView mIvPhoto;
        private TextView mTvCount;
        private TextView mTvSubject;
        private ThemedTextView mTitleTxt;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mStickTv;
        private ThemedTextView mStickPro;
        private FrameLayout mDelImgContainer;
        private ImageView mDelImg;
        private ThemedView mCommonDividerLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView) itemView.findViewById(R.id.qz);
            mTvCount = (TextView) itemView.findViewById(R.id.k_);
            mTvSubject = (TextView) itemView.findViewById(R.id.r0);
            mTitleTxt = (ThemedTextView) itemView.findViewById(R.id.nk);
            mUserImg = (GlideImageView) itemView.findViewById(R.id.hu);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(R.id.r2);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(R.id.r3);
            mPlayNum = (ThemedTextView) itemView.findViewById(R.id.r6);
            mCommentNum = (ThemedTextView) itemView.findViewById(R.id.r5);
            mStickTv = (ThemedTextView) itemView.findViewById(R.id.r7);
            mStickPro = (ThemedTextView) itemView.findViewById(R.id.r8);
            mDelImgContainer = (FrameLayout) itemView.findViewById(R.id.r1);
            mDelImg = (ImageView) itemView.findViewById(R.id.ne);
            mCommonDividerLine = (ThemedView) itemView.findViewById(R.id.hl);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hb, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so the click lambda below can capture this bind's item.
        final NewsItemModel mode = mNewsList.get(position);
        if (!TextUtils.isEmpty(mode.getTitle())) {
            ((ViewHolder) holder).mTitleTxt.setText(mode.getTitle());
        } else {
            ((ViewHolder) holder).mTitleTxt.setText("");
        }
        if (!TextUtils.isEmpty(mode.getAlbum_pic())){
            viewHolder.mIvPhoto.loadImage(mode.getAlbum_pic());
        }

        if (!TextUtils.isEmpty(mode.getAuthor_img())) {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            // The callback hands over a request builder and the target view, and loadCircleImage
            // finishes the request.
            viewHolder.mUserImg.loadImageWithCallback(mode.getAuthor_img(),
                    (requestBuilder, imageView) -> loadCircleImage(viewHolder, requestBuilder, imageView));

        } else {
            // Hiding the avatar keeps a recycled row from showing the previous item's author
            // image.
            viewHolder.mUserImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mode.getSource())) {
            ((ViewHolder) holder).mNewsSourceTxt.setText(mode.getSource());
        } else {
            ((ViewHolder) holder).mNewsSourceTxt.setText("");
        }

        // The null and empty checks short-circuit before size() is read; for example, two tags
        // leave the time visible and three tags hide it.
        if (mode.getTag_list() == null || mode.getTag_list().isEmpty() || mode.getTag_list().size() <= 2) {
            ((ViewHolder) holder).mUpdateTimeTxt.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).mUpdateTimeTxt.setVisibility(View.GONE);
        }

        // This check runs after the tag-list check, so an empty date hides the time text and a
        // non-empty date shows it.
        String dataStr = mode.getPdate();
        if (TextUtils.isEmpty(dataStr)) {
            ((ViewHolder) holder).mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).mUpdateTimeTxt.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mUpdateTimeTxt.setText(TimeFormatter.formatPublishDate(dataStr));
        }

        // Play and comment counts are hidden on every row.
        viewHolder.mPlayNum.setVisibility(View.GONE);
        viewHolder.mCommentNum.setVisibility(View.GONE);
        StringBuilder s = new StringBuilder();
        // The empty builder clears any text a recycled row still holds.
        viewHolder.mStickTv.setText(s);

        // show the video duration from the item's JSON payload, if present
        viewHolder.mTvSubject.setVisibility(View.GONE);
        // Throwable is caught, so any failure in the duration block leaves the rest of the row
        // bound.
        try {
            String newsData = mode.getNews_data();
            // A null or malformed news_data throws here; the catch keeps the row bound, and
            // mTvSubject stays hidden.
            JSONObject jsonObject = new JSONObject(newsData);
            // optString returns an empty string when the key is missing, which takes the hidden
            // branch below.
            String videoDuration = jsonObject.optString("video_duration");
            if (!TextUtils.isEmpty(videoDuration)) {
                viewHolder.mTvSubject.setVisibility(View.VISIBLE);
                viewHolder.mTvSubject.setText(videoDuration);
                // The cast expects the badge background to be a GradientDrawable. Any other type
                // throws into the catch after the badge has already been shown with its text.
                GradientDrawable bg = (GradientDrawable) viewHolder.mTvSubject.getBackground();
                bg.setColor(Color.parseColor("#66000000"));
            } else {
                viewHolder.mTvSubject.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Each bind replaces the listener, so a recycled row always opens its current item.
        viewHolder.itemView.setOnClickListener(v -> onRelatedItemClick(mode, v));

        ((ViewHolder) holder).mDelImgContainer.setVisibility(View.INVISIBLE);
    }
    /**
     * Chains the drawable R.drawable.f2, an AvatarTransformation built from the avatar view's
     * context, and the target imageView onto requestBuilder, in that order.
     */
    static void loadCircleImage(ViewHolder holder, com.bumptech.glide.c_2 requestBuilder, ImageView imageView) {
        requestBuilder.a(holder.mUserImg.getContext().getResources().getDrawable(R.drawable.f2)).a(new Transformation[]{new AvatarTransformation(holder.mUserImg.getContext())}).a(imageView);
    }

    /**
     * Reporting runs before the activity starts, so both the click report and the stat event carry
     * this item's data. Type and module are turned into strings by concatenation with an empty
     * string.
     */
    final void onRelatedItemClick(NewsItemModel newsItemModel, View view) {
        CacheCleaner.reportClick(mReportSource, newsItemModel.getGid(), newsItemModel.getType() + "", newsItemModel.getModule() + "", null, newsItemModel.getRec_info());
        // Counts the click under one fixed event name, whichever row was tapped.
        QHStatAgent.onEvent(view.getContext(), "newsdetail_related_click");
        NewsDetailActivity.startFromItem(view.getContext(), newsItemModel);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return mNewsList != null ? mNewsList.size() : 0;
    }

}
