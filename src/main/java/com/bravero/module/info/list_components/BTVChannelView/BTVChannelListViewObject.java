/*
 * Renders one channel row in a recycler list, with a title, a status line, a rounded icon and a
 * click that opens a URL. The static createViewObject copies the title, subtitle, first cover and
 * open URL from a news item model into the public fields. onBindViewHolder later pushes those
 * fields into the views held by ViewHolder. Fields the factory leaves unset stay null, so binding
 * has to cope with a model that has no data body.
 */
package com.bravero.module.info.list_components.BTVChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transformation.RoundedCornersTransform;

public class BTVChannelListViewObject extends ThemedViewObjectBase<BTVChannelListViewObject.ViewHolder> {
    /**
     * Filled only by createViewObject; all four stay null when the model returns no data body.
     */
    public String title;
    public String subTitle;
    public String icon;

    public String openUrl;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_status;
        GlideImageView btv_icon;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so each bind only sets values.
            tv_title = itemView.findViewById(IdRes.tv_title);
            tv_status = itemView.findViewById(IdRes.tv_status);
            btv_icon = itemView.findViewById(IdRes.btv_icon);
        }
    }

    public BTVChannelListViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.layout_btv_channel_list;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        viewHolder.tv_title.setText(title);
        // An empty or null subtitle clears the status text on purpose, because a recycled holder
        // would otherwise keep the previous row's status.
        if (!TextUtils.isEmpty(subTitle))
            viewHolder.tv_status.setText(subTitle);
        else
            viewHolder.tv_status.setText("");

        // The icon URL goes through GifUrlUtils.adaptGifUrl before loading, then cross-fades in
        // with 4 dp corners, converted to pixels for the current screen.
        com.bumptech.glide.Glide.with(getContext())
                .load(GifUrlUtils.adaptGifUrl(icon))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().transform(new RoundedCornersTransform(BTimeUtils.ResourceCompat.dpToPx(4f))))
                .into(viewHolder.btv_icon);

        // The listener reads openUrl when the row is clicked, not at bind time, and it logs the
        // click before handing the URL to UrlOpener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionLogger.logAction("BTVallchannel_channellist_click");
                UrlOpener.open(getContext(), openUrl);
            }
        });
    }

    /**
     * The whole model is also passed in as the view object's extra data.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BTVChannelListViewObject channelListViewObject = new BTVChannelListViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        RefactorNewsItemModel.NewsItemInfoModel infoModel = model.getData();

        if (infoModel != null) {
            channelListViewObject.title = infoModel.getTitle();
            channelListViewObject.subTitle = infoModel.getSubtitle();

            // Only the first cover becomes the icon; a null or empty cover list leaves icon null.
            if (infoModel.getCovers() != null && infoModel.getCovers().size() > 0) {
                channelListViewObject.icon = infoModel.getCovers().get(0);
            }

            // openUrl is read from the outer model, not the data body, yet it is set only when the
            // data body exists.
            channelListViewObject.openUrl = model.getOpen_url();
        }
        return channelListViewObject;
    }
}
