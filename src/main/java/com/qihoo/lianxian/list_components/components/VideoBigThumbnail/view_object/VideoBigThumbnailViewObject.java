/*
 * Shows a large video thumbnail row from public fields set by the creator: thumbnail, title,
 * source, avatar, duration, play count and comment count. An empty duration is hidden with GONE. A
 * play or comment count that is empty or "0" is hidden with INVISIBLE, so its space stays. The
 * avatar request is finished in loadAvatarImage. A tap on the row raises R.id.r.
 */
package com.qihoo.lianxian.list_components.components.VideoBigThumbnail.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.NumberUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.g;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

public class VideoBigThumbnailViewObject extends ThemedViewObjectBase<VideoBigThumbnailViewObject.ViewHolder> {
	public String imgUrl;
	public String title;
	public String source;
	public String watches;
	public String comment;
	public String avatarUrl;
	public String videoDuring;

	public VideoBigThumbnailViewObject(Context context, Object data, ActionDelegate events) {
		super(context, data, events);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		GlideImageView user_img;
		GlideImageView news_img;
		TextView how_long, video_title, user_name, play_num, comment_num;
		ImageView share_btn;
		public ViewHolder(View view) {
			super(view);

			news_img = (GlideImageView) view.findViewById(R.id.nj);
			user_img = (GlideImageView) view.findViewById(R.id.hu);
			how_long = (TextView) view.findViewById(R.id.w9);
			share_btn = (ImageView) view.findViewById(R.id.ez);
			video_title = (TextView) view.findViewById(R.id.h3);
			user_name = (TextView) view.findViewById(R.id.h8);
			play_num = (TextView) view.findViewById(R.id.r6);
			comment_num = (TextView) view.findViewById(R.id.r5);

		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.id;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder) {
		super.onBindViewHolder(holder);
		if (!TextUtils.isEmpty(videoDuring)) {
			holder.how_long.setText(videoDuring);
			holder.how_long.setVisibility(View.VISIBLE);
			// Background and text color are set on each bind, with the color given as an ARGB int
			// with full alpha.
			holder.how_long.setBackgroundResource(R.drawable.f0);
			holder.how_long.setTextColor(0xffd8d8d8);
		} else {
			holder.how_long.setVisibility(View.GONE);
		}
		holder.news_img.loadImage(imgUrl);
		// The lambda passes the builder and target it receives, along with this holder, to
		// loadAvatarImage.
		holder.user_img.loadImageWithCallback(avatarUrl, (requestBuilder, target) -> loadAvatarImage(holder, requestBuilder, target));
		holder.video_title.setText(title);
		holder.user_name.setText(source);
		// "0" counts as empty, so a video with no plays shows neither text nor icon. Other values
		// go through NumberUtils.formatPlayCount.
		if (!TextUtils.isEmpty(watches) && !watches.equals("0")) {
			holder.play_num.setText(NumberUtils.formatPlayCount(watches));
			holder.play_num.setVisibility(View.VISIBLE);
			holder.play_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r9, 0, 0, 0);
		} else {
			// Clearing the text and icon resets a view recycled from a row that had a count.
			holder.play_num.setText("");
			holder.play_num.setVisibility(View.INVISIBLE);
			holder.play_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		if (!TextUtils.isEmpty(comment) && !comment.equals("0")) {
			// Unlike the play count, the comment count is shown as the raw string.
			holder.comment_num.setText(comment);
			holder.comment_num.setVisibility(View.VISIBLE);
			holder.comment_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.r6, 0, 0, 0);
		} else {
			holder.comment_num.setText("");
			holder.comment_num.setVisibility(View.INVISIBLE);
			holder.comment_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		// The share listener is attached, but the button is then hidden with GONE.
		holder.share_btn.setOnClickListener(v->raiseAction(R.id.w));
		holder.share_btn.setVisibility(View.GONE);
		holder.itemView.setOnClickListener(v->raiseAction(R.id.r));
	}

	/**
	 * Chains three calls named a on the builder: first a drawable from R.drawable.eg, then a
	 * one-element array holding an AvatarTransformation built with the avatar view's context, and
	 * last the target view.
	 */
	static void loadAvatarImage(ViewHolder holder, c_2 requestBuilder, ImageView target) {
		requestBuilder
			.a(holder.user_img.getContext().getResources().getDrawable(R.drawable.eg))
			.a(new g[]{new AvatarTransformation(holder.user_img.getContext())})
			.a(target);
	}
}
