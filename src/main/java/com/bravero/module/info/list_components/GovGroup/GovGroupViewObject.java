/*
 * Header row for a government-service section, showing a single title that is visible when cname
 * has text and removed from the layout otherwise. It extends ThemedViewObjectGroup, the group type
 * that GovGroupFactory fills with the section's rows.
 */
package com.bravero.module.info.list_components.GovGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.R;

import common.utils.list_components.ThemedViewObjectGroup;

public class GovGroupViewObject extends ThemedViewObjectGroup<GovGroupViewObject.DiscoverGroupViewVH> {


    public String cname;

    public GovGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_rv_gov_group;
    }

    @Override
    public void onBindViewHolder(DiscoverGroupViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Both branches set visibility because holders are recycled. Without the else, a title
        // hidden for one header could stay visible with stale text from an earlier one.
        if(!TextUtils.isEmpty(cname)){
            viewHolder.title.setText(cname);
            viewHolder.title.setVisibility(View.VISIBLE);
        }else {
            viewHolder.title.setVisibility(View.GONE);
        }
    }

    public static class DiscoverGroupViewVH extends RecyclerView.ViewHolder {
        private TextView title;

        public DiscoverGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_txt);
        }
    }

}
