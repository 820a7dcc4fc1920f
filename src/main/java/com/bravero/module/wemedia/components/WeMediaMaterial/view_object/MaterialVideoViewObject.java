/*
 * Material video row. On top of the base thumbnail, title and action binding, it shows either the
 * play icon or one of two status views, chosen by the material's video status. Like the image row,
 * it lays out at half span with a 4 dp side margin.
 */
package com.bravero.module.wemedia.components.WeMediaMaterial.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.WemediaMaterial;

public class MaterialVideoViewObject extends BaseViewObject {
    public MaterialVideoViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.rv_material_video;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(holder);
        // The bound data is cast to WemediaMaterial, so this object must be created with that
        // model, as the factory does. Any status other than 1 or 3 takes the default branch.
        switch (((WemediaMaterial)getData()).getVideo_status()) {
            // video is being transcoded
            case 1:
                // Every branch sets all three views explicitly, because a recycled row may still
                // show the state of an earlier item.
                holder.itemView.findViewById(WemediaResources.IdRes.iv_play_icon).setVisibility(View.GONE);
                holder.itemView.findViewById(WemediaResources.IdRes.status_transforming).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(WemediaResources.IdRes.status_transfailed).setVisibility(View.GONE);
                break;
            // transcoding failed
            case 3:
                holder.itemView.findViewById(WemediaResources.IdRes.iv_play_icon).setVisibility(View.GONE);
                holder.itemView.findViewById(WemediaResources.IdRes.status_transfailed).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(WemediaResources.IdRes.status_transforming).setVisibility(View.GONE);
                // A tap on the failed-status view raises the same click action as a tap on the
                // thumbnail, passing the material.
                holder.itemView.findViewById(WemediaResources.IdRes.status_transfailed).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        raiseAction(WemediaResources.IdRes.vo_action_id_click, getData());
                    }
                });
                break;
            // playable
            default:
                holder.itemView.findViewById(WemediaResources.IdRes.iv_play_icon).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(WemediaResources.IdRes.status_transfailed).setVisibility(View.GONE);
                holder.itemView.findViewById(WemediaResources.IdRes.status_transforming).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getSpanSize() {
        // Same halving as the image row: a base span of 4 gives 2.
        return super.getSpanSize()/2;
    }

    @Override
    public int getSideMarginForMultiColumn() {
        return DensityUtils.dpToPx(4.0F);
    }



}
