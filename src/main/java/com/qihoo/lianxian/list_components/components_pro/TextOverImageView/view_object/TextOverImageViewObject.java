/*
 * Binds one list row that shows a single cover image with a title, source, publish time, colored
 * tag labels, a subject badge and a play icon. The nested ViewHolder finds each child view once.
 * onBindViewHolder then reads the item's fields and writes text, images and visibility into those
 * cached views. Most branches set the view in both cases, because RecyclerView reuses holders and
 * a view left alone keeps what an earlier item put there. A tap on the row is passed on through
 * raiseAction.
 */
package com.qihoo.lianxian.list_components.components_pro.TextOverImageView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.factory.ShareClickFactory;
import com.bravero.multipletheme.widget.ThemedPercentRelativeLayout;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object.RefactorBaseViewObject;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class TextOverImageViewObject  extends RefactorBaseViewObject<TextOverImageViewObject.ViewHolder> {


    public TextOverImageViewObject(Context context, Object viewModel, ShareClickFactory factory) {
        super(context, viewModel, factory);
    }

    /**
     * Caches the row's child views. Each findViewById result is cast to its widget type, so the
     * layout must supply these ids with matching classes. A missing id leaves null, and the
     * binding uses the view without a null check.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ThemedPercentRelativeLayout mContentLayout;//主布局
        private FrameLayout mPlayFrame;

        private PercentRelativeLayout mPlayerArea;
        private GlideImageView mVideoImg;
        private ImageView mSubjectFocusPlayBg;//主题焦点播放按钮的背景
        private ImageView mVideoImgPaly;//播放按钮
        private VideoPlayerView mPlayerView;
        private TextView mTvSubject;//主题信息
        private ThemedTextView mNewsSourceTxt;//新闻源
        private ThemedTextView mUpdateTimeTxt;//更新时间
        private ThemedTextView mTitleTxt;//标题
        private ThemedView mCommonDividerLine;//列表分割线
        private ThemedTextView mStickTv;//置顶标志

        public ViewHolder(View v) {
            super(v);
            mContentLayout = (ThemedPercentRelativeLayout) v.findViewById(R.id.zj);
            mPlayFrame = (FrameLayout) v.findViewById(R.id.on);
            mPlayerArea = (PercentRelativeLayout) v.findViewById(R.id.iz);
            mVideoImg = (GlideImageView) v.findViewById(R.id.p9);
            mSubjectFocusPlayBg = (ImageView) v.findViewById(R.id.zn);
            mVideoImgPaly = (ImageView) v.findViewById(R.id.zl);
            mPlayerView = (VideoPlayerView) v.findViewById(R.id.j0);
            mTvSubject = (TextView) v.findViewById(R.id.r0);
            mNewsSourceTxt = (ThemedTextView) v.findViewById(R.id.r2);
            mUpdateTimeTxt = (ThemedTextView) v.findViewById(R.id.r3);
            mTitleTxt = (ThemedTextView) v.findViewById(R.id.nk);

            mCommonDividerLine = (ThemedView) v.findViewById(R.id.hl);
            mStickTv = (ThemedTextView) v.findViewById(R.id.r7);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.he;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {

        // Runs the shared binding first, so the settings below overwrite anything it sets on the
        // same views.
        super.onBindViewHolder(holder);

        //标题
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        // An empty URL is passed on as null rather than skipped, so loadImage runs on every bind.
        if (!TextUtils.isEmpty(imgUrl)) {
            holder.mVideoImg.loadImage(imgUrl);
        } else {
            holder.mVideoImg.loadImage(null);
        }



        // On the hidden path the text is also cleared, not only hidden.
        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }


        // The time is hidden when there are two or more tags or the date is empty. For example,
        // one tag with a date shows the date, while two tags hide it even when a date is present.
        if ((tag_list != null && tag_list.size() >= 2) || TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);

        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }


        //置顶处理
        if (tag_list != null && tag_list.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tag = tag_list.get(i);
                if (!TextUtils.isEmpty(tag.getName())) {
                    builder.append(tag.getName()).append("  ");
                    if (!TextUtils.isEmpty(tag.getStr_color())) {
                        // A color string that Color.parseColor rejects leaves that tag in the
                        // default text color. The exception is logged and the loop goes on.
                        try {
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(tag.getStr_color()));
                            // The span covers the name plus its two trailing spaces. Appending
                            // "Hot" to an empty builder gives length 5, so the span is 5-3-2=0 to
                            // 5. A next tag "New" gives 10-3-2=5 to 10.
                            builder.setSpan(span, builder.length() - tag.getName().length() - 2, builder.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            holder.mStickTv.setText(builder);
            holder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }

        // Taps on the row raise one fixed action id.
        holder.itemView.setOnClickListener(v -> raiseAction(R.id.r));

        holder.mTvSubject.setVisibility(View.VISIBLE);
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.name)) {
            holder.mTvSubject.setVisibility(View.VISIBLE);
            holder.mTvSubject.setText(tagSubject.name);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // The badge stays visible only if it has both a name and a color that parses. With no
        // color, or a bad one, it is hidden even after the name was set above. The background is
        // cast to GradientDrawable so its fill can be recolored; only IllegalArgumentException is
        // caught here.
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.color)) {
            try {
                ((GradientDrawable) holder.mTvSubject.getBackground()).setColor(Color.parseColor(tagSubject.color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                holder.mTvSubject.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }


        // The play icon depends on hasVideo alone, not on whether an image URL exists.
        if (hasVideo){
            holder.mVideoImgPaly.setVisibility(View.VISIBLE);
        }else {
            holder.mVideoImgPaly.setVisibility(View.GONE);
        }


    }



}
