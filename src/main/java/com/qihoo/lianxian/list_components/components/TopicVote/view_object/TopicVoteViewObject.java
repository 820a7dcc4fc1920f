/*
 * Shows a voting block: a title, a "more" label, a submit button and a nested list of candidate
 * cells. The creator sets title and moreTxt, and the row's data must be a TopicItemModel, whose
 * event id and item list go to the VoteItemAdapter held by the VoteViewHolder. Each candidate cell
 * shows an avatar, a name, a formatted count and a rank badge from getRankResId. A tap on a cell
 * opens CommonWebViewActivity with that item's URL.
 */
package com.qihoo.lianxian.list_components.components.TopicVote.view_object;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.bumptech.glide.Glide;
import com.qihoo.lianxian.activity.news.CommonWebViewActivity;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.news.TopicItemModel;
import com.qihoo.lianxian.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicVoteViewObject extends ThemedViewObjectBase<TopicVoteViewObject.VoteViewHolder> {

	private String title;
	private String moreTxt;

	public TopicVoteViewObject(Context context, Object data, ActionDelegate events) {
		super(context, data, events);
	}

	@Override
	public int getLayoutId() {
		return R.layout.iz;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoreTxt() {
		return moreTxt;
	}

	public void setMoreTxt(String moreTxt) {
		this.moreTxt = moreTxt;
	}

	@Override
	public void onBindViewHolder(VoteViewHolder holder) {
		super.onBindViewHolder(holder);
		// The cast throws ClassCastException if the data given to the constructor is not a
		// TopicItemModel.
		TopicItemModel model = (TopicItemModel)getData();

		holder.titleTv.setText(getTitle());
		holder.moreTv.setText(getMoreTxt());
		holder.adapter.setEventId(model.getEvent_id());
		// Submit raises R.id.a3 and the more label raises R.id.a0, both through raiseAction.
		holder.submitBtn.setOnClickListener(v->raiseAction(R.id.a3));
		holder.moreTv.setOnClickListener(v->raiseAction(R.id.a0));
		// A null or empty list skips this block, which leaves the span count and adapter items as
		// an earlier bind set them. GridLayoutManager also rejects a span count below 1.
		if(model.getData() != null && model.getData().size() > 0) {
			// One span per item puts every candidate in a single row. For example, 4 items give 4
			// equal-width columns.
			holder.layoutManager.setSpanCount(model.getData().size());

			holder.adapter.setItems(model.getData());
		}
	}


	// Badge icon for the top three ranks, 0 for any other rank.
	public static int getRankResId(int rank) {
		return rank == 1 ? R.mipmap.h :
				rank == 2 ? R.mipmap.l :
						rank == 3 ? R.mipmap.o : 0;
	}

	/**
	 * Finds the header views once and creates the nested list's adapter and GridLayoutManager,
	 * which onBindViewHolder later resizes.
	 */
	public static class VoteViewHolder extends RecyclerView.ViewHolder {
		public TextView titleTv;
		public TextView moreTv;
		public Button submitBtn;
		public RecyclerView voteRv;
		public VoteItemAdapter adapter;
		public GridLayoutManager layoutManager;


		public VoteViewHolder(View view) {
			super(view);
			titleTv = (TextView) view.findViewById(R.id.ff);
			moreTv = (TextView) view.findViewById(R.id.a20);
			submitBtn = (Button) view.findViewById(R.id.a23);
			voteRv = (RecyclerView) view.findViewById(R.id.a22);


			adapter = new VoteItemAdapter();
			voteRv.setAdapter(adapter);
			// Starts with one span because the item count is unknown until bind.
			layoutManager = new GridLayoutManager(view.getContext(),1);
			voteRv.setLayoutManager(layoutManager);
		}
	}

	/**
	 * Adapter for the candidate cells. It holds the current list and event id, and it inflates
	 * each cell from R.layout.jh into a VoteItemVH.
	 */
	static class VoteItemAdapter extends RecyclerView.Adapter {
		private List<NewsItemModel> items = new ArrayList<>();
		private String eventId;
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent, viewType);
		}

		public VoteItemVH createItemViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jh, parent, false);
			return new VoteItemVH(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because createItemViewHolder is this adapter's only source of holders
			// and it returns VoteItemVH.
			bindItem((VoteItemVH)holder, position);
		}

		public void setItems(List<NewsItemModel> items) {
			// The given list is stored as is, and notifyDataSetChanged redraws every cell.
			this.items = items;
			notifyDataSetChanged();
		}

		public void setEventId(String eventId) {
			this.eventId = eventId;
		}

		public void bindItem(VoteItemVH uiHolder, int position) {
			NewsItemModel item = items.get(position);
			Glide.with(uiHolder.itemView.getContext()).load(item.getAlbum_pic()).into(uiHolder.avatarImg);
			uiHolder.avatarNameTv.setText(item.getTitle());
			// The count text is shown only for positive totals.
			int num = NumberUtils.parseCount(item.getTotal());
			if (num > 0) {
				uiHolder.voteNumTv.setText(NumberUtils.formatCount(num));
			} else {
				// Clearing the text stops a recycled cell from showing its previous item's count.
				uiHolder.voteNumTv.setText("");
			}
			// Ranks 1 to 3 get a badge. Any other parsed value gives 0, which hides the image with
			// GONE.
			int resid = getRankResId(NumberUtils.parseInt(item.getRank()));

			if (resid == 0) {
				uiHolder.rankImg.setVisibility(View.GONE);
			} else {
				uiHolder.rankImg.setVisibility(View.VISIBLE);
				uiHolder.rankImg.setImageResource(resid);
			}
			// The listener captures this item, so rebinding a recycled cell replaces it with the
			// new item's URL.
			uiHolder.itemView.setOnClickListener(v -> openNewsPage(item, v));
		}

		/**
		 * Puts the item URL in a Bundle under the key "url" and starts CommonWebViewActivity from
		 * the tapped view's context.
		 */
		static void openNewsPage(NewsItemModel data, View view) {
			Bundle bundle = new Bundle();
			bundle.putString("url", data.getUrl());
			ActivityUtils.startActivity(view.getContext(), CommonWebViewActivity.class,bundle);
		}

		@Override
		public int getItemCount() {
			// A null list from setItems reports zero cells instead of throwing.
			return items == null ? 0 : items.size();
		}
	}

	public static class VoteItemVH extends RecyclerView.ViewHolder {
		public RoundedImageView avatarImg;
		public ImageView rankImg;
		public TextView avatarNameTv;
		public TextView voteNumTv;

		public VoteItemVH(View view) {
			super(view);
			avatarImg = (RoundedImageView) view.findViewById(R.id.a2l);
			rankImg = (ImageView)view.findViewById(R.id.a2o);
			avatarNameTv = (TextView) view.findViewById(R.id.a2m);
			voteNumTv = (TextView)view.findViewById(R.id.a2n);
		}
	}

}
