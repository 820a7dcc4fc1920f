/*
 * Lays out every item of a RecyclerView adapter as plain child views of this LinearLayout, with no
 * recycling or scrolling of its own. setAdapter removes all current children and then, for each
 * position in order, creates a view holder of that position's view type, binds it and adds its
 * item view. Later changes to the adapter's data show only when setAdapter is called again.
 */
package com.bravero.module.info.newsdetail.comment;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AdatperLinearLayout extends LinearLayout
{

	private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

	@TargetApi(11)
	public AdatperLinearLayout(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public AdatperLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AdatperLinearLayout(Context context)
	{
		super(context);
	}

	private void addItemViews()
	{
		// The adapter must be non-null here, so this only runs from setAdapter after the field is
		// set. An adapter with zero items leaves the layout empty.
		int count = adapter.getItemCount();
		if (count == 0)
			return;
		LayoutParams params;
		
		if (getOrientation() == LinearLayout.VERTICAL)
		{
			params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		} else
		{
			// Width 0 with weight 1 makes horizontal items share the width equally, e.g. three
			// items each get a third.
			params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
					1);
		}
		for (int i = 0; i < count; i++)
		{
			// 得到ViewType
			int type = adapter.getItemViewType(i);

			RecyclerView.ViewHolder holder = adapter.createViewHolder(this, type);
			adapter.onBindViewHolder(holder, i);
			View v = holder.itemView;
			if (v == null)
				continue;
			addView(v, params);
		}
	}

	public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter)
	{
		this.adapter = adapter;
		removeAllViews();
		addItemViews();
	}
}
