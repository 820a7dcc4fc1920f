/*
 * Shows every item of a RecyclerView.Adapter as a plain child of this LinearLayout, creating and
 * binding one view holder per position with no recycling or scrolling. setAdapter clears the
 * children and builds all items; setAdapterTail keeps the existing children and rebuilds only the
 * end of the list. Each child gets match-parent width in vertical orientation, or an equal weight
 * share of the width in horizontal orientation.
 */
package com.qihoo.lianxian.newsdetail.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Linear layout that attach to a adapter
 * <p>
 * <p>
 * A wrapper layout for RecyclerView.Adapter, so we can glue recycler adapter with any other linear layout views
 * <p>
 */
public class AdatperLinearLayout extends LinearLayout{
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @TargetApi(11)
    public AdatperLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdatperLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdatperLinearLayout(Context context) {
        super(context);
    }

    private void fillViews(){
        // The adapter must be set before this runs; an empty adapter leaves the layout with no
        // children.
        int count = adapter.getItemCount();
        if(count == 0){
            return;
        }
        LinearLayout.LayoutParams params;
        if(getOrientation() == LinearLayout.VERTICAL){
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else{
            // Zero width with weight 1 splits the row evenly among all children.
            params = new LayoutParams(0, LayoutParams.MATCH_PARENT ,1.0f);
        }
        for(int position = 0; position < count; ++position){
            int type = adapter.getItemViewType(position);
            // Creates a fresh holder for every position, so each item keeps its own view for the
            // life of the layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, type);
            adapter.onBindViewHolder(holder, position);
            View view = holder.itemView;
            if(view != null){
                // The same params object is passed for every child.
                addView(view, params);
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter){
        this.adapter = adapter;
        removeAllViews();
        fillViews();
    }

    /**
     * Expects the children to already hold the items before the last lastItemCount, as left by an
     * earlier setAdapter or setAdapterTail.
     */
    public void setAdapterTail(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int lastItemCount){
        this.adapter = adapter;
        addTailItems(lastItemCount);
    }

    private void addTailItems(int count){
        int cnt = adapter.getItemCount();
        if(cnt == 0){
            return;
        }
        LinearLayout.LayoutParams params;
        if(getOrientation() == LinearLayout.VERTICAL){
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else{
            params = new LayoutParams(0, LayoutParams.MATCH_PARENT ,1.0f);
        }
        // Remove the last child, then rebuild it together with the new tail items
        removeView(getChildAt(getChildCount() - 1));

        // Starts one position before the new items, to rebuild the child that was just removed.
        // Example: with 10 items and count 3, positions 6 to 9 are added, four views replacing
        // one.
        for(int position = cnt - count - 1; position < cnt; ++position){
            int type = adapter.getItemViewType(position);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, type);
            adapter.onBindViewHolder(holder, position);
            View view = holder.itemView;
            if(view != null){
                addView(view, params);
            }
        }
    }
}
