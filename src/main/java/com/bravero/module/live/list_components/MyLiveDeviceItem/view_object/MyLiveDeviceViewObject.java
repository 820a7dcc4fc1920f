/*
 * Binds one row for a live device: its serial as the name, an offline or live badge, the time it
 * was added, and four buttons whose visibility and look follow the status and is_live values. The
 * public fields must be filled before binding, as MyLiveDeviceFactory.fillFromDevice does. Each
 * button only raises its own action id through raiseAction, leaving the work of ending a live,
 * opening the room, setup or unbinding to the handler of those actions.
 */
package com.bravero.module.live.list_components.MyLiveDeviceItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;

import common.utils.list_components.ThemedViewObjectBase;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyLiveDeviceViewObject extends ThemedViewObjectBase<MyLiveDeviceViewObject.MyLiveDeviceViewVH> {
    //0 离线 1 在线
    public int status;
    //创建时间
    public String create_time;
    //是否出于直播中 1直播中
    public int is_live;
    //设备id
    public String sn;
    //设备组id
    public String gid;
    public String mid;

    public MyLiveDeviceViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory voFactory) {
        super(context, extraData, actionDelegateFactory, voFactory);
    }

    @Override
    public int getLayoutId() {
        return LiveResources.LiveLayoutResources.layout_my_live_device_item;
    }

    @Override
    public void onBindViewHolder(MyLiveDeviceViewVH vh) {
        super.onBindViewHolder(vh);
        vh.device_name.setText(sn);
        // Status 0 means offline: the badge reads offline on the gray background, and device_use
        // is grayed and made unclickable. Any other status uses the yellow badge and an active
        // device_use, and the badge text appears only for status 1 with is_live 1; otherwise the
        // badge is hidden.
        if (status==0){
            vh.tv_status.setText("离线");
            vh.tv_status.setVisibility(View.VISIBLE);
            vh.tv_status.setBackgroundResource(LiveResources.LiveDrawableResources.btn_gray_bg);
            vh.device_use.setBackgroundResource(LiveResources.LiveDrawableResources.live_device_btn__useless_bg);
            vh.device_use.setTextColor(vh.device_use.getContext().getResources().getColor(LiveResources.LiveColorResources.color5));
            vh.device_use.setClickable(false);
        }else {
            if (status==1&&is_live==1){
                vh.tv_status.setText("直播中");
                vh.tv_status.setVisibility(View.VISIBLE);
            }else {
                vh.tv_status.setVisibility(View.GONE);
            }
            vh.tv_status.setBackgroundResource(LiveResources.LiveDrawableResources.btn_yellow_bg);
            vh.device_use.setBackgroundResource(LiveResources.LiveDrawableResources.live_device_btn_bg);
            vh.device_use.setTextColor(vh.device_use.getContext().getResources().getColor(LiveResources.LiveColorResources.color2));
            vh.device_use.setClickable(true);
        }

        // create_time holds seconds since the epoch as a decimal string, multiplied by 1000 to
        // give the milliseconds SimpleDateFormat expects; for example, 1600000000 becomes
        // 1600000000000 ms. A non-numeric string throws NumberFormatException, and an empty one
        // leaves the text from a previous bind in place.
        if (create_time!=null&&!TextUtils.isEmpty(create_time)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            vh.device_add_date.setText("添加时间： "+format.format(Long.parseLong(create_time)*1000l));
        }

        // A device that is online and live swaps the setup and unbind buttons for the end-live and
        // live-room buttons. Every other combination, including is_live 1 with status 0, shows
        // setup and unbind instead.
        if (status==1 && is_live==1){
            vh.device_use.setVisibility(View.GONE);
            vh.device_unbund.setVisibility(View.GONE);
            vh.live_end.setVisibility(View.VISIBLE);
            vh.live_view.setVisibility(View.VISIBLE);
        }else{
            vh.device_use.setVisibility(View.VISIBLE);
            vh.device_unbund.setVisibility(View.VISIBLE);
            vh.live_end.setVisibility(View.GONE);
            vh.live_view.setVisibility(View.GONE);
        }
        //结束直播
        vh.live_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(LiveResources.LiveIdResources.vo_action_id_stop_live);
            }
        });
        //直播间
        vh.live_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(LiveResources.LiveIdResources.vo_action_id_live_view);
            }
        });
        //设置
        vh.device_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(LiveResources.LiveIdResources.vo_action_id_device_use);
            }
        });
        // The clickable flag is set again after the listener, because setOnClickListener makes a
        // view clickable and would otherwise undo the offline branch above.
        vh.device_use.setClickable(status!=0);
        //解绑
        vh.device_unbund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(LiveResources.LiveIdResources.vo_action_id_device_unbind);
            }
        });
    }
    /**
     * Holds the row's seven views, looked up once per inflated row by their layout ids.
     */
    public static class MyLiveDeviceViewVH extends RecyclerView.ViewHolder{
        private TextView device_name;//设备名称
        private TextView tv_status;//在线状态
        private TextView device_add_date;//添加日期
        private Button live_end;//结束直播
        private Button live_view;//直播间
        private Button device_use;//设置
        private Button device_unbund;//解绑
        public MyLiveDeviceViewVH(View itemView) {
            super(itemView);
            device_name = (TextView) itemView.findViewById(LiveResources.LiveIdResources.device_name);
            tv_status = (TextView) itemView.findViewById(LiveResources.LiveIdResources.tv_status);
            device_add_date = (TextView) itemView.findViewById(LiveResources.LiveIdResources.device_add_date);
            live_end = (Button) itemView.findViewById(LiveResources.LiveIdResources.live_end);
            live_view = (Button) itemView.findViewById(LiveResources.LiveIdResources.live_view);
            device_use = (Button) itemView.findViewById(LiveResources.LiveIdResources.device_use);
            device_unbund = (Button) itemView.findViewById(LiveResources.LiveIdResources.device_unbund);
        }
    }
}
