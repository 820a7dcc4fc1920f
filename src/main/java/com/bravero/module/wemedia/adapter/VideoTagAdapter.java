/*
 * Shows a selectable list of video tags in a RecyclerView, with a hint entry placed at index 0 and
 * selected at first. Tags added later are appended after the hint. selectTag sets status 1 on
 * matching entries and 0 on the rest, then redraws. Binding colors each row by its status, and a
 * tap on a row reselects by that tag's text and passes the text to the optional listener.
 */
package com.bravero.module.wemedia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.VideoTags;

import common.utils.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoTagAdapter extends RecyclerView.Adapter {

    /**
     * Index 0 holds the hint entry added in the constructor, and nothing in this class removes it.
     */
    private List<VideoTags> tags = new ArrayList<>();
    private Context context;
    /**
     * This is optional; when it is null, a tap only updates the selection.
     */
    rx.functions.Action1<String> tagSelectedAction;

    public VideoTagAdapter(Context context) {
        this.context = context;
        VideoTags tags = new VideoTags();
        tags.setTags(context.getResources().getString(WemediaResources.StringRes.video_label_hint));
        tags.setStatus(1);
        // Status 1 marks a selected entry, so the hint starts out selected.
        this.tags.add(0, tags);
    }

    public void addTags(List<VideoTags> tags) {
        // Lists that ActivityUtil.isEmpty reports as empty are skipped and cause no redraw.
        if (!ActivityUtil.isEmpty(tags)) {
            this.tags.addAll(tags);
            notifyDataSetChanged();
        }
    }

    public void setOnTagSelectedListener(rx.functions.Action1<String> tagSelectedAction) {
        this.tagSelectedAction = tagSelectedAction;
    }

    public void selectTag(String name) {
        // An empty name resets the selection to the hint at index 0.
        if (TextUtils.isEmpty(name)) {
            for (VideoTags tags : tags) {
                tags.setStatus(0);
            }
            this.tags.get(0).setStatus(1);
        } else {
            for (VideoTags tags : tags) {
                // Because matching is by text, every duplicate of the name is selected, the hint
                // is selected if its text matches, and an unknown name leaves nothing selected.
                if (name.equals(tags.getTags())) {
                    tags.setStatus(1);
                } else {
                    tags.setStatus(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createTagViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagViewHolder((VideoTagViewHolder) holder, position);
    }

    public VideoTagViewHolder createTagViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoTagViewHolder(LayoutInflater.from(context).inflate(WemediaResources.LayoutRes.item_video_tags, viewGroup, false));
    }

    public void bindTagViewHolder(VideoTagViewHolder holder, int position) {
        final VideoTags tag = tags.get(position);
        holder.tv_tag_name.setText(tag.getTags());
        // Rows with status 1 use color1 and the video_tag_select image; any other status uses
        // btime_transparent_80percent and a white fill.
        if (tag.getStatus() == 1) {
            holder.tv_tag_name.setTextColor(ContextCompat.getColor(holder.tv_tag_name.getContext(), WemediaResources.ColorRes.color1));
            holder.is_fold.setImageResource(WemediaResources.DrawableRes.video_tag_select);
        } else {
            holder.tv_tag_name.setTextColor(ContextCompat.getColor(holder.tv_tag_name.getContext(), WemediaResources.ColorRes.btime_transparent_80percent));
            holder.is_fold.setImageDrawable(new ColorDrawable(Color.WHITE));
        }

        // The final tag captured here is the item bound now. selectTag runs before the callback,
        // so the listener sees the new selection already applied.
        holder.itemView.setOnClickListener(view -> {
            selectTag(tag.getTags());
            if (tagSelectedAction != null) {
                tagSelectedAction.call(tag.getTags());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class VideoTagViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag_name;
        ImageView is_fold;

        public VideoTagViewHolder(View itemView) {
            super(itemView);
            tv_tag_name = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_tag_name);
            is_fold = (ImageView) itemView.findViewById(WemediaResources.IdRes.is_fold);
        }
    }
}
