/*
 * Common base for live chat message rows. Subclasses supply only the layout, and bind fills one
 * holder from the public fields set on the object. Every bind first draws the avatar, the name and
 * the optional picture. Then type picks one of three shapes: an emoji notice, an entry notice, or
 * a full message with location, time, text and like count. Holders are reused, so each path resets
 * the visibility and drawables it relies on.
 */
package com.qihoo.lianxian.list_components.components.LiveChatItem.view_object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DateUtils;
import com.bravero.base_utilities.DisplayUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.OnActionListener;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.manager.live.LiveChatManager;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.BorderedCircleTransformation;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class ViewObjectBase extends ThemedViewObjectBase<ViewObjectBase.ViewHolder> {
	/**
	 * 5 and 6 select the two notice shapes in onBindViewHolder; any other value shows a full
	 * message.
	 */
	public int type;
	public boolean isMine;
	public String senderName;
	public String senderUrl;

	public String receiverName;
	public String receiverUrl;

	public int emoji_type;
	public String date;
	public String location;
	public String content;

	public String zanCount;
	public boolean isZaned;
	public String imgUrl;

	/**
	 * Only the exact string "1" hides the text. Null or any other value shows content.
	 */
	public String onlyimg;

	public ViewObjectBase(Context activity, Object dataObject, OnActionListener onActionListener) {
		super(activity, dataObject, onActionListener);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder) {
		super.onBindViewHolder(holder);
		holder.tvName.setText(senderName);
		holder.ivAvatar.loadImageWithCallback(senderUrl,
				(requestManager, imageView) -> requestManager
						.a(ActivityUtils.getAvatarSource(holder.itemView.getContext()))
						.c()
						.a(new Transformation[]{
								new BorderedCircleTransformation
										(holder.itemView.getContext(),
												holder.itemView.getResources().getColor(R.color.ai), DisplayUtils.dpToPx(1.0F))})
						.b(R.drawable.jn)
						.a(imageView));
		// A tap on the avatar raises R.id.y and a tap on the picture raises R.id.x, so the
		// listener can tell the two apart.
		holder.ivAvatar.setOnClickListener(v -> raiseAction(R.id.y));

		// A recycled holder may still carry the emoji drawable from a type 5 row, so the drawable
		// is cleared and the text made visible before the branches run.
		holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		holder.tvContent.setVisibility(View.VISIBLE);
		// A null or empty imgUrl hides the picture with GONE, so it takes no space in the row.
		if (!TextUtils.isEmpty(imgUrl)) {
			holder.ivContent.setVisibility(View.VISIBLE);
			holder.ivContent.loadImageWithCallback(imgUrl,
					(requestManager, imageView) -> requestManager
							.a(ActivityUtils.getImageSource(holder.itemView.getContext()))
							.c()
							.a(imageView)
			);
			holder.ivContent.setOnClickListener(v -> raiseAction(R.id.x));
		} else {
			holder.ivContent.setVisibility(View.GONE);
		}
		switch (type) {
			case 5: // emoji light-up message
				holder.senderInfo.setVisibility(View.GONE);
				holder.tvZanCount.setVisibility(View.GONE);
				int length = LiveChatManager.getEmojiResId(emoji_type);
				// Zero means no drawable was found for emoji_type, and then neither the text nor
				// the drawable is set here.
				if (length != 0) {
					Bitmap bitmap = BitmapFactory.decodeResource(holder.ivAvatar.getResources(), length);
					// Halves both sides; for example, a 96 by 64 image is shown at 48 by 32 beside
					// the text.
					Bitmap scaled = ActivityUtils.scaleBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
					BitmapDrawable img = new BitmapDrawable(holder.tvContent.getResources(), scaled);
					holder.tvContent.setText(senderName + "点亮了 ");
					holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
					bitmap.recycle();
				}
				break;
			case 6: // user entered the room
				holder.senderInfo.setVisibility(View.GONE);
				holder.tvZanCount.setVisibility(View.GONE);
				holder.tvContent.setText(senderName + "来了");
				break;
			default:
				holder.senderInfo.setVisibility(View.VISIBLE);
				// An empty location clears the field so a reused row shows no old value. Otherwise
				// the location is wrapped in brackets, so Beijing becomes (Beijing).
				if (TextUtils.isEmpty(location)) {
					holder.tvLocation.setText("");
				} else {
					holder.tvLocation.setText("(" + location + ")");
				}
				// date is parsed with the default pattern and shown as the 24-hour time only, in
				// the device locale.
				holder.tvDate.setText(DateUtils.format(DateUtils.parse(date, DateUtils.DEFAULT_FORMAT), new SimpleDateFormat("HH:mm", Locale.getDefault())));
				if ("1".equals(onlyimg)) {
					holder.tvContent.setVisibility(View.GONE);
				} else {
					holder.tvContent.setVisibility(View.VISIBLE);
					holder.tvContent.setText(content);
				}
				holder.tvZanCount.setVisibility(View.VISIBLE);
				holder.tvZanCount.setText(zanCount);
				// Both branches set the icon, so a reused row never keeps the wrong like state.
				if (isZaned) {
					holder.tvZanCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.st, 0);
				} else {
					holder.tvZanCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ss, 0);
				}
				break;
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.du)
		GlideImageView ivAvatar;
		@Bind(R.id.lr)
		TextView tvName;
		@Bind(R.id.lu)
		TextView tvZanCount;
		@Bind(R.id.lv)
		TextView tvContent;
		@Bind(R.id.lw)
		GlideImageView ivContent;
		@Bind(R.id.lt)
		TextView tvDate;
		@Bind(R.id.ls)
		TextView tvLocation;
		@Bind(R.id.lq)
		View senderInfo;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The like count starts hidden; only the full message branch shows it.
			tvZanCount.setVisibility(View.GONE);
		}
	}
}
