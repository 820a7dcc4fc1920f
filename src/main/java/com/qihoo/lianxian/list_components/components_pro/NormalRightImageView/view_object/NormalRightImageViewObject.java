/*
 * Binds one list item that pairs a title with a photo, filling a recycled ViewHolder from the item
 * fields inherited from RefactorBaseViewObject. onBindViewHolder lets the base class bind first,
 * then sets each view's text, image or visibility from those fields. A view whose field is empty
 * is cleared or hidden, so a reused holder shows nothing from its previous item. Tag entries are
 * joined into one coloured line, and clicks on the row or the delete container become raiseAction
 * calls with R.id.r or R.id.s.
 */
package com.qihoo.lianxian.list_components.components_pro.NormalRightImageView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object.RefactorBaseViewObject;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

/**
 * Supplies layout R.layout.hb and its own ViewHolder type to the generic base; all data fields
 * come from RefactorBaseViewObject.
 */
public class NormalRightImageViewObject extends RefactorBaseViewObject<NormalRightImageViewObject.ViewHolder> {
    public NormalRightImageViewObject(Context context, Object originViewModel, ShareClickFactory shareClickFactory) {
        super(context, originViewModel, shareClickFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hb;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The base-class bind runs before any view below is set, so these settings are the last
        // ones applied to the views they touch.
        super.onBindViewHolder(holder);

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            // RecyclerView reuses holders, so an empty title clears the text instead of leaving
            // the previous item's title in place.
            holder.mTitleTxt.setText(null);
        }
        // readTime is unboxed for this comparison, so it must not be null. Above 0 the title takes
        // the colour of theme attribute gs, otherwise gq.
        holder.mTitleTxt.setTextColor(this.readTime > 0 ?
                ThemeAttrUtils.getColor(holder.mTitleTxt.getContext(), R.attr.gs) : ThemeAttrUtils.getColor(holder.mTitleTxt.getContext(), R.attr.gq));

        if (!TextUtils.isEmpty(imgUrl)) {
            holder.mIvPhoto.loadImage(imgUrl);
        } else {
            holder.mIvPhoto.loadImage(null);
        }

        // The avatar is shown only for a non-empty author_img and is loaded through a callback so
        // applyUserImageOptions can configure the request. Otherwise the view is hidden and given
        // a null load.
        if (author_img != null && !author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.VISIBLE);
            holder.mUserImg.loadImageWithCallback(author_img,
                    (builder, imageView) -> applyUserImageOptions(holder, builder, imageView));
        } else {
            holder.mUserImg.setVisibility(View.GONE);
            holder.mUserImg.loadImage(null);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }

        //视频播放量
        holder.mPlayNum.setVisibility(View.GONE);

        // The play and comment counts are always hidden in this layout, whatever watches and
        // comment hold.
        holder.mCommentNum.setVisibility(View.GONE);

        //动态的时间
        if (tag_list != null && tag_list.size() >= 2) {
            // The timestamp is shown only when there are fewer than two tags and pdate is
            // non-empty. Two or more tags hide it even when a date is present.
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }

        //置顶
        if (tag_list != null && tag_list.size() > 0) {
            // Each tag with a non-empty name adds that name plus two spaces. Nameless tags add
            // nothing, and the line is still made visible when every name is empty.
            SpannableStringBuilder sp = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList item = tag_list.get(i);
                if (!TextUtils.isEmpty(item.getName())) {
                    sp.append(item.getName()).append("  "); //多空两个格为了tab和text之间空一格

                    if (!TextUtils.isEmpty(item.getStr_color())) {
                        try {
                            // The span covers the name and its two trailing spaces. For a first
                            // tag "Top", sp is 5 long, so the span runs from 5 - 3 - 2 = 0 to 5; a
                            // second tag "Hot" then spans 5 to 10.
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor(item.getStr_color())),
                                    sp.length() - item.getName().length() - 2, sp.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // Color.parseColor throws on a colour string it does not recognise.
                            // The error is only printed, and that tag keeps the view's default
                            // colour.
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

        // Setting the listeners on each bind points a reused holder's clicks at this view object.
        holder.itemView.setOnClickListener(this::onItemClick);
        holder.mDelImgContainer.setOnClickListener(v -> onDeleteClick(holder, v));

        // INVISIBLE rather than GONE keeps the delete container's space in the layout when
        // deletion is off.
        if (has_del) {
            holder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }

        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.name)) {
            holder.mTvSubject.setVisibility(View.VISIBLE);
            holder.mTvSubject.setText(tagSubject.name);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // This check runs after the name check, so its visibility call is the one that stands: the
        // label is shown whenever a colour is set and hidden when none is. A colour that
        // Color.parseColor rejects is printed, and the background keeps its previous colour.
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.color)) {
            try {
                ((GradientDrawable) holder.mTvSubject.getBackground()).setColor(Color.parseColor(tagSubject.color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            holder.mTvSubject.setVisibility(View.VISIBLE);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }


        //读取的文案
        if (!TextUtils.isEmpty(readers)) {
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        } else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }

    }

    /**
     * Configures the request that loadImageWithCallback hands over. Through the builder's chained
     * a calls, it passes drawable R.drawable.f2, then an AvatarTransformation built from the
     * avatar view's context, and finally the target imageView.
     */
    static void applyUserImageOptions(ViewHolder holder, com.bumptech.glide.c_2 builder, ImageView imageView) {
        builder.a(holder.mUserImg.getContext().getResources().getDrawable(R.drawable.f2))
                .a(new Transformation[]{new AvatarTransformation(holder.mUserImg.getContext())})
                .a(imageView);
    }

    final void onItemClick(View v) {
        raiseAction(R.id.r);
    }

    /**
     * 删除事件
     */
    final void onDeleteClick(ViewHolder holder, View v) {
        // v is ignored. The holder's container, the same view this listener is attached to, is
        // passed along with action R.id.s.
        raiseAction(R.id.s, holder.mDelImgContainer);
    }

    /**
     * Looks up each child view once by id when the holder is created, so binding only reads these
     * fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GlideImageView mIvPhoto;
        private TextView mTvCount;
        private TextView mTvSubject;
        private ThemedTextView mTitleTxt;
        private GlideImageView mUserImg;//头像
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;

        private ThemedTextView mReaderCountTxt;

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

            mIvPhoto = (GlideImageView) itemview.findViewById(R.id.qz);
            mTvCount = (TextView) itemview.findViewById(R.id.k_);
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

            mReaderCountTxt = (ThemedTextView) itemview.findViewById(R.id.r4);
        }
    }
}
