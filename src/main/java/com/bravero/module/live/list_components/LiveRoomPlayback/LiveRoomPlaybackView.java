/*
 * Renders one playback stream entry as a RecyclerView row, showing its number, title and duration,
 * with colors chosen by whether the entry is the selected one. The entry arrives as untyped extra
 * data and is cast once in the constructor, and the bind step reads it each time a holder is
 * reused. Tapping the row raises the click action id, but only for rows not drawn in the selected
 * color.
 */
package com.bravero.module.live.list_components.LiveRoomPlayback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.LiveResources;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.LiveChannelStreams;

public class LiveRoomPlaybackView extends ThemedViewObjectBase<LiveRoomPlaybackView.ViewHolder> {
    /**
     * The stream entry shown by this row, set by the constructor's cast, so extra data of any
     * other type throws ClassCastException there.
     */
    LiveChannelStreams.VideoStreamEntity entity;
    /**
     * A static entry point that takes the entry already typed and forwards it as the extra data.
     */
    public static ViewObject createViewObject(LiveChannelStreams.VideoStreamEntity e, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory voFactory){
        return new LiveRoomPlaybackView(context,e,actionDelegateFactory,voFactory);
    }
    public LiveRoomPlaybackView(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, final ViewObjectFactory voFactory) {
        super(context, extraData, actionDelegateFactory, voFactory);
        entity = (LiveChannelStreams.VideoStreamEntity) extraData;
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.tv_num.setText(String.valueOf(entity.getNum()));
        viewHolder.tv_title.setText(entity.getTitle());
        viewHolder.tv_time.setText("时长"+entity.getDuration());
        // A selected value of exactly 1 paints all three texts in color1, and any other value uses
        // the two transparent colors and color4. Both branches set every color, because recycled
        // holders keep the colors of their previous entry.
        if (entity.getSelected()==1){
            viewHolder.tv_num.setTextColor(viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.color1));
            viewHolder.tv_title.setTextColor(viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.color1));
            viewHolder.tv_time.setTextColor(viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.color1));
        }else{
            viewHolder.tv_num.setTextColor(viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.btime_transparent_40percent));
            viewHolder.tv_title.setTextColor(viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.btime_transparent_80percent));
            viewHolder.tv_time.setTextColor(viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.color4));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is read from the color the bind step put on tv_num, not from the
                // entity, so tapping the selected row raises nothing. This works only while color1
                // differs from btime_transparent_40percent.
                if (viewHolder.tv_num.getCurrentTextColor()!=viewHolder.tv_num.getResources().getColor(LiveResources.LiveColorResources.color1))
                    raiseAction(LiveResources.LiveIdResources.vo_action_id_click);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return LiveResources.LiveLayoutResources.rv_item_live_palyback;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_num,tv_title,tv_time;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_num = (TextView) itemView.findViewById(LiveResources.LiveIdResources.tv_num);
            tv_title = (TextView) itemView.findViewById(LiveResources.LiveIdResources.tv_title);
            tv_time = (TextView) itemView.findViewById(LiveResources.LiveIdResources.tv_time);
        }
    }
}
