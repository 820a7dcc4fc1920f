/*
 * Groups a header, the member cards, an optional expand toggle and a closing divider into one
 * section, and folds long sections to their first six members. createViewObject builds the full
 * child list once. While the section is folded, getViewObjectCount and getViewObject hide the
 * middle of that list by remapping the last visible positions onto the trailing toggle and
 * divider. Binding wires the toggle's listener. It stores the new state, calls notifyChanged so
 * the shorter or full list is read again, and logs an analytics event for two particular group
 * names.
 */
package com.bravero.module.info.list_components.MatrixView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.list_components.DividerLineViewObject;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.model.MatrixResult;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.ThemedViewObjectGroup;

import java.util.HashMap;
import java.util.List;

public class MatrixViewObjectGroup extends ThemedViewObjectGroup<MatrixViewObjectGroup.ViewHolder> {
    /**
     * Unfolded state, set only by the toggle's listener; it starts false, so a group with a toggle
     * starts folded.
     */
    private boolean expand;
    private static final int MAX_EXPAND_COUNT = 6;
    private String groupName;
    /**
     * True only when there are more than six members, the one case where folding applies.
     */
    private boolean hasExpandBtn;

    private MatrixViewObjectGroup(Context context, Object data, ActionDelegateFactory actionDelegateFactory,
                          ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_matrix_group;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        viewHolder.tvGroupName.setText(groupName);
        // With a group name, the toggle is second from the end in both states. Folded, the count
        // is 9 and position 7 is remapped to the toggle; unfolded, the full list ends with the
        // toggle and then the divider.
        int expandBtnPosition = getViewObjectCount() - 2;
        if(hasExpandBtn) {
            MatrixExpandViewObject vo = (MatrixExpandViewObject) this.getViewObject(expandBtnPosition);
            // Registered again on each bind, replacing any earlier listener on the same toggle.
            vo.setOnMatrixExpandListener(expand -> {
                this.expand = expand;
                this.notifyChanged();
                HashMap<String, String> map = new HashMap<>();
                // Only these two group names are logged, with from set to 1 or 2; any other name
                // changes the fold state without an event.
                if(TextUtils.equals("委办局", groupName)) {
                    map.put("from", "1");
                    QHStatAgent.onEvent(getContext(), this.expand ? "gov_subset_more" : "gov_subset_retract", map);
                } else if(TextUtils.equals("各区", groupName)) {
                    map.put("from", "2");
                    QHStatAgent.onEvent(getContext(), this.expand ? "gov_subset_more" : "gov_subset_retract", map);
                }

            });
        }
    }

    @Override
    public ViewObject getViewObject(int position) {
        // while folded, the last two visible positions map to the expand button and the divider;
        // without a group name only the last position maps to the expand button
        if(foldStatus()) {
            if(position == getViewObjectCount() - 1) {
                return super.getViewObject(super.getViewObjectCount() - 1);
            } else if (!TextUtils.isEmpty(groupName) && position == getViewObjectCount() - 2) {
                return super.getViewObject(super.getViewObjectCount() - 2);
            }
        }
        return super.getViewObject(position);
    }

    @Override
    public int getViewObjectCount() {
        // Folded rows: header + 6 members + expand button + divider = 9. For example, with 10
        // members the full count is 13, and visible positions 7 and 8 map to children 11 and 12.
        // Without a group name there is no header or divider: 6 members + expand button = 7.
        return foldStatus() ? (TextUtils.isEmpty(groupName) ? (MAX_EXPAND_COUNT + 1) : (1 + MAX_EXPAND_COUNT + 2))
                : super.getViewObjectCount();
    }

    private boolean foldStatus(){
        return hasExpandBtn && !expand;
    }

    public static ViewObject createViewObject(MatrixResult model, Context context, ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        MatrixViewObjectGroup viewObjectGroup = new MatrixViewObjectGroup(context, model,
                actionDelegateFactory, viewObjectFactory);

        String groupName = model.getGroup_name();
        viewObjectGroup.groupName = groupName;
        if(!TextUtils.isEmpty(groupName)) {
            // The group adds itself as its first child, so it is bound as the header row showing
            // the group name; without a name there is no header.
            viewObjectGroup.addViewObject(viewObjectGroup);
        }

        List<ChannelModel> members = model.getMembers();
        for (Object data:members) {
            viewObjectGroup.addViewObject(viewObjectFactory.create(data, context, actionDelegateFactory));
        }

        // Exactly six members add no toggle, so such a section never folds.
        if(members.size() > MAX_EXPAND_COUNT) {
            viewObjectGroup.addViewObject(new MatrixExpandViewObject(context, null, actionDelegateFactory, viewObjectFactory));
            viewObjectGroup.hasExpandBtn = true;
        }

        if(!TextUtils.isEmpty(groupName)) {
            viewObjectGroup.addViewObject(new DividerLineViewObject(context, null, actionDelegateFactory, viewObjectFactory));
        }

        return viewObjectGroup;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroupName = (TextView) itemView.findViewById(AppResources.IdRes.tv_group_name);

        }
    }
}
