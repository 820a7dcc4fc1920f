/*
 * A list header row that shows the online user count held in onlineCnt. The holder hides the count
 * view as soon as it is created, and each bind writes the current string and reveals it, so the
 * count stays hidden until the row is first bound.
 */
package com.qihoo.lianxian.list_components.components.LiveChatHeader.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.OnActionListener;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public class LiveChatHeaderViewObject extends ThemedViewObjectBase<LiveChatHeaderViewObject.ViewHolder> {
	/**
	 * The text is shown exactly as given. Starting at "0" means a bind before any update still
	 * displays a number instead of an empty field.
	 */
	public String onlineCnt = "0";

	public LiveChatHeaderViewObject(Context activity, Object dataObject, OnActionListener onActionListener) {
		super(activity, dataObject, onActionListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.bo;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder) {
		super.onBindViewHolder(holder);
		// Binding sets the text and makes the count visible.
		holder.tvUserCount.setText(onlineCnt);
		holder.tvUserCount.setVisibility(View.VISIBLE);

	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.lx)
		TextView tvUserCount;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Runs after ButterKnife.bind, because the field is null until binding fills it.
			tvUserCount.setVisibility(View.INVISIBLE);
		}
	}
}
