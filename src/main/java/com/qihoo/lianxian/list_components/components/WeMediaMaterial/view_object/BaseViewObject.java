package com.qihoo.lianxian.list_components.components.WeMediaMaterial.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.RecyclerAdapter;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

/**
 * Shared binding for the two material tiles. Subclasses supply the layout, which must contain
 * R.id.a0v, R.id.nk and R.id.tz, or the casts and listener calls here fail.
 */
public abstract class BaseViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder>
{
    public String thumbnail;
    public String title;

    /**
     * Constructor for implementation.
     *
     * @param context    The context when this view object initialized.
     * @param dataObject The data object of this view object.
     * @param adapter    The adapter which owns this view object.
     */
    public BaseViewObject(Context context, Object dataObject, RecyclerAdapter adapter)
    {
        super(context, dataObject, adapter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder)
    {
        super.onBindViewHolder(viewHolder);

        GlideImageView propagandaImage_ = (GlideImageView) viewHolder.itemView.findViewById(R.id.a0v);
        propagandaImage_.loadImage(this.thumbnail);

        TextView titleButton_ = (TextView) viewHolder.itemView.findViewById(R.id.nk);
        titleButton_.setText(this.title);

        // Listeners are reset on every bind, so a recycled holder raises R.id.r or R.id.s with the
        // current data object.
        viewHolder.itemView.findViewById(R.id.a0v).setOnClickListener(v -> this.raiseAction(R.id.r, this.getData()));
        viewHolder.itemView.findViewById(R.id.tz).setOnClickListener(v -> this.raiseAction(R.id.s, this.getData()));
    }


}
