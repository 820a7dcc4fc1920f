/*
 * Binds a news group header with a title and a delete control, and counts the data children the
 * group holds. Data children go in through addDataViewObject and come out through
 * removeDataViewObject or removeCoreData, each keeping coreViewCount in step with the list. When
 * the count drops to zero, the whole group is emptied.
 */
package com.qihoo.lianxian.list_components.components_pro.NewsGroup.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.ViewObjectActionListener;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.qihoo.lianxian.list_components.ThemedViewObjectGroup;

public class NewsGroupViewObject extends ThemedViewObjectGroup<NewsGroupViewObject.GroupNewsViewVH> {

    public String title;
    public boolean deleteFlag;

    /**
     * Counts only children added through addDataViewObject; objects added with addViewObject
     * directly are not included. For example, two adds followed by two removes bring it to 0 and
     * empty the group.
     */
    public int coreViewCount = 0;

    public NewsGroupViewObject(Context context, Object dataItem, ViewObjectActionListener clickListener) {
        super(context, dataItem, clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hf;
    }

    @Override
    public void onBindViewHolder(GroupNewsViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(this.title)) {
            viewHolder.mTitleTxt.setText(this.title);
        } else {
            viewHolder.mTitleTxt.setText(null);
        }
        if (this.deleteFlag) {
            viewHolder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the control's space, so the title's layout does not
            // change between groups.
            viewHolder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }
        viewHolder.mDelImgContainer.setOnClickListener(clickView -> onDeleteClick(viewHolder, clickView));
    }

    final void onDeleteClick(GroupNewsViewVH viewHolder, View clickView) {
        // Raises R.id.s and passes the delete container to the listener as the view argument.
        raiseAction(R.id.s, viewHolder.mDelImgContainer);
    }


    // ----------------------------------------
    // data model
    // ----------------------------------------

    public void addDataViewObject(ViewObject viewObject) {
        this.addViewObject(viewObject);
        coreViewCount++;
    }


    /**
     * Empties the group with removeAll once the last counted child is gone.
     */
    public void removeDataViewObject(ViewObject viewObject) {
        this.removeViewObject(viewObject);
        coreViewCount--;
        if (coreViewCount == 0) {
            this.removeAll();
        }
    }

    /**
     * Works like removeDataViewObject, but clears the list from getViewObjectList directly and
     * returns true only when that happened, so the caller can tell that the group is now empty.
     */
    public boolean removeCoreData(ViewObject viewObject) {
        this.removeViewObject(viewObject);
        coreViewCount--;
        boolean clearFlag = false;
        if (coreViewCount == 0) {
            this.getViewObjectList().clear();
            clearFlag = true;
        }
        return clearFlag;
    }


    // ----------------------------------------
    // view holder
    // ----------------------------------------

    public static class GroupNewsViewVH extends RecyclerView.ViewHolder {
        private ThemedTextView mTitleTxt;
        private FrameLayout mDelImgContainer;

        public GroupNewsViewVH(View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(R.id.nk);
            mDelImgContainer = (FrameLayout) itemView.findViewById(R.id.r1);
        }
    }
}
