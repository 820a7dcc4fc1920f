/*
 * Binds a news row without a large image, using fields inherited from RefactorBaseViewObject:
 * title, avatar, source, date, a line of coloured tags, reader count and a delete control. Play
 * and comment counts are always hidden. Each optional part has both a shown and a hidden branch,
 * because the holder may have shown another item before. A tap on the delete control raises R.id.s
 * with that control, and a tap anywhere else on the row raises R.id.r, leaving what happens next
 * to the listener.
 */
package com.qihoo.lianxian.list_components.components_pro.NormalNewsNoneImageView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.ViewObjectActionListener;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object.RefactorBaseViewObject;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

public class NormalNewsNoneImageViewObject extends RefactorBaseViewObject<NormalNewsNoneImageViewObject.ViewHolder> {

    public NormalNewsNoneImageViewObject(Context context, Object dataItem, ViewObjectActionListener clickListener) {
        super(context, dataItem, clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ha;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(this.title)) {
            viewHolder.mTitleTxt.setText(this.title);
        } else {
            viewHolder.mTitleTxt.setText(null);
        }
        // A positive readTime picks the themed colour attribute gs; zero or a negative value picks
        // gq.
        if (this.readTime > 0) {
            viewHolder.mTitleTxt.setTextColor(ThemeUtils.getAttrColor(viewHolder.mTitleTxt.getContext(), R.attr.gs));
        } else {
            viewHolder.mTitleTxt.setTextColor(ThemeUtils.getAttrColor(viewHolder.mTitleTxt.getContext(), R.attr.gq));
        }
        // The avatar is shown only for a non-empty author_img and is then loaded with
        // configureUserImage's settings; otherwise it is hidden and also given a null source.
        if (this.author_img != null && !this.author_img.isEmpty()) {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            viewHolder.mUserImg.loadImageWithCallback(this.author_img,
                    (requester, imageView) -> configureUserImage(viewHolder, requester, imageView));
        } else {
            viewHolder.mUserImg.setVisibility(View.GONE);
            viewHolder.mUserImg.loadImage(null);
        }

        if (!TextUtils.isEmpty(this.source)) {
            viewHolder.mNewsSourceTxt.setText(this.source);
            viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
            viewHolder.mNewsSourceTxt.setText(null);
        }


        // The date is shown only when pdate is non-empty and there are fewer than two tags; e.g.
        // one tag with pdate "3h" shows it, while two tags hide it.
        if ((this.tag_list != null && this.tag_list.size() >= 2) || TextUtils.isEmpty(this.pdate)) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.pdate)) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            viewHolder.mUpdateTimeTxt.setText(this.pdate);
        }

        // Builds one text from all tags: each non-empty name is followed by two spaces, and tags
        // with an empty name are skipped.
        if (this.tag_list != null && this.tag_list.size() > 0) {
            SpannableStringBuilder b = new SpannableStringBuilder();
            for (int i = 0; i < this.tag_list.size(); i++) {
                TagList item = this.tag_list.get(i);
                if (!TextUtils.isEmpty(item.getName())) {
                    b.append(item.getName()).append("  ");
                    if (!TextUtils.isEmpty(item.getStr_color())) {
                        try {
                            ForegroundColorSpan f = new ForegroundColorSpan(Color.parseColor(item.getStr_color()));
                            // The span starts name length plus 2 before the end, covering the name
                            // and its two spaces. After "Hot" the builder is "Hot  " (length 5),
                            // giving span 0–5; after "New" it is "Hot  New  " (length 10), giving
                            // span 5–10.
                            b.setSpan(f, b.length() - item.getName().length() - 2, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            viewHolder.mStickTv.setText(b);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        if (this.has_del) {
            viewHolder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the control's space in the row when has_del is false.
            viewHolder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(readers)) {
            viewHolder.mReaderCountTxt.setVisibility(View.VISIBLE);
            viewHolder.mReaderCountTxt.setText(readers);
        } else {
            viewHolder.mReaderCountTxt.setVisibility(View.GONE);
        }
        viewHolder.mPlayNum.setVisibility(View.GONE);
        viewHolder.mCommentNum.setVisibility(View.GONE);
        viewHolder.mDelImgContainer.setOnClickListener(clickView -> onDeleteClick(viewHolder, clickView));
        viewHolder.itemView.setOnClickListener(clickView -> onItemClick(clickView));
    }

    /**
     * Loads drawable f2 and passes it, together with an AvatarTransformation from the avatar
     * view's context, into the request chain that ends at imageView.
     */
    private static void configureUserImage(ViewHolder viewHolder, c_2 requester, ImageView imageView) {
        final Drawable default_face = viewHolder.mUserImg.getContext().getResources().getDrawable(R.drawable.f2);
        requester.a(default_face)
                .a(new Transformation[]{new AvatarTransformation(viewHolder.mUserImg.getContext())}).a(imageView);
    }

    /**
     * The delete tap raises R.id.s and passes the container as the view, while the row tap in
     * onItemClick raises R.id.r with no view.
     */
    final void onDeleteClick(ViewHolder viewHolder, View clickView) {
        raiseAction(R.id.s, viewHolder.mDelImgContainer);
    }

    final void onItemClick(View clickView) {
        raiseAction(R.id.r);
    }

    // ----------------------------------------
    // view holder
    // ----------------------------------------

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ThemedTextView mTitleTxt;
        GlideImageView mUserImg;
        ThemedTextView mNewsSourceTxt;
        ThemedTextView mUpdateTimeTxt;
        ThemedTextView mPlayNum;
        ThemedTextView mCommentNum;
        ThemedTextView mStickTv;
        ThemedTextView mStickPro;
        FrameLayout mDelImgContainer;
        ImageView mDelImg;
        ThemedView mCommonDividerLine;
        private ThemedTextView mReaderCountTxt;

        /**
         * Resolves all child views once per holder, so binds only update them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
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
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(R.id.r4);
        }
    }
}
