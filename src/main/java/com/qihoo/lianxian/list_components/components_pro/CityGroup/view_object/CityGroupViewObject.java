/*
 * Renders a collapsible group header that shows cname and an icon for its expanded state. Tapping
 * the row flips isExpand, calls notifyChanged and swaps the icon at once, without waiting for a
 * rebind. While collapsed the group reports a count of one view object; when expanded it reports
 * the count from ThemedViewObjectGroup, so toggling changes how many rows the group adds to the
 * list.
 */
package com.qihoo.lianxian.list_components.components_pro.CityGroup.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.ViewObjectAdapter;
import com.qihoo.lianxian.list_components.ThemedViewObjectGroup;

public class CityGroupViewObject extends ThemedViewObjectGroup<CityGroupViewObject.CityGroupViewVH> {

    public String cname;

    public String cid;

    /**
     * Starts false, so a new group shows collapsed with the l9 icon.
     */
    public boolean isExpand = false;

    public CityGroupViewObject(Context context, Object data, ViewObjectAdapter viewObjectAdapter) {
        super(context, data, viewObjectAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eb;
    }

    @Override
    public void onBindViewHolder(final CityGroupViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.title.setText(cname);
        if (isExpand()) {
            viewHolder.exPandIcon.setImageResource(R.drawable.la);
        } else {
            viewHolder.exPandIcon.setImageResource(R.drawable.l9);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // The flag is flipped before notifyChanged, so any refresh that call triggers already
            // reads the new value.
            setExpand(!isExpand());
            notifyChanged();
            if (isExpand()) {
                viewHolder.exPandIcon.setImageResource(R.drawable.la);
            } else {
                viewHolder.exPandIcon.setImageResource(R.drawable.l9);
            }
        });
    }

    @Override
    public int getViewObjectCount() {
        // Example: collapsed gives 1 whatever the base count is; expanded with a base count of 5
        // gives 5.
        return isExpand ? super.getViewObjectCount() : 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public static class CityGroupViewVH extends RecyclerView.ViewHolder {
        private TextView title;

        private ImageView exPandIcon;

        public CityGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.s5);
            exPandIcon = (ImageView) itemView.findViewById(R.id.s4);
        }
    }
}
