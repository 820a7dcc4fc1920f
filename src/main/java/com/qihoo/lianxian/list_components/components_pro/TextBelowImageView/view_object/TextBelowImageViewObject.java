/*
 * Binds one list item that shows a title below a large image, filling a recycled ViewHolder from
 * the fields inherited from RefactorBaseViewObject. It follows the same bind-then-reset pattern as
 * the right-image item: each view is set from its field or cleared or hidden when that field is
 * empty, so reused holders carry nothing over. Unlike that item, it also shows the watches and
 * comment counts and a play icon driven by hasVideo. Row and delete clicks become raiseAction
 * calls with R.id.r and R.id.s.
 */
package com.qihoo.lianxian.list_components.components_pro.TextBelowImageView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.factory.ShareClickFactory;
import com.bravero.multipletheme.utils.ThemeAttrUtils;
import com.bravero.multipletheme.widget.ThemedPercentRelativeLayout;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object.RefactorBaseViewObject;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

/**
 * Supplies layout R.layout.hd and its own ViewHolder type to the generic base.
 */
public class TextBelowImageViewObject extends RefactorBaseViewObject<TextBelowImageViewObject.ViewHolder>{

    public TextBelowImageViewObject(Context context, Object originViewModel, ShareClickFactory shareClickFactory) {
        super(context, originViewModel, shareClickFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hd;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }
        // readTime must not be null because it is unboxed here. Above 0 the title uses theme
        // attribute gs, otherwise gq.
        holder.mTitleTxt.setTextColor(this.readTime > 0 ?
                ThemeAttrUtils.getColor(holder.mTitleTxt.getContext(), R.attr.gs) : ThemeAttrUtils.getColor(holder.mTitleTxt.getContext(), R.attr.gq));

        if (!TextUtils.isEmpty(imgUrl)) {
            holder.mVideoImg.loadImage(imgUrl);
        } else {
            // An empty URL still calls loadImage, with null, so the reused image view is given
            // this item's (absent) image rather than being left alone.
            holder.mVideoImg.loadImage(null);
        }

        // Only a non-empty author_img shows the avatar, loaded through a callback that lets
        // applyUserImageOptions configure the request.
        if (author_img != null && !author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.VISIBLE);
            holder.mUserImg.loadImageWithCallback(author_img,
                    (builder, imageView) -> applyUserImageOptions(holder, builder, imageView));
        } else {
            holder.mUserImg.loadImage(null);
            holder.mUserImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }

        if (tag_list != null && tag_list.size() >= 2) {
            // The date is hidden with two or more tags or an empty pdate. It appears only with
            // fewer than two tags and a non-empty date.
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }

        if (tag_list != null && tag_list.size() > 0) {
            // Tags with a non-empty name are appended as name plus two spaces, and nameless ones
            // are skipped. The line is shown even if it ends up empty.
            SpannableStringBuilder sp = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList item = tag_list.get(i);
                if (!TextUtils.isEmpty(item.getName())) {

                    sp.append(item.getName()).append("  ");
                    //多空两个格为了tab和text之间空一格

                    if (!TextUtils.isEmpty(item.getStr_color())) {
                        try {
                            // The span starts at the current end minus the name length minus the
                            // two spaces. After "Top  " (5 chars), appending "News" makes sp 11
                            // long, so this tag's colour runs from 11 - 4 - 2 = 5 to 11.
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor(item.getStr_color())),
                                    sp.length() - item.getName().length() - 2, sp.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // An unparseable colour string is printed and skipped, leaving that
                            // tag in the default colour.
                            e.printStackTrace();
                        }
                    }
                }
            }
            holder.mStickTv.setText(sp);
            holder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(watches)) {
            // watches and comment are shown as given; either one is hidden when it is null or
            // empty.
            holder.mPlayNum.setVisibility(View.VISIBLE);
            holder.mPlayNum.setText(watches);
        } else {
            holder.mPlayNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the container's space in the layout when deletion is off, where GONE
        // would remove it.
        if (has_del) {
            holder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every bind so a reused holder reports clicks to this view
        // object.
        holder.mDelImgContainer.setOnClickListener(v -> onDeleteClick(holder, v));
        holder.itemView.setOnClickListener(this::onItemClick);

        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.name)) {
            holder.mTvSubject.setVisibility(View.VISIBLE);
            holder.mTvSubject.setText(tagSubject.name);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // Unlike the name check, this block only hides, never shows. The label therefore stays
        // visible only when both name and colour are set, and a missing colour hides it even when
        // a name exists. A rejected colour string is printed, and the background keeps its
        // previous colour.
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.color)) {
            try {
                ((GradientDrawable) holder.mTvSubject.getBackground()).setColor(Color.parseColor(tagSubject.color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // The play icon over the image follows hasVideo alone.
        if (hasVideo) {
            holder.mVideoImgPaly.setVisibility(View.VISIBLE);
        } else {
            holder.mVideoImgPaly.setVisibility(View.GONE);
        }

    }

    /**
     * Configures the request handed over by loadImageWithCallback. Through the builder's chained a
     * calls, it passes drawable R.drawable.f2, then an AvatarTransformation from the avatar view's
     * context, and finally the target imageView.
     */
    static void applyUserImageOptions(ViewHolder holder, com.bumptech.glide.c_2 builder, ImageView imageView) {
        builder.a(holder.mUserImg.getContext().getResources().getDrawable(R.drawable.f2))
                .a(new Transformation[]{new AvatarTransformation(holder.mUserImg.getContext())})
                .a(imageView);
    }

    final void onDeleteClick(ViewHolder holder, View v) {
        // The holder's delete container, which is also the view this listener is attached to, goes
        // with action R.id.s; v is not used.
        raiseAction(R.id.s, holder.mDelImgContainer);
    }

    final void onItemClick(View v) {
        // A click anywhere on the row raises action R.id.r with no view attached.
        raiseAction(R.id.r);
    }

    /**
     * Resolves every child view by id once when the holder is created, including the player area
     * and VideoPlayerView, so binding only reads these fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ThemedPercentRelativeLayout mContentLayout;
        private FrameLayout mPlayFrame;

        private PercentRelativeLayout mPlayerArea;
        private GlideImageView mVideoImg;
        private ImageView mSubjectFocusPlayBg;
        private ImageView mVideoImgPaly;
        private VideoPlayerView mPlayerView;
        private TextView mTvSubject;

        private ThemedTextView mTitleTxt;
        private GlideImageView mUserImg;//头像
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;

        private ThemedTextView mPlayNum; //播放数量
        private ThemedTextView mCommentNum; // 评论数量

        //置顶的信息
        private ThemedTextView mStickTv; //置顶后面的文字
        private ThemedTextView mStickPro; //置顶进度

        private FrameLayout mDelImgContainer;
        private ImageView mDelImg;

        private ThemedView mCommonDividerLine;

        public ViewHolder(View itemview) {
            super(itemview);

            mContentLayout = (ThemedPercentRelativeLayout) itemview.findViewById(R.id.zj);
            mPlayFrame = (FrameLayout) itemview.findViewById(R.id.on);

            mPlayerArea = (PercentRelativeLayout) itemview.findViewById(R.id.iz);
            mVideoImg = (GlideImageView) itemview.findViewById(R.id.p9);
            mSubjectFocusPlayBg = (ImageView) itemview.findViewById(R.id.zn);
            mVideoImgPaly = (ImageView) itemview.findViewById(R.id.zl);
            mPlayerView = (VideoPlayerView) itemview.findViewById(R.id.j0);
            mTvSubject = (TextView) itemview.findViewById(R.id.r0);

            mTitleTxt = (ThemedTextView) itemview.findViewById(R.id.nk);
            mUserImg = (GlideImageView) itemview.findViewById(R.id.hu);
            mNewsSourceTxt = (ThemedTextView) itemview.findViewById(R.id.r2);
            mUpdateTimeTxt = (ThemedTextView) itemview.findViewById(R.id.r3);

            mPlayNum = (ThemedTextView) itemview.findViewById(R.id.r6);
            mCommentNum = (ThemedTextView) itemview.findViewById(R.id.r5);

            mStickTv = (ThemedTextView) itemview.findViewById(R.id.r7);
            mStickPro = (ThemedTextView) itemview.findViewById(R.id.r8);

            mDelImgContainer = (FrameLayout) itemview.findViewById(R.id.r1);
            mDelImg = (ImageView) itemview.findViewById(R.id.ne);

            mCommonDividerLine = (ThemedView) itemview.findViewById(R.id.hl);
        }
    }
}
