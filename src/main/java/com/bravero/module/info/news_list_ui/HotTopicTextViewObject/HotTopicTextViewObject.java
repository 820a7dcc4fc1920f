/*
 * Renders a news list item for a hot topic: a title with an optional tag, an optional score badge,
 * a play count and a participant count, and a click that raises an action. createViewObject builds
 * the object and hands it with the model to NewsViewObjectBase.initVo before returning it.
 * onBindViewHolder reads inherited fields (title, tag_list, scoretag, watches, persons) that this
 * class does not declare. It writes them into views that the nested ViewHolder looks up once when
 * it is created.
 */
package com.bravero.module.info.news_list_ui.HotTopicTextViewObject;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.widget.TopicTextView;

public class HotTopicTextViewObject extends HomeViewObjectBase<HotTopicTextViewObject.ViewHolder> {

    public static ViewObject createViewObject(RefactorNewsItemModel model,
                                              Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory){
        // The result is typed as NewsViewObjectBase so that initVo can take it; the value is
        // returned to callers as a plain ViewObject.
        NewsViewObjectBase<ViewHolder> viewObject = new HotTopicTextViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, viewObject);
        return viewObject;
    }

    public HotTopicTextViewObject(Context context, Object extra, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extra, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_hot_topic_text;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        // The base binding runs first, then this method sets the title, badges, counts and click
        // listener.
        super.onBindViewHolder(viewHolder);
        // Only the first tag is used, and any further tags are ignored. A tag colour string that
        // Color.parseColor rejects is caught and leaves the tag's colours as they are.
        if(tag_list != null && tag_list.size()>0){
            TagList tagList = tag_list.get(0);
            if(!TextUtils.isEmpty(tagList.getName())){
                // The first tag's name goes to updateText as the tag text alongside the title.
                viewHolder.mTitleTxt.updateText(title,tagList.getName());
            }else{
                // An empty or null tag name is passed as an empty string, not null, the same value
                // used when there are no tags at all.
                viewHolder.mTitleTxt.updateText(title,"");
            }
            try {
                // Both colour calls share one try block, so a text colour that fails to parse also
                // skips the background colour. A colour string is applied only when it is
                // non-empty.
                if(!TextUtils.isEmpty(tagList.getStr_color())){
                    viewHolder.mTitleTxt.setTagTextColor(Color.parseColor(tagList.getStr_color()));
                }
                if(!TextUtils.isEmpty(tagList.getBg_color())){
                    viewHolder.mTitleTxt.setTagBgColor(Color.parseColor(tagList.getBg_color()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            viewHolder.mTitleTxt.updateText(title,"");
        }
        // The score view shows only when scoretag is exactly 1; 0, 2 or any other value hides it.
        viewHolder.mScore.setVisibility(scoretag == 1? View.VISIBLE : View.GONE);
        // A non-empty watches string is shown as given, with no formatting; null or empty hides
        // the play count.
        if(!TextUtils.isEmpty(watches)){
            viewHolder.mPlayNum.setVisibility(View.VISIBLE);
            viewHolder.mPlayNum.setText(watches);
        }else{
            viewHolder.mPlayNum.setVisibility(View.GONE);
        }
        // A persons value of "0" is hidden just like null or empty. For example, "12" is shown
        // through the number_of_participants format string with "12" as its argument.
        if(!TextUtils.isEmpty(persons) && !"0".equals(persons)){
            viewHolder.mPartNums.setVisibility(View.VISIBLE);
            viewHolder.mPartNums.setText(viewHolder.mPartNums.getResources().getString(AppResources.StringRes.number_of_participants,persons));
        }else{
            viewHolder.mPartNums.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing any listener from an earlier binding of a
        // reused holder. Clicks go through raiseAction with vo_action_id_click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raiseAction(AppResources.IdRes.vo_action_id_click);
            }
        });
    }

    /**
     * Holds the four views found by id in the item layout. The casts require title_txt to be a
     * TopicTextView and the other three ids to be ThemedTextViews, or construction throws
     * ClassCastException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TopicTextView mTitleTxt;
        private ThemedTextView mScore;
        private ThemedTextView mPlayNum;
        private ThemedTextView mPartNums;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (TopicTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mScore = (ThemedTextView) itemView.findViewById(AppResources.IdRes.iv_score);
            mPlayNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.play_num);
            mPartNums = (ThemedTextView) itemView.findViewById(AppResources.IdRes.part_nums);
        }

    }

}
