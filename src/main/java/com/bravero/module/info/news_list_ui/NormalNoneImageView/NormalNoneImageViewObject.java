/*
 * Builds and binds a text-only news row in a list. The static factory creates the view object from
 * a news model and runs the shared initVo setup. getLayoutId picks the row layout, and the
 * ViewHolder caches its child views once so that onBindViewHolder can fill them on every bind.
 * Binding reads inherited fields such as title, source, pdate, tag_list, type and the
 * has_del/has_more flags, and sets text, colour and visibility for each widget. Clicks on the row,
 * the more container and the delete container become actions through raiseAction.
 */
package com.bravero.module.info.news_list_ui.NormalNoneImageView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.R;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.ImageUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class NormalNoneImageViewObject extends HomeViewObjectBase<NormalNoneImageViewObject.ViewHolder> {

    /**
     * Creates the view object for a model and passes both the model and the new object to initVo
     * before returning it, so it is set up before the adapter first binds it.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase vo = new NormalNoneImageViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        initVo(model, vo);
        return vo;
    }

    public NormalNoneImageViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vo_normal_none_image;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Every widget is either set or cleared on each bind. Holders are recycled, so a branch
        // that skipped clearing would show the previous row's value.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title);
        } else {
            viewHolder.mTitleTxt.setText(null);
        }
        // A readTime above zero picks color4, otherwise color2. Both are resolved through
        // ThemeUtils against the view's context, so the colour follows the active theme.
        viewHolder.mTitleTxt.setTextColor(readTime > 0 ? ThemeUtils.getColor(viewHolder.mTitleTxt.getContext(), R.color.color4) : ThemeUtils.getColor(viewHolder.mTitleTxt.getContext(), R.color.color2));

        // A null or empty author_img hides the avatar and clears its URL. Otherwise Glide loads
        // the resolved URL with a cross-fade, shows the placeholder drawable until the load
        // finishes, and crops the image to a circle.
        if (author_img == null || author_img.isEmpty()) {
            viewHolder.mUserImg.setVisibility(View.GONE);
            viewHolder.mUserImg.setImageUrl(null);
        } else {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide
                    .with(getContext())
                    .load(ImageUrlUtils.getImageUrl(author_img))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.normal_news_author_img_bg)
                            .circleCrop())
                    .into(viewHolder.mUserImg);

        }

        // requestLayout is called after the text is set, so the line is measured again for the new
        // source text.
        if (!TextUtils.isEmpty(source)) {
            viewHolder.mNewsSourceTxt.setText(source);
            viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            viewHolder.mNewsSourceTxt.requestLayout();
        } else {
            viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
            viewHolder.mNewsSourceTxt.setText(null);
        }

        // The date shows only when there are fewer than two tags and pdate is not empty. For
        // example, one tag plus a date shows both, while two tags hide the date even if it is
        // present.
        if ((tag_list == null || tag_list.size() < 2) && !TextUtils.isEmpty(pdate)) {
            if (TextUtils.isEmpty(pdate)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            } else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                viewHolder.mUpdateTimeTxt.setText(pdate);
            }
        } else {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        }

        // Each non-empty tag name is appended with two trailing spaces. All the tags end up in one
        // styled string in mStickTv.
        if (tag_list != null && tag_list.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tag = tag_list.get(i);
                if (!TextUtils.isEmpty(tag.getName())) {
                    builder.append(tag.getName()).append("  ");
                    if (!TextUtils.isEmpty(tag.getStr_color())) {
                        try {
                            // The span starts at length - name length - 2, so it covers the name
                            // just added plus its two spaces. For example, with "A  " already
                            // built, appending "News  " gives length 9, start 9-4-2=3 and end 9.
                            // Color.parseColor throws on an unparseable colour, and the catch
                            // leaves that tag in the default colour.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(tag.getStr_color())), builder.length() - tag.getName().length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            viewHolder.mStickTv.setText(builder);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        // For type 5, the subtitle replaces whatever the source block put in the same view. This
        // block has to run after the source block for its result to stick.
        if (type == 5) {
            if (!TextUtils.isEmpty(subtitle)) {
                viewHolder.mNewsSourceTxt.setText(subtitle);
                viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(readers)) {
            viewHolder.mReaderCountTxt.setVisibility(View.VISIBLE);
            viewHolder.mReaderCountTxt.setText(readers);
        } else {
            viewHolder.mReaderCountTxt.setVisibility(View.GONE);
        }

        // The play count is always hidden in this row layout.
        viewHolder.mPlayNum.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(comment)) {
            viewHolder.mCommentNum.setVisibility(View.VISIBLE);
            viewHolder.mCommentNum.setText(comment);
        } else {
            viewHolder.mCommentNum.setVisibility(View.GONE);
        }

        viewHolder.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);
        viewHolder.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind. The lambdas call raiseAction on this view object,
        // so a recycled holder reports the item it is currently bound to.
        viewHolder.flMore.setOnClickListener((View v) -> {
            raiseAction(R.id.vo_action_id_share);
        });

        viewHolder.mDelImgContainer.setOnClickListener((View v) -> {
            // The delete action also passes the container view along with the action id.
            raiseAction(R.id.vo_action_id_delete, viewHolder.mDelImgContainer);
        });

        viewHolder.itemView.setOnClickListener((View v) -> {
            raiseAction(R.id.vo_action_id_click);
        });
    }

    /**
     * Looks up each child by id once, when the holder is created. The casts must match the view
     * types declared in item_vo_normal_none_image, or construction throws ClassCastException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ThemedTextView mTitleTxt;//标题
        GlideImageView mUserImg;//作者
        ThemedTextView mNewsSourceTxt;//新闻源
        ThemedTextView mUpdateTimeTxt;//更新时间
        ThemedTextView mPlayNum;//播放数
        ThemedTextView mCommentNum;//评论数
        ThemedTextView mStickTv;//置顶
        FrameLayout mDelImgContainer;//删除按钮
        ImageView mDelImg;
        ThemedView mCommonDividerLine;//分割线
        ThemedTextView mReaderCountTxt;//阅读量
        FrameLayout flMore;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(R.id.title_txt);
            mUserImg = (GlideImageView) itemView.findViewById(R.id.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(R.id.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(R.id.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(R.id.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(R.id.comment_num);
            mStickTv = (ThemedTextView) itemView.findViewById(R.id.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(R.id.del_img_container);
            mDelImg = (ImageView) itemView.findViewById(R.id.del_img);
            mCommonDividerLine = (ThemedView) itemView.findViewById(R.id.common_divider_line);
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(R.id.reader_count_txt);
            flMore = (FrameLayout) itemView.findViewById(R.id.share_img_container);
        }
    }

}
