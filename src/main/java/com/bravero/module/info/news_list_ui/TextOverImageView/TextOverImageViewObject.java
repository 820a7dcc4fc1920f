/*
 * Binds one news item into a card whose tag text sits over a single large image. The static
 * factory builds the view object and runs the shared initVo step on it, getLayoutId names the
 * layout to inflate, and onBindViewHolder copies the fields held by the base class into the views
 * that the nested ViewHolder looks up once. Because RecyclerView reuses holders, most checks in
 * the bind set visibility or text in both branches, so no value is left over from a previous item.
 * Item types 5 and 10 override several of the default choices, which is why those checks come
 * after the general ones.
 */
package com.bravero.module.info.news_list_ui.TextOverImageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources.DrawableRes;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.widget.GlideControl.GlideImageView;

public class TextOverImageViewObject extends HomeViewObjectBase<TextOverImageViewObject.ViewHolder> {
    /**
     * Builds the view object for one model and passes it through NewsViewObjectBase.initVo before
     * returning it, so callers get an object already filled from the model rather than a bare
     * constructor result.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new TextOverImageViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }

    public TextOverImageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return LayoutRes.item_vo_text_over_image;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final TextOverImageViewObject.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // Setting null in the empty case clears a title left on a recycled holder.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title);
        } else {
            viewHolder.mTitleTxt.setText(null);
        }

        // With a URL the image is loaded center-cropped, with a placeholder shown until it
        // arrives; loadImage(null) clears any previous image when there is no URL.
        if (!TextUtils.isEmpty(imgUrl)) {
            viewHolder.mVideoImg.loadImage(imgUrl,
                    new RequestOptions().centerCrop()
                            .placeholder(DrawableRes.placeholder_w16_h9_large)
            );
        } else {
            viewHolder.mVideoImg.loadImage(null);
        }

        if (!TextUtils.isEmpty(source)) {
            // For type 10 a fixed label and a separator go in front of the source text, so a
            // source of "X" shows as the label, then " | X".
            if (type == 10) {
                viewHolder.mNewsSourceTxt.setText("专题 | " + source);
            } else {
                viewHolder.mNewsSourceTxt.setText(source);
            }
            viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            viewHolder.mNewsSourceTxt.requestLayout();
            // Type 5 hides the source even though text was just set, so the label stays filled but
            // is not shown.
            if (type == 5) {
                viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
            viewHolder.mNewsSourceTxt.setText(null);
        }

        // The date is hidden when there are two or more tags or no date. For example, pdate
        // "10:00" with one tag is shown, but the same date with two tags is hidden.
        if ((tag_list != null && tag_list.size() >= 2) || TextUtils.isEmpty(pdate)) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(pdate)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                viewHolder.mUpdateTimeTxt.setText(pdate);

            } else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            }
        }

        // For types 5 and 10 the date view is reused to show the subtitle instead, replacing
        // whatever the date rule above chose; an empty subtitle hides it.
        if (type == 5 || type == 10) {
            if (TextUtils.isEmpty(subtitle)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            } else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            }
            viewHolder.mUpdateTimeTxt.setText(subtitle);
        }

        // Tag names are joined into one string, each followed by two spaces. Tags with empty names
        // are skipped entirely.
        if (null != tag_list && tag_list.size() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (!TextUtils.isEmpty(tagList.getName())) {
                    spannableStringBuilder.append(tagList.getName()).append("  ");
                    if (!TextUtils.isEmpty(tagList.getStr_color())) {
                        try {
                            // The span covers the name just appended plus its two trailing spaces.
                            // For example, an empty builder plus "Hot  " gives length 5, so the
                            // span runs 0–5; a next tag "New" brings the length to 10, giving span
                            // 5–10.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(tagList.getStr_color())), spannableStringBuilder.length() - tagList.getName().length() - 2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            viewHolder.mStickTv.setText(spannableStringBuilder);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);
            // Types 5 and 10 never show the tag line, even when tags exist.
            if (type == 5 || type == 10) {
                viewHolder.mStickTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        // The subject view is shown by default and then narrowed: it stays visible only with
        // non-empty tag text, a non-empty tag color, and a type other than 5 or 10.
        viewHolder.mTvSubject.setVisibility(View.VISIBLE);

        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
            viewHolder.mTvSubject.setVisibility(View.VISIBLE);
            viewHolder.mTvSubject.setText(overImageTag.tagText);
        } else {
            viewHolder.mTvSubject.setVisibility(View.GONE);
        }

        if (type == 5 || type == 10) {
            viewHolder.mTvSubject.setVisibility(View.GONE);
        }
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)) {
            // The background must be a GradientDrawable or this cast throws. mutate() gives this
            // view its own drawable state, so recoloring one card does not change others that
            // share the same background resource.
            GradientDrawable mGradientDrawable = (GradientDrawable) viewHolder.mTvSubject.getBackground().mutate();
            try {
                mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // Without a tag color the subject is hidden even if tag text was set above.
            viewHolder.mTvSubject.setVisibility(View.GONE);
        }

        // The play icon follows the hasVideo flag on every bind, so a recycled holder never keeps
        // a stale icon.
        if (hasVideo) {
            viewHolder.mVideoImgPaly.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mVideoImgPaly.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a click always reports the click action for
        // the item currently bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(IdRes.vo_action_id_click);
            }
        });
    }


    /**
     * Holds the child views found once when the holder is created, so binding does not repeat
     * findViewById for every item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ThemedTextView mTitleTxt;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private GlideImageView mVideoImg;
        private ImageView mVideoImgPaly;
        private TextView mTvSubject;
        private LinearLayout news_source_ll;
        private ThemedTextView mStickTv;

        public ViewHolder(final View itemView) {
            super(itemView);
            news_source_ll = (LinearLayout) itemView.findViewById(IdRes.news_source_ll);
            mVideoImg = (GlideImageView) itemView.findViewById(IdRes.video_img);
            mVideoImgPaly = (ImageView) itemView.findViewById(IdRes.video_img_paly);
            mTvSubject = (TextView) itemView.findViewById(IdRes.oi_tag_text);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(IdRes.update_time_txt);
            mTitleTxt = (ThemedTextView) itemView.findViewById(IdRes.title_txt);
            mStickTv = (ThemedTextView) itemView.findViewById(IdRes.stick_tv);
        }
    }
}
