/*
 * Lists discovered casting devices in a RecyclerView, showing each device name and painting the
 * last tapped row red. setDevices replaces the adapter's own list and redraws it. A row tap first
 * passes that row's device to the OnDeviceClickListener, then stores the row's position and
 * redraws every row so the red highlight moves. The listener must be set with
 * setOnDeviceClickListener before any row is tapped, because the click handler calls it directly.
 */
package com.bravero.common.videosdk.lebo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.common.videosdk.ResourceIds;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class TouPingAdapter extends RecyclerView.Adapter<TouPingAdapter.TouPingViewHolder> {
    private Context context;
    private List<LelinkServiceInfo> devices;
    /**
     * -1 matches no row, because positions start at 0, so nothing is red until the first tap.
     */
    private int selectedPosition = -1;
    /**
     * 0 gives unselected rows the 80% white color; any other value gives them color2.
     */
    private int colorMode;
    private OnDeviceClickListener itemClickListener = null;

    public TouPingAdapter(Context context,int colorMode) {
        this.context = context;
        devices = new ArrayList<>();
        this.colorMode = colorMode;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not shown until this is called again. selectedPosition is not reset here, so the red
     * highlight stays on the same index even if a different device now sits there.
     */
    public void setDevices(List<LelinkServiceInfo> devices) {
        if (this.devices != null) {
            this.devices.clear();
            this.devices.addAll(devices);
            notifyDataSetChanged();
        }
    }
    @Override
    public TouPingAdapter.TouPingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TouPingViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.item_touping_device, parent, false));
    }

    @Override
    public void onBindViewHolder(TouPingAdapter.TouPingViewHolder holder, final int position) {
        if(selectedPosition == position){
            holder.tvDevice.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.red));
        }else{
            if(colorMode == 0){
                holder.tvDevice.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.white_80percent));
            }else {
                holder.tvDevice.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.color2));
            }
        }

        if (devices.size() > 0) {
            holder.tvDevice.setText(devices.get(position).getName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the device at the position captured when this row was bound,
                // before the highlight changes.
                itemClickListener.onDeviceSelected(devices.get(position));

                selectedPosition = position;
                // A full refresh is needed because the row that was red before must be rebound to
                // go back to its normal color.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public class TouPingViewHolder extends RecyclerView.ViewHolder {
        TextView tvDevice;

        public TouPingViewHolder(View itemView) {
            super(itemView);
            tvDevice = (TextView) itemView.findViewById(ResourceIds.WidgetIds.tv_device);
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceSelected(LelinkServiceInfo info);
    }
}
