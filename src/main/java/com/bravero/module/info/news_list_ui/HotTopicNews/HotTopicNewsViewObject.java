/*
 * Binds one hot-topic news row: title, source, comment count, publish time, a coloured tag line,
 * reader count, delete and more buttons, and a numbered coloured circle. createViewObject hands
 * the model to NewsViewObjectBase.initVo, then copies the group index and its colour onto the view
 * object. onBindViewHolder reads those fields together with the inherited news fields and shows or
 * hides each view. It resets most views in both branches, because holders are recycled. Taps on
 * the item, the more button and the delete container become raiseAction calls with their action
 * ids.
 */
package com.bravero.module.info.news_list_ui.HotTopicNews;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.util.ThemeColors;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.widget.CircleTextView;

public class HotTopicNewsViewObject extends HomeViewObjectBase<HotTopicNewsViewObject.ViewHolder> {

    // region static methods

    public static ViewObject createViewObject(final RefactorNewsItemModel model, Context c, ActionDelegateFactory ActionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        HotTopicNewsViewObject viewObject = new HotTopicNewsViewObject(c, model, ActionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, viewObject);
        //region NewsData to viewObject fields

        viewObject.index = model.getData().getGroup_index();
        // Bound through Color.parseColor; a colour string that method rejects leaves the circle
        // in the colour it already has.
        viewObject.index_color = model.getData().getGroup_index_color();

        //endregion

        return viewObject;
    }

    //endregion

    // region fields

    public String index;
    public String index_color;

    // endregion

    // region Constructors
    public HotTopicNewsViewObject(Context context, Object modelObject, ActionDelegateFactory ActionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, modelObject, ActionDelegateFactory, viewObjectFactory);
    }

    //endregion

    // region implements ViewObject


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_hot_topic_news;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        //region NewsData to view fields
        if (!TextUtils.isEmpty(title)){
            viewHolder.mTitleTxt.setText(title);
        } else{
            viewHolder.mTitleTxt.setText(null);
        }
        // Read rows, where readTime is above zero, take theme colour color4; unread rows take
        // color2.
        viewHolder.mTitleTxt.setTextColor( (readTime>0) ?com.bravero.multipletheme.util.ThemeColors.getColor(viewHolder.mTitleTxt.getContext(), AppResources.ColorRes.color4): com.bravero.multipletheme.util.ThemeColors.getColor(viewHolder.mTitleTxt.getContext(), AppResources.ColorRes.color2));

        if (!TextUtils.isEmpty(source)){
            viewHolder.mNewsSourceTxt.setText(source);
            viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else{
            viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
        }

        // The play count is hidden in every case for this row type.
        viewHolder.mPlayNum.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(comment)) {
            viewHolder.mCommentNum.setVisibility(View.VISIBLE);
            viewHolder.mCommentNum.setText(comment);
        } else{
            viewHolder.mCommentNum.setVisibility(View.GONE);
        }

        // && binds before ||, so the time is hidden when there are two or more tags or when pdate
        // is empty. One tag with a pdate still shows the time.
        if (tag_list != null && tag_list.size() >= 2 || TextUtils.isEmpty(pdate)) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(pdate)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            } else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                viewHolder.mUpdateTimeTxt.setText(pdate);
            }
        }

        if (tag_list != null && tag_list.size() > 0) {
            // Each non-empty tag name is followed by two spaces, and its colour span covers the
            // name plus those spaces. Example: appending "Hot" to an empty builder gives length 5,
            // so the span runs from 5 - 3 - 2 = 0 to 5.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (TextUtils.isEmpty(tagList.getName())) {
                    continue;
                }
                spannableStringBuilder.append(tagList.getName()).append("  ");
                // Color.parseColor throws on a string it cannot parse; the catch leaves that tag
                // in the view's own text colour and moves on to the next tag.
                if (!TextUtils.isEmpty(tagList.getStr_color())) {
                    try {
                        spannableStringBuilder.setSpan(
                                new ForegroundColorSpan(Color.parseColor(tagList.getStr_color())),
                                spannableStringBuilder.length() - tagList.getName().length() - 2,
                                spannableStringBuilder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Shown whenever the list is non-empty, even if every name was skipped and the text
            // ends up empty.
            viewHolder.mStickTv.setText(spannableStringBuilder);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(readers)){
            viewHolder.mReaderCountTxt.setVisibility(View.VISIBLE);
            viewHolder.mReaderCountTxt.setText(readers);
        } else{
            viewHolder.mReaderCountTxt.setVisibility(View.GONE);
        }

        if(has_del){
            viewHolder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else{
            viewHolder.mDelImgContainer.setVisibility(View.GONE);
        }

        if(has_more){
            viewHolder.flMore.setVisibility(View.VISIBLE);
        } else{
            viewHolder.flMore.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(index)) {
            viewHolder.ctvIndex.setVisibility(View.VISIBLE);
            viewHolder.ctvIndex.setText(index);
        } else {
            viewHolder.ctvIndex.setVisibility(View.GONE);
        }

        // The colour and the read dimming (alpha 0.5 once readTime is above zero) are applied only
        // when a colour string is present. Otherwise the circle keeps whatever colour and alpha it
        // already had.
        if (!TextUtils.isEmpty(index_color)) {
            try {
                viewHolder.ctvIndex.setColor(Color.parseColor(index_color));
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.ctvIndex.setAlpha((readTime > 0) ? 0.5f : 1f);
        }

        //endregion

        //region view events to action triggers
        viewHolder.flMore.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_share));
        viewHolder.mDelImgContainer.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_delete, viewHolder.mDelImgContainer));
        viewHolder.itemView.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_click));
        //endregion
    }
    //endregion

    // region inner classes
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ThemedTextView mTitleTxt;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mStickTv;
        private FrameLayout mDelImgContainer;
        private ThemedTextView mReaderCountTxt;
        private FrameLayout flMore;
        private CircleTextView ctvIndex;

        public ViewHolder(View itemView) {
            super(itemView);

            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.comment_num);
            mStickTv = (ThemedTextView) itemView.findViewById(AppResources.IdRes.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(AppResources.IdRes.del_img_container);
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.reader_count_txt);

            flMore = (FrameLayout) itemView.findViewById(AppResources.IdRes.share_img_container);
            ctvIndex = (CircleTextView) itemView.findViewById(AppResources.IdRes.ctv_index);
        }
    }

    // endregion
}
