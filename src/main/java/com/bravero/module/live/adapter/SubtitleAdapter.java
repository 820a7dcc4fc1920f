/*
 * RecyclerView adapter that shows each string in subtitles as one player_subtitle_item row, in the
 * order the strings were appended through addSubtitles.
 */
package com.bravero.module.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.live.LiveResources;

import java.util.ArrayList;

public class SubtitleAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is zero until addSubtitles is called.
     */
    ArrayList<String> subtitles = new ArrayList<>();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubtitleVH((SubtitleVH)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubtitleVH(parent,viewType);
    }

    public SubtitleVH createSubtitleVH(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LiveResources.layout.player_subtitle_item,parent,false);
        return new SubtitleVH(v);
    }

    public void bindSubtitleVH(SubtitleVH holder, int position){
        holder.titleTxt.setText(subtitles.get(position));
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    /**
     * Appends every string of datalist after the existing ones; no notify call is made here, so a
     * RecyclerView shows the new rows only after the adapter is notified. A null list throws
     * NullPointerException.
     */
    public void addSubtitles(ArrayList<String> datalist){
        subtitles.addAll(datalist);
    }

    class SubtitleVH extends RecyclerView.ViewHolder{
        TextView titleTxt;
        public SubtitleVH(View itemView) {
            super(itemView);
            titleTxt = (TextView)itemView.findViewById(LiveResources.id.subtitle_item);
        }
    }
}
