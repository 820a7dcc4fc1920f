/*
 * Renders a "more" row that shows its title followed by ">" and reports a click as the action
 * R.id.r through raiseAction.
 */
package com.qihoo.lianxian.list_components.components_pro.GroupMoreLineView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.ViewObjectAdapter;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public class GroupMoreLineViewObject extends ThemedViewObjectBase<GroupMoreLineViewObject.GroupMoreViewVH> {
    public String title;

    public GroupMoreLineViewObject(Context context, Object data, ViewObjectAdapter viewObjectAdapter) {
        super(context, data, viewObjectAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hh;
    }

    @Override
    public void onBindViewHolder(GroupMoreViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // A null or empty title falls back to the built-in label. Either way the text ends with
        // ">", so the title "News" shows "News>".
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title + ">");
        } else {
            viewHolder.mTitleTxt.setText("查看更多>");
        }
        // The listener is set on every bind, replacing the one a recycled holder kept from its
        // previous item.
        viewHolder.itemView.setOnClickListener((v -> {
            raiseAction(R.id.r);
        }));
    }

    public static class GroupMoreViewVH extends RecyclerView.ViewHolder {
        private ThemedTextView mTitleTxt;

        public GroupMoreViewVH(View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(R.id.nk);
        }
    }
}
