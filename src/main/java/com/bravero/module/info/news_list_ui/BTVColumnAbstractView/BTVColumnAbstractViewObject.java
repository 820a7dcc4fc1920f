/*
 * Shows one news row made of a cover image and three lines of text: title, summary and subtitle.
 * The constructor takes the cover URL list from the model's data. createViewObject builds the row
 * and then passes it, together with the model, to NewsViewObjectBase.initVo. Each bind draws the
 * row from the stored covers and from the inherited title, summary and subtitle fields. Every bind
 * also resets whichever views have no value, because RecyclerView reuses the same holder for other
 * rows.
 */
package com.bravero.module.info.news_list_ui.BTVColumnAbstractView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils.ResourceCompat;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.transform.RoundedCornerTransformation;

import java.util.ArrayList;
import java.util.List;

public class BTVColumnAbstractViewObject extends HomeViewObjectBase<BTVColumnAbstractViewObject.ViewHolder> {
    /**
     * Starts as an empty list, so a row whose data is not a RefactorNewsItemModel binds with no
     * image. The constructor may replace it with the model's list, and that list can be null,
     * which is why the bind checks for null as well as empty.
     */
    private List<String> covers = new ArrayList<>();

    public BTVColumnAbstractViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        // Covers are read only when the data is a RefactorNewsItemModel whose getData() is
        // non-null. Any other data keeps the empty list.
        if (data instanceof RefactorNewsItemModel) {
            RefactorNewsItemModel model = (RefactorNewsItemModel) data;
            if (model.getData() != null) {
                this.covers = model.getData().getCovers();
            }
        }
    }

    /**
     * Returns the row as the base ViewObject type, so callers can put it in a mixed list of view
     * objects. initVo is handed both the row and the model after construction.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BTVColumnAbstractViewObject viewObject = new BTVColumnAbstractViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, viewObject);
        return viewObject;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_btv_column_abstract;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Only the first cover is shown. With two URLs in the list, only covers.get(0) is loaded,
        // and an empty or null list goes to the clear branch.
        if (covers != null && covers.size() > 0) {
            String imgurl = covers.get(0);
            // The image cross-fades in and gets corners with a 4dp radius, converted to pixels
            // through ResourceCompat.dpToPx.
            Glide.with(getContext()).load(imgurl).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().transform(new RoundedCornerTransformation(ResourceCompat.dpToPx(4.0F))))
                    .into(viewHolder.iv_btv_column_abstract);
        } else {
            // Clearing cancels any pending load and empties the view. Without this, a reused
            // holder could keep the previous row's image.
            Glide.with(getContext()).clear(viewHolder.iv_btv_column_abstract);
        }
        // Empty or null text sets null rather than skipping the call, so a reused holder does not
        // show the previous row's text. The summary and subtitle blocks below follow the same
        // rule.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.tv_title_btv_column_abstract.setText(title);
        } else {
            viewHolder.tv_title_btv_column_abstract.setText(null);
        }
        if (!TextUtils.isEmpty(summary)) {
            viewHolder.tv_summary_btv_column_abstract.setText(summary);
        } else {
            viewHolder.tv_summary_btv_column_abstract.setText(null);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            viewHolder.tv_subtitle_btv_column_abstract.setText(subtitle);
        } else {
            viewHolder.tv_subtitle_btv_column_abstract.setText(null);
        }
    }

    /**
     * Looks up the four views once per inflated item layout, so each bind only reads these fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_btv_column_abstract;
        TextView tv_title_btv_column_abstract;
        TextView tv_summary_btv_column_abstract;
        TextView tv_subtitle_btv_column_abstract;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_btv_column_abstract = itemView.findViewById(AppResources.IdRes.iv_btv_column_abstract);
            tv_title_btv_column_abstract = itemView.findViewById(AppResources.IdRes.tv_title_btv_column_abstract);
            tv_summary_btv_column_abstract = itemView.findViewById(AppResources.IdRes.tv_summary_btv_column_abstract);
            tv_subtitle_btv_column_abstract = itemView.findViewById(AppResources.IdRes.tv_subtitle_btv_column_abstract);
        }
    }
}
