/*
 * Renders a news item as a list row with title text above an image, plus optional tag, score,
 * date, view-count, activity-status and participant labels. createViewObject constructs the object
 * and hands it with the item to NewsViewObjectBase.initVo. onBindViewHolder then reads fields
 * inherited from HomeViewObjectBase (title, readTime, imgUrl, tag_list and others) and writes them
 * into the views that ViewHolder finds once per inflated row. Each optional view gets a visibility
 * in every branch, because holders are recycled between items. Row clicks are reported through
 * raiseAction.
 */
package com.bravero.module.info.news_list_ui.TextAboveImageView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.util.ThemeColorUtils;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.widget.GlideControl.GlideImageView;

public class TextAboveImageViewObject extends HomeViewObjectBase<TextAboveImageViewObject.ViewHolder> {

    public static ViewObject createViewObject(RefactorNewsItemModel item, Context context, ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        TextAboveImageViewObject vo = new TextAboveImageViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(item, vo);
        return vo;
    }

    public TextAboveImageViewObject(Context context, Object o, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, o, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_text_above_image;
    }

    @Override
    public void onBindViewHolder(TextAboveImageViewObject.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // Clearing the text on an empty title keeps a recycled row from showing the previous
        // item's title.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title);
        } else {
            viewHolder.mTitleTxt.setText(null);
        }

        int color = 0;
        // A positive readTime selects the theme's color4 attribute for the title, otherwise
        // color2, so the title color follows the active theme.
        if (readTime > 0) {
            color = ThemeColorUtils.getAttrColor(viewHolder.mTitleTxt.getContext(), AppResources.AttrRes.color4);
        } else {
            color = ThemeColorUtils.getAttrColor(viewHolder.mTitleTxt.getContext(), AppResources.AttrRes.color2);
        }
        viewHolder.mTitleTxt.setTextColor(color);

        if (!TextUtils.isEmpty(imgUrl)) {
            // loadImage(null) in the else branch also runs on every bind, so a recycled row does
            // not keep the previous item's image.
            viewHolder.mVideoImg.loadImage(imgUrl);
        } else {
            viewHolder.mVideoImg.loadImage(null);
        }

        // Builds one colored string from all tags: each non-empty name is appended and colored
        // with its str_color, or a fixed default when str_color is empty. There is no separator
        // between names.
        if (tag_list != null && tag_list.size() > 0 ) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (!TextUtils.isEmpty(tagList.getName())) {
                    ssb.append(tagList.getName());
                    if (!TextUtils.isEmpty(tagList.getStr_color())) {
                        try {
                            // The span covers only the name just appended. Example: after "Hot"
                            // the builder has length 3; appending "New" makes it 6, so the span
                            // runs from 6 - 3 = 3 to 6. A str_color that Color.parseColor rejects
                            // is caught, and the name stays uncolored.
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(tagList.getStr_color())),
                                    ssb.length() - tagList.getName().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3644")), ssb.length()
                                    - tagList.getName().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            viewHolder.mStickTv.setText(ssb);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);
            // Hides the label again when every tag had an empty name, which leaves the builder
            // empty, or when the names are only whitespace.
            if (TextUtils.isEmpty(viewHolder.mStickTv.getText().toString().trim())) {
                viewHolder.mStickTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        // Shown only when scoretag is exactly 1; any other value hides it.
        viewHolder.mScore.setVisibility(this.scoretag == 1 ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(pdate)) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            viewHolder.mUpdateTimeTxt.setText((CharSequence) this.pdate);
        }

        if (!TextUtils.isEmpty(watches)) {
            viewHolder.mPlayNum.setVisibility(View.VISIBLE);
            viewHolder.mPlayNum.setText(watches);
        } else {
            viewHolder.mPlayNum.setVisibility(View.GONE);
        }

        // A positive left_time wins over activity_status; it is formatted into the
        // activity_end_time string resource and colored with c6, while a status text alone gets
        // the 40 percent transparent color.
        if (left_time > 0) {
            viewHolder.mActivityStatus.setText(viewHolder.mActivityStatus.getResources().getString(AppResources.StringRes.activity_end_time, left_time));
            viewHolder.mActivityStatus.setTextColor(viewHolder.mActivityStatus.getResources().getColor(AppResources.Color2.c6));
            viewHolder.mActivityStatus.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(activity_status)) {
            viewHolder.mActivityStatus.setText(activity_status);
            viewHolder.mActivityStatus.setTextColor(viewHolder.mActivityStatus.getResources().getColor(AppResources.Color2.btime_transparent_40percent));
            viewHolder.mActivityStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mActivityStatus.setVisibility(View.GONE);
        }

        // A participant count of "0" is treated like an empty one and hides the label.
        if (!TextUtils.isEmpty(persons) && !"0".equals(persons)) {
            viewHolder.mPartNums.setVisibility(View.VISIBLE);
            viewHolder.mPartNums.setText(viewHolder.mPartNums.getResources().getString(AppResources.StringRes.number_of_participants, persons));
        } else {
            viewHolder.mPartNums.setVisibility(View.GONE);
        }
        // Replaced on every bind, so the listener always raises the click action for the object
        // currently bound to this holder.
        viewHolder.itemView.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_click));

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView mVideoImg;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mActivityStatus;
        private ThemedTextView mPartNums;
        private ThemedTextView mPlayNum;
        private ThemedTextView mStickTv;
        private ThemedTextView mScore;

        /**
         * Finds every child once; the casts require the layout to use these exact widget types
         * under these ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mVideoImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.video_img);
            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.update_time_txt);
            mActivityStatus = (ThemedTextView) itemView.findViewById(AppResources.IdRes.activity_status);
            mPartNums = (ThemedTextView) itemView.findViewById(AppResources.IdRes.part_nums);
            mPlayNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.play_num);
            mStickTv = (ThemedTextView) itemView.findViewById(AppResources.IdRes.stick_tv);
            mScore = (ThemedTextView) itemView.findViewById(AppResources.IdRes.iv_score);
        }
    }
}
