/*
 * Shows one intro string as a single-text list row: createViewObject uses the string as both the
 * item and the public intro field, and onBindViewHolder writes intro into title_txt after the base
 * binding.
 */
package com.bravero.module.wemedia.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.R;

import common.utils.list_components.NewsViewObjectBase;

public class WeMediaIntroViewObject extends NewsViewObjectBase<WeMediaIntroViewObject.ViewHolder> {

    public String intro;

    public WeMediaIntroViewObject(Context context, Object item, ActionDelegateFactory actionDelegateFactory,
                                 ViewObjectFactory viewObjectFactory) {
        super(context, item, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_item_we_media_intro;
    }

    @Override
    public void onBindViewHolder(WeMediaIntroViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);
        // Binding reads the intro field, not the item, so an object built through the constructor
        // alone shows an empty title until intro is assigned.
        holder.title_txt.setText(intro);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title_txt;
        public ViewHolder(View itemView) {
            super(itemView);
            // title_txt must exist in layout_item_we_media_intro, or this field stays null and the
            // first bind throws.
            title_txt = itemView.findViewById(R.id.title_txt);
        }
    }

    public static ViewObject createViewObject(String intro,
            Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        WeMediaIntroViewObject mHeader = new WeMediaIntroViewObject(context, intro, actionDelegateFactory, viewObjectFactory);
        mHeader.intro = intro;
        return mHeader;
    }
}
