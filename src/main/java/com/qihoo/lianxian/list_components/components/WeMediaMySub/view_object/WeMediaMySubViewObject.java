/*
 * Shows one subscribed channel row: an icon loaded with an avatar transformation, a name, a
 * description, and a clickable area that raises R.id.r. The channelName, channelDescribe and
 * channelIcon values come from SubscribeItemViewObjectBase and must be set before binding. The
 * ViewHolder gets its views from ButterKnife when it is constructed.
 */
package com.qihoo.lianxian.list_components.components.WeMediaMySub.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.RecyclerAdapter;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.list_components.components.SubscribeItem.view_object.SubscribeItemViewObjectBase;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

public class WeMediaMySubViewObject extends SubscribeItemViewObjectBase<WeMediaMySubViewObject.ViewHolder> {


    /**
     * Field names and ids must match the ViewBinder, which assigns these package-visible fields
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.fw)
        GlideImageView channelIcon_;
        @Bind(R.id.fx)
        TextView channelName_;
        @Bind(R.id.su)
        View clickable_;
        @Bind(R.id.fy)
        TextView channelDescribe;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so the fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Constructor for implementation.
     *
     * @param context    The context when this view object initialized.
     * @param dataObject The data object of this view object.
     * @param adapter    The adapter which owns this view object.
     */
    public WeMediaMySubViewObject(Context context, Object dataObject, RecyclerAdapter adapter) {
        super(context, dataObject, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jo;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.channelName_.setText(channelName);
        holder.channelDescribe.setText(channelDescribe);

        // The callback receives the request builder and the target view, and completes the load
        // itself by chaining calls on the builder. Those calls take the activity from
        // ActivityUtils, an AvatarTransformation built from this context, and finally the view.
        holder.channelIcon_.loadImageWithCallback(channelIcon, (builder, view) -> {
            builder.a(ActivityUtils.getActivity(getContext())).c().a(new Transformation[]{new AvatarTransformation(WeMediaMySubViewObject.this.getContext())}).a(view);
        });

        holder.clickable_.setOnClickListener(v -> {
            // Only the action id is raised, with no data object, unlike the material tiles, which
            // pass getData().
            this.raiseAction(R.id.r);
        });
    }
}
