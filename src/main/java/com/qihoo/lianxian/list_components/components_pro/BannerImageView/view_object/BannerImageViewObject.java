/*
 * Binds a banner-style news item whose data fields are not declared here but come from
 * RefactorBaseViewObject. onBindViewHolder writes each field into a view found by the ViewHolder,
 * explicitly hiding or clearing views whose value is missing so a recycled holder keeps nothing
 * from a previous item. The banner image is sized from its measured width before it loads, and the
 * tags are joined into one coloured spannable line. Taps on the row or on the delete container are
 * passed on through raiseAction with different ids.
 */
package com.qihoo.lianxian.list_components.components_pro.BannerImageView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.ViewSizeObserver;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.factory.CallbackFactory;
import com.bravero.multipletheme.utils.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.qihoo.lianxian.list_components.components_pro.RefactorBaseView.view_object.RefactorBaseViewObject;
import com.qihoo.lianxian.model.news.TagList;
import com.qihoo.lianxian.utils.ImageUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

public class BannerImageViewObject extends RefactorBaseViewObject<BannerImageViewObject.ViewHolder> {

    public BannerImageViewObject(Context context, Object data, CallbackFactory callbackFactory) {
        super(context, data, callbackFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hc;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {

        // Null is written explicitly for an empty title so a reused holder does not show the
        // previous item's text.
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        // A positive readTime picks the gs theme colour and zero or below picks gq, both resolved
        // from the title view's context at bind time.
        holder.mTitleTxt.setTextColor(readTime > 0 ? ThemeUtils.getAttrColor(holder.mTitleTxt.getContext(), R.attr.gs) : ThemeUtils.getAttrColor(holder.mTitleTxt.getContext(), R.attr.gq));

        if (!TextUtils.isEmpty(imgUrl)) {
            // once the view's width is known, size its height from the image and then load it
            new ViewSizeObserver(holder.mFocusNewsImg).observe((width, height) -> {
                ViewGroup.LayoutParams lp = holder.mFocusNewsImg.getLayoutParams();
                // The height comes from ImageUtils.getScaledHeight for this URL at the measured
                // width, so the slot has its final size before the image request starts.
                lp.height = ImageUtils.getScaledHeight(imgUrl, width);
                holder.mFocusNewsImg.setLayoutParams(lp);

                // View.post queues the load on the UI thread behind the current work, so it runs
                // after the new layout params have been applied.
                holder.mFocusNewsImg.post(() -> {
                    holder.mFocusNewsImg.loadImage(imgUrl);
                });
            });
        } else {
            // The cast selects the String overload of loadImage for the null argument.
            holder.mFocusNewsImg.loadImage((String) null);
        }

        if (author_img != null && !author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.VISIBLE);
            holder.mUserImg.loadImageWithCallback(author_img, (requestManager, view) -> {
                // The placeholder is resolved from the avatar view's resources, and the callback
                // configures the request for the given view with an AvatarTransformation.
                requestManager.a(holder.mUserImg.getContext().getResources().getDrawable(R.drawable.f2)).a(new AvatarTransformation(holder.mUserImg.getContext())).a(view);
            });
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

        // The play and comment counts are hidden for every item of this type, whatever the data
        // holds.
        holder.mPlayNum.setVisibility(View.GONE);
        holder.mCommentNum.setVisibility(View.GONE);

        // Two or more tags hide the update time; with zero or one tag, the date is shown only when
        // pdate is non-empty.
        if (tag_list != null && tag_list.size() >= 2) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(pdate)) {
                holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                holder.mUpdateTimeTxt.setText(pdate);
            } else {
                holder.mUpdateTimeTxt.setVisibility(View.GONE);
            }
        }


        if (tag_list != null && tag_list.size() > 0) {
            SpannableStringBuilder sp = new SpannableStringBuilder();
            // Tags with an empty name are skipped entirely. For a name "Hot" appended to an empty
            // builder, the length becomes 5, so the span runs from 5 - 3 - 2 = 0 up to 5.
            for (int i = 0; i < tag_list.size(); i++) {
                TagList model = tag_list.get(i);
                if (!TextUtils.isEmpty(model.getName())) {
                    sp.append(model.getName()).append("  ");
                    if (!TextUtils.isEmpty(model.getStr_color())) {
                        // Color.parseColor throws on a malformed colour string. The exception is
                        // printed, that tag stays uncoloured, and later tags are still processed.
                        try {
                            // colour the tag name together with its two trailing spaces
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor(model.getStr_color())), sp.length() - model.getName().length() - 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A list whose names are all empty still makes the view visible, with blank text.
            holder.mStickTv.setText(sp);
            holder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> raiseAction(R.id.r));
        // The delete container passes itself as the extra argument alongside the action id, so the
        // receiver gets the clicked view.
        holder.mDelImgContainer.setOnClickListener(v -> raiseAction(R.id.s, holder.mDelImgContainer));
        if (has_del) {
            holder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout when deletion
            // is not offered.
            holder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }

        // A missing colour also hides the label in the else branch below, so the label ends up
        // visible only when the subject has both a name and a colour.
        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.name)) {
            holder.mTvSubject.setVisibility(View.VISIBLE);
            holder.mTvSubject.setText(tagSubject.name);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        if (tagSubject != null && !TextUtils.isEmpty(tagSubject.color)) {
            // The label's background is cast to GradientDrawable and recoloured in place. A bad
            // colour string is caught and printed, leaving the earlier fill.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.mTvSubject.getBackground();
            try {
                gradientDrawable.setColor(Color.parseColor(tagSubject.color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        if (hasVideo) {
            holder.mVideoImgPaly.setVisibility(View.VISIBLE);
        } else {
            holder.mVideoImgPaly.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(readers)) {
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        } else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }

    }

    /**
     * Finds all fifteen child views once, when the holder is created, so binding only has to set
     * values on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private ThemedTextView mTitleTxt;
        private GlideImageView mFocusNewsImg;
        private TextView mTvSubject;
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

        private ImageView mVideoImgPaly;
        private ThemedTextView mReaderCountTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(R.id.nk);
            mFocusNewsImg = (GlideImageView) itemView.findViewById(R.id.nf);
            mTvSubject = (TextView) itemView.findViewById(R.id.r0);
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
            mVideoImgPaly = (ImageView) itemView.findViewById(R.id.zl);
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(R.id.r4);

        }
    }
}
