/*
 * Binds one list row showing up to three images under a title, with an author avatar, source,
 * publish time, colored tag labels, reader count, subject badge and a delete control. The
 * ViewHolder caches the child views once. onBindViewHolder reads the item's fields and sets text,
 * images, colors and visibility on them. It also installs two click handlers: the row tap and the
 * delete tap both go through raiseAction, and the delete tap also passes its container view.
 */
package com.qihoo.lianxian.list_components.components_pro.ThreeImageView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.factory.ShareClickFactory;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedRelativeLayout;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object.RefactorBaseViewObject;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

public class ThreeImageViewObject extends RefactorBaseViewObject<ThreeImageViewObject.ViewHolder> {


    public ThreeImageViewObject(Context context, Object viewModel, ShareClickFactory factory) {
        super(context, viewModel, factory);
    }

    /**
     * Each findViewById result is cast to its widget type, so the layout from getLayoutId must
     * hold these ids with matching classes. A missing id gives null, and binding dereferences the
     * views it uses without checks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ThemedRelativeLayout mContentLayout;//主布局
        private ThemedTextView mTitleTxt;//标题
        private LinearLayout mLayout;
        private GlideImageView mImg1;
        private GlideImageView mImg2;
        private GlideImageView mImg3;
        private TextView mTvSubject;//主题信息
        private GlideImageView mUserImg;//用户
        private ThemedTextView mNewsSourceTxt;//新闻源
        private ThemedTextView mUpdateTimeTxt;//更新时间
        private ThemedTextView mPlayNum;//播放数
        private ThemedTextView mCommentNum;//评论数
        private ThemedTextView mStickTv;//置顶标志
        private ThemedTextView mStickPro;//置顶标志
        private FrameLayout mDelImgContainer;
        private ImageView mDelImg;//删除图标
        private ThemedView mCommonDividerLine;//列表分割线
        private ThemedTextView mReaderCountTxt;//浏览量

        public ViewHolder(View v) {
            super(v);
            mContentLayout = (ThemedRelativeLayout) v.findViewById(R.id.zj);
            mTitleTxt = (ThemedTextView) v.findViewById(R.id.nk);
            mLayout = (LinearLayout) v.findViewById(R.id.wa);
            mImg1 = (GlideImageView) v.findViewById(R.id.zp);
            mImg2 = (GlideImageView) v.findViewById(R.id.zq);
            mImg3 = (GlideImageView) v.findViewById(R.id.zr);
            mTvSubject = (TextView) v.findViewById(R.id.r0);
            mUserImg = (GlideImageView) v.findViewById(R.id.hu);
            mNewsSourceTxt = (ThemedTextView) v.findViewById(R.id.r2);
            mUpdateTimeTxt = (ThemedTextView) v.findViewById(R.id.r3);
            mPlayNum = (ThemedTextView) v.findViewById(R.id.r6);
            mCommentNum = (ThemedTextView) v.findViewById(R.id.r5);
            mStickTv = (ThemedTextView) v.findViewById(R.id.r7);
            mStickPro = (ThemedTextView) v.findViewById(R.id.r8);
            mDelImgContainer = (FrameLayout) v.findViewById(R.id.r1);
            mDelImg = (ImageView) v.findViewById(R.id.ne);
            mCommonDividerLine = (ThemedView) v.findViewById(R.id.hl);
            mReaderCountTxt = (ThemedTextView)v.findViewById(R.id.r4);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.hi;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {

        // The shared binding runs first, so the settings below take precedence on any view both
        // touch.
        super.onBindViewHolder(holder);

        // Each image view loads the URL at its index only when the list is long enough and the
        // view is currently VISIBLE. With two URLs only mImg1 and mImg2 load; a null list loads
        // none.
        if (pics != null) {

            if (pics.size() > 0 && holder.mImg1.getVisibility() == View.VISIBLE) {
                holder.mImg1.loadImage(pics.get(0));
            }

            if (pics.size() > 1 && holder.mImg2.getVisibility() == View.VISIBLE) {
                holder.mImg2.loadImage(pics.get(1));
            }

            if (pics.size() > 2 && holder.mImg3.getVisibility() == View.VISIBLE) {
                holder.mImg3.loadImage(pics.get(2));
            }

        }

        //标题
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        // The title color comes from one theme attribute when readTime is positive and another
        // when it is zero or negative. Both are resolved through the title's own context.
        holder.mTitleTxt.setTextColor(readTime > 0 ? ThemeUtils.getAttrColor(holder.mTitleTxt.getContext(), R.attr.gs) : ThemeUtils.getAttrColor(holder.mTitleTxt.getContext(), R.attr.gq));

        // The avatar is shown only for a non-null, non-empty URL. The callback hands the request a
        // drawable resource, then an AvatarTransformation built from the view's context, and
        // finally the target image view.
        if (author_img != null && !author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.VISIBLE);
            holder.mUserImg.loadImageWithCallback(author_img, (requestCreator, imageView) -> requestCreator.a(holder.mUserImg.getContext().getResources().getDrawable(R.drawable.f2)).
                    a(new AvatarTransformation(holder.mUserImg.getContext())).a(imageView));
        } else {
            holder.mUserImg.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }


        // Two or more tags, or an empty date, hide the time. For example, one tag with a date
        // shows the date, and two tags hide it even when a date is present.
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
                        // An unparseable color is logged and leaves that tag uncolored; the
                        // remaining tags are still processed.
                        try {
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(tag.getStr_color()));
                            // The span covers the name and its two spaces. "Top" on an empty
                            // builder gives length 5, so the span is 5-3-2=0 to 5. A next tag "Ad"
                            // gives length 9, so the span is 9-2-2=5 to 9.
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
            // With no tags the text is cleared as well as hidden.
            holder.mStickTv.setText(null);
            holder.mStickTv.setVisibility(View.GONE);
        }

        // The play count and comment count are hidden on every bind of this row.
        holder.mPlayNum.setVisibility(View.GONE);

        holder.mCommentNum.setVisibility(View.GONE);

        // INVISIBLE, unlike GONE, keeps the delete container's space reserved in the layout.
        if (has_del) {
            holder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }

        // The container view is passed along with the action id.
        holder.mDelImgContainer.setOnClickListener(view -> raiseAction(R.id.s, holder.mDelImgContainer));

        holder.itemView.setOnClickListener(v -> raiseAction(R.id.r));

        // The name alone does not keep the badge visible; the color check below can still hide it.
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.name)) {
            holder.mTvSubject.setVisibility(View.VISIBLE);
            holder.mTvSubject.setText(tagSubject.name);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // Both a name and a usable color are needed. Here any exception hides the badge, including
        // a background that is not a GradientDrawable, as well as a color string that
        // Color.parseColor rejects.
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.color)) {
            try {
                ((GradientDrawable) holder.mTvSubject.getBackground()).setColor(Color.parseColor(tagSubject.color));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvSubject.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // The reader count is shown as given when non-empty and hidden otherwise. Its text is not
        // cleared when hidden.
        if (!TextUtils.isEmpty(readers)){
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        }else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }



    }



}
