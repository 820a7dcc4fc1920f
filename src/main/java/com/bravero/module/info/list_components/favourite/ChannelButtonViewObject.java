/*
 * Renders one channel as a pill-style button in a one-span grid cell. The static create method
 * copies the name, icon, follow state and colours from a ChannelModel into package-private fields.
 * onBindViewHolder later reads only the name and the follow state to style the holder and wire two
 * click targets. Tapping the plus icon raises the like action id, and tapping anywhere else on the
 * item raises the click action id, so listeners tell the two apart only by id.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;

import common.utils.list_components.ThemedViewObjectBase;

public class ChannelButtonViewObject extends ThemedViewObjectBase<ChannelButtonViewObject.ViewHolder> {

    String channelName;
    String channelIcon;
    String bgColor;
    String strColor;
    /**
     * Follow state copied from the model. onBindViewHolder styles the button only for 1 and 2; any
     * other value changes neither the background, the text colour nor the plus icon, so the holder
     * keeps what it last showed.
     */
    int isFollow;


    public ChannelButtonViewObject(Context context,
                                   Object data,
                                   ActionDelegateFactory actionDelegateFactory,
                                   ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_favourite_channel_button;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public int getSideMarginForMultiColumn() {
        // No side margin in multi-column layouts, whereas the card view objects in this package
        // use 14 passed through dpToPx.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llChannel;
        TextView tvChannelName;

        ImageView ivPlus;

        public ViewHolder(View itemView) {
            super(itemView);
            llChannel = (LinearLayout) itemView.findViewById(AppResources.IdRes.ll_channel);
            ivPlus = (ImageView) itemView.findViewById(AppResources.IdRes.iv_plus);
            tvChannelName = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_name);

            // Only chooses the heart layout for the operation-area stub. The stub is not inflated
            // here, and the holder keeps no reference to it.
            ViewStub vsChannelOperationArea = (ViewStub) itemView.findViewById(AppResources.IdRes.vs_channel_operation_area);
            vsChannelOperationArea.setLayoutResource(AppResources.LayoutRes.layout_operate_heart);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.tvChannelName.setText(channelName);
        // Example: isFollow 1 gives the chosen shape, white text and a hidden plus. isFollow 2
        // gives the unchosen shape, the btime_transparent_80percent text colour and a visible
        // plus.
        switch (isFollow) {
            case 1:
                viewHolder.llChannel.setBackgroundResource(AppResources.DrawableRes.shape_channel_choose_button);
                viewHolder.tvChannelName.setTextColor(getContext().getResources().getColor(AppResources.Color2.white));
                viewHolder.ivPlus.setVisibility(View.GONE);

                break;
            case 2:
                viewHolder.llChannel.setBackgroundResource(AppResources.DrawableRes.shape_channel_no_choose_button);
                viewHolder.tvChannelName.setTextColor(getContext().getResources().getColor(AppResources.Color2.btime_transparent_80percent));
                viewHolder.ivPlus.setVisibility(View.VISIBLE);
                break;
        }
        // Listeners are reassigned on every bind, so a recycled holder sends taps to the most
        // recently bound object. The plus icon handles its own taps, so tapping it raises only the
        // like id, not the item's click id.
        viewHolder.ivPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                raiseAction(AppResources.IdRes.vo_action_id_like);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raiseAction(AppResources.IdRes.vo_action_id_click);
            }
        });
    }

    /**
     * The model is passed to the base constructor as data and is also copied field by field. The
     * fields are set after the constructor returns, so nothing running inside the base constructor
     * can see them.
     */
    public static ViewObject create(ChannelModel model,
                                    Context context,
                                    ActionDelegateFactory actionDelegateFactory,
                                    ViewObjectFactory viewObjectFactory) {
        ChannelButtonViewObject viewObject = new ChannelButtonViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        viewObject.channelName = model.getCname();
        viewObject.channelIcon = model.getIcon();
        viewObject.isFollow = model.getIsfollow();
        viewObject.bgColor = model.getBgcolor();
        viewObject.strColor = model.getStrcolor();
        return viewObject;
    }
}
