/*
 * A list row with a fixed layout. Each bind makes a tap anywhere on the row raise an action with
 * the id R.id.r through the base class's raiseAction.
 */
package com.qihoo.lianxian.list_components.components.LastRefreshTag.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.OnActionListener;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public class LastRefreshTagViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder> {
	public LastRefreshTagViewObject(Context activity, Object dataObject, OnActionListener onActionListener) {
		super(activity, dataObject, onActionListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.i1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder) {
		super.onBindViewHolder(holder);

		// setOnClickListener replaces any earlier listener, so setting it again when a recycled
		// holder is rebound still leaves one handler.
		holder.itemView.setOnClickListener(v -> raiseAction(R.id.r));
	}
}
