/*
 * Base for material rows. When a row is bound, it puts the thumbnail and title from its public
 * fields into the row's image and title views, and turns taps on the image and on the delete view
 * into click and delete actions that carry the bound data. Subclasses supply the layout, which
 * must contain views with these ids, and call this method first before adding their own binding.
 */
package com.bravero.module.wemedia.components.WeMediaMaterial.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.wemedia.WemediaResources;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

public abstract class BaseViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder> {
    /**
     * Filled from the model by MaterialViewObjectFactory and read only when a row is bound.
     */
    public String title;
    public String thumbnail;

    public BaseViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(holder);
        GlideImageView mPhotoView= (GlideImageView) holder.itemView.findViewById(WemediaResources.IdRes.img);
        mPhotoView.loadImage(thumbnail);
        TextView titleTxt = (TextView) holder.itemView.findViewById(WemediaResources.IdRes.title_txt);
        titleTxt.setText(title);
        // Listeners are set again on every bind, replacing those of a recycled row, so each action
        // carries the data of the object now bound.
        holder.itemView.findViewById(WemediaResources.IdRes.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    raiseAction(WemediaResources.IdRes.vo_action_id_click, getData());
            }
        });
        holder.itemView.findViewById(WemediaResources.IdRes.delete).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       raiseAction(WemediaResources.IdRes.vo_action_id_delete, getData());
                   }
        });

    }

}
