/*
 * Shows one tappable topic image row. The creator sets an image URL, each bind loads it into the
 * row's GlideImageView after the base bind runs, and a tap on the image raises the R.id.r action.
 */
package com.qihoo.lianxian.list_components.components.TopicImage.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class TopicImageViewObject extends ThemedViewObjectBase<TopicImageViewObject.ViewHolder> {
	public TopicImageViewObject(Context context, Object modal, ActionDelegate events) {
		super(context, modal, events);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public GlideImageView topicImg;
		public ViewHolder(View view) {
			super(view);
			topicImg = (GlideImageView) view.findViewById(R.id.a1y);
		}
	}

	private String imgUrl;

	@Override
	public int getLayoutId() {
		return R.layout.ix;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder) {
		super.onBindViewHolder(holder);
		// imgUrl is read only at bind time, so setImgUrl has to run before binding; a later change
		// shows only after the row is bound again.
		holder.topicImg.loadImage(getImgUrl());
		holder.topicImg.setOnClickListener(v-> raiseAction(R.id.r));
	}
}
