/*
 * Binds one city channel entry showing its name and subscription state, and lets an unsubscribed
 * channel be subscribed by tapping it. The bound data must be a Channel, and its level decides
 * whether a placeholder view shows. A tap posts a ChannelSubscribeEvent on QEventBus, sets
 * isSubscribe and calls notifyChanged.
 */
package com.qihoo.lianxian.list_components.components_pro.CityChannelView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.factory.CallbackFactory;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.message.EventMessages;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.Channel;

public class CityChannelViewObject extends ThemedViewObjectBase<CityChannelViewObject.ViewHolder> {
    public String cid;
    public String cname;
    /**
     * Read on every bind to choose the row's colour and icon. Only the click handler here changes
     * it, and only to true.
     */
    public boolean isSubscribe;

    public CityChannelViewObject(Context context, Object data, CallbackFactory callbackFactory) {
        super(context, data, callbackFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);


        holder.mTitleTxt.setText(cname);
        if (isSubscribe) {
            holder.mTitleTxt.setTextColor(holder.mTitleTxt.getContext().getResources().getColor(R.color.ag));
            // A subscribed channel replaces the icon with a plain white ColorDrawable; an
            // unsubscribed one shows drawable l8.
            holder.is_fold.setImageDrawable(new ColorDrawable(Color.WHITE));
        } else {
            holder.mTitleTxt.setTextColor(holder.mTitleTxt.getContext().getResources().getColor(R.color.aa));
            holder.is_fold.setImageResource(R.drawable.l8);
        }
        Channel channel = (Channel) getData();
        // Only a level string equal to "2" shows the placeholder; null or any other value hides
        // it.
        if (channel.getLevel() != null && channel.getLevel().equals("2")) {
            holder.place_holder.setVisibility(View.VISIBLE);
        } else {
            holder.place_holder.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            // The tag must be non-empty and the channel not yet subscribed. Because the flag is
            // set before posting, a second tap on the same item posts nothing.
            if (channel != null && !TextUtils.isEmpty(channel.getTag()) && !isSubscribe) {
                isSubscribe = true;
                QEventBus.getEventBus().post(new EventMessages.ChannelSubscribeEvent((Channel) getData(), ((Channel) getData()).getTag()));
                notifyChanged();
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTxt;
        ImageView is_fold;
        TextView place_holder;


        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (TextView) itemView.findViewById(R.id.s3);
            is_fold = (ImageView) itemView.findViewById(R.id.s4);
            place_holder = (TextView) itemView.findViewById(R.id.s2);

        }
    }
}
