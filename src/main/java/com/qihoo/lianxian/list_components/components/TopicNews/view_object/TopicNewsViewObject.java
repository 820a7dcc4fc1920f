/*
 * Shows a topic header row with a title and a "more" label. The creator sets title, label text and
 * the hasMoreIcon flag; onBindViewHolder reads them after the base bind. The flag decides both the
 * trailing icon on the label and whether a tap on it raises the R.id.r action.
 */
package com.qihoo.lianxian.list_components.components.TopicNews.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.qihoo.lianxian.list_components.ThemedViewObjectGroup;

public class TopicNewsViewObject extends ThemedViewObjectGroup<TopicNewsViewObject.ViewHolder> {

	public TopicNewsViewObject(Context context, Object data, ActionDelegate events) {
		super(context, data, events);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView titleTv;
		public TextView moreTv;

		public ViewHolder(View view) {
			super(view);
			titleTv = (TextView) view.findViewById(R.id.ff);
			moreTv = (TextView)view.findViewById(R.id.a20);
		}
	}

	private String title;
	private boolean hasMoreIcon;
	private String moreTxt;


	@Override
	public int getLayoutId() {
		return R.layout.iy;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isHasMoreIcon() {
		return hasMoreIcon;
	}

	public void setHasMoreIcon(boolean hasMoreIcon) {
		this.hasMoreIcon = hasMoreIcon;
	}

	public String getMoreTxt() {
		return moreTxt;
	}

	public void setMoreTxt(String moreTxt) {
		this.moreTxt = moreTxt;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder) {
		super.onBindViewHolder(holder);
		holder.titleTv.setText(getTitle());

		// Passing 0 as the end drawable clears an icon left by an earlier bind of a recycled view.
		holder.moreTv.setCompoundDrawablesWithIntrinsicBounds(
			0,
			0,
			isHasMoreIcon() ? R.drawable.ly : 0,
			0);
		// Visibility is reset on every bind, even when moreTxt is null or empty.
		holder.moreTv.setVisibility(View.VISIBLE);
		holder.moreTv.setText(getMoreTxt());
		// The flag is read at click time, so a tap while hasMoreIcon is false does nothing.
		holder.moreTv.setOnClickListener(v-> {if(isHasMoreIcon()) raiseAction(R.id.r);});
	}
}
