/*
 * Shows a divider line that hides itself when nothing follows it. onBindViewHolder checks
 * getNextSibling at bind time, so the line shows only when another view object comes after this
 * one. This keeps a trailing divider off the last item.
 */
package com.bravero.module.info.list_components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;

public class DividerLineViewObject extends ViewObject<DividerLineViewObject.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final View viewDividerLine;

        public ViewHolder(View itemView) {
            super(itemView);

            viewDividerLine = itemView.findViewById(IdRes.view_divider_line);
        }
    }

    public DividerLineViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.layout_divider_line;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // GONE rather than INVISIBLE, so a hidden last divider takes up no space.
        viewHolder.viewDividerLine.setVisibility(getNextSibling() != null ? View.VISIBLE : View.GONE);
    }

    public static ViewObject createViewObject(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The incoming data is ignored and null is passed as extra data, since the divider carries
        // no content.
        return new DividerLineViewObject(context, null, actionDelegateFactory, viewObjectFactory);
    }
}
