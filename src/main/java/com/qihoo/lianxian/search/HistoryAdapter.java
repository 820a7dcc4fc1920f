/*
 * Binds one search-history row per map in the list it shares with SearchActivity. It wires each
 * row's R.id.rk view to delete that entry from both the activity's keyword map and that list, then
 * resizes the list and hides the history area once it is empty.
 */
package com.qihoo.lianxian.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.bravero.bjtime.R;

import java.util.List;
import java.util.Map;

class HistoryAdapter extends SimpleAdapter {
    final SearchActivity activity;

    HistoryAdapter(SearchActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.rk).setOnClickListener(v -> onRemoveClicked(position, v));
        return view;
    }

    private void onRemoveClicked(int i, View view) {
        // The keyword comes from the row's "content" value because historyMap is keyed by keyword,
        // not by row position.
        activity.historyMap.remove(((Map<String, Object>) getItem(i)).get("content").toString());
        activity.historyData.remove(i);
        notifyDataSetChanged();
        SearchActivity.setListHeightToContent(activity.historyList);
        if (activity.historyData.size() == 0) {
            activity.historyLayout.setVisibility(View.GONE);
        }
    }

}
