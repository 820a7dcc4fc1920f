/*
 * A list row that shows an integer count followed by "场" and raises action R.id.r when tapped. The
 * count is set through setOrderNum before binding; it defaults to 0, which shows "0场".
 */
package com.qihoo.lianxian.list_components.components.OrderLiveHeader.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public class OrderLiveViewObject extends ThemedViewObjectBase<OrderLiveViewObject.ViewHolder>
{
    private int orderNum;

    public void setOrderNum(int orderNum)
    {
        this.orderNum = orderNum;
    }

    public int getOrderNum()
    {
        return orderNum;
    }

    public OrderLiveViewObject (Context context, Object data, ActionDelegate adapter)
    {
        super(context, data, adapter);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.go;
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder)
    {
        super.onBindViewHolder(holder);

        holder.orderNum.setText(String.valueOf(getOrderNum() + "场"));

        // The listener is set again on every bind, so a recycled row raises the action from the
        // view object bound to it now.
        holder.itemView.setOnClickListener(v -> raiseAction(R.id.r));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.xr)
        TextView orderNum;

        public ViewHolder (View view)
        {
            super(view);
            // ButterKnife.bind fills the @Bind-annotated orderNum field from the inflated view
            // through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
