/*
 * A themed list group that shows a title row over a set of comment rows. It keeps coreViewCount,
 * the number of data rows it holds, so it can empty itself when the last one goes. Rows go in
 * through addDataViewObject and come out through removeDataViewObject or removeCoreData. When the
 * count reaches zero, every child is dropped, including any child that is not a data row. Binding
 * formats the title into a string resource, shows the delete button according to deleteFlag, and
 * raises a delete action when the button is tapped.
 */
package com.bravero.module.info.list_components.CommentGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravero.resources.AppResources;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.list_components.ThemedViewObjectGroup;

public class CommentGroupViewObject extends ThemedViewObjectGroup<CommentGroupViewObject.GroupNewsViewVH> {

    /**
     * Key of the group. An empty or null title hides the whole row at bind time.
     */
    public String title;
    /**
     * Counts only rows added through addDataViewObject, so a title entry added with addViewObject
     * is not included.
     */
    public int coreViewCount;
    /**
     * Has an effect only while the title is non-empty. With an empty title the delete button is
     * always INVISIBLE.
     */
    public boolean deleteFlag;

    public CommentGroupViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        super(context,data,actionDelegateFactory,viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.AppLayoutResources.pro_rv_pic_group_news2;
    }

    @Override
    public void onBindViewHolder(GroupNewsViewVH holder) {
        super.onBindViewHolder(holder);
        if(!TextUtils.isEmpty(title)) {
            // The key is formatted into a string resource, so the shown text is not the raw key.
            holder.mTitleTxt.setText(holder.mTitleTxt.getResources().getString(AppResources.AppStringResources.all_comment_group_title,
                    title));
            if (deleteFlag)
                holder.mDelImgContainer.setVisibility(View.VISIBLE);
            else
                holder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }
        else {
            holder.mTitleTxt.setText(null);
            holder.mDelImgContainer.setVisibility(View.INVISIBLE);
            // An empty title collapses the row entirely instead of leaving a blank header.
            holder.itemView.setVisibility(View.GONE);
        }
        // The listener is set again on every bind and raises the delete action with the button
        // container as its argument.
        holder.mDelImgContainer.setOnClickListener(view -> raiseAction(AppResources.AppIdResources.vo_action_id_delete, holder.mDelImgContainer));
    }

    public void addDataViewObject(ViewObject viewObject) {
        addViewObject(viewObject);
        coreViewCount += 1;
    }

    public void removeDataViewObject(ViewObject viewObject) {
        removeViewObject(viewObject);
        coreViewCount -= 1;
        // Example: two data rows give a count of 2. After two removals the count is 0, and
        // removeAll drops every remaining child, the title entry included.
        if(coreViewCount == 0)
            removeAll();
    }

    /**
     * Counts the same way as removeDataViewObject, but clears the child list directly. It returns
     * true only when that clearing happened, so the caller can tell the group is now empty.
     */
    public boolean removeCoreData(ViewObject viewobject) {
        boolean result = false;
        removeViewObject(viewobject);
        coreViewCount -= 1;
        if(coreViewCount == 0) {
            getViewObjectList().clear();
            result = true;
        }
        return result;
    }

    /**
     * Holds the title text and the delete button container, looked up once per inflated view.
     */
    public static class GroupNewsViewVH extends RecyclerView.ViewHolder{

        private TextView mTitleTxt;
        private FrameLayout mDelImgContainer;

        public GroupNewsViewVH(View itemView) {
            super(itemView);

            mTitleTxt = (TextView) itemView.findViewById(AppResources.AppIdResources.title_txt);
            mDelImgContainer = (FrameLayout) itemView.findViewById(AppResources.AppIdResources.del_img_container);
        }
    }
}
