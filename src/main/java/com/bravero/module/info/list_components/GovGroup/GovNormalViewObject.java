/*
 * Renders one government-service entry with an optional title, an optional round icon and a
 * divider line, and builds such entries from GovServiceSubData through the static
 * createViewObject. Each bind resets every view, so recycled holders start clean. The divider
 * depends on position: binding reads the next sibling view object and shows the line only when
 * another plain row follows. A section therefore ends without a line before the next group header.
 * Tapping the row raises the click action.
 */
package com.bravero.module.info.list_components.GovGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;
import com.bravero.module.info.R;
import com.bravero.module.info.model.GovServiceSubData;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class GovNormalViewObject extends ThemedViewObjectBase<GovNormalViewObject.DiscoverGroupViewVH> {

    public String cname;

    public String image;


    public GovNormalViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_rv_gov_normal;
    }

    @Override
    public void onBindViewHolder(DiscoverGroupViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(cname)) {
            viewHolder.title.setText(cname);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        // As in the channel row, the URL passes through GifUrlUtils.adaptGifUrl, fades in, is
        // circle-cropped and shows the placeholder until loaded. An empty image hides the icon
        // view.
        if(!TextUtils.isEmpty(image)){
            // load the column icon through Glide
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(image))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().placeholder(ActivityUtil.getPlaceholder(getContext())).circleCrop())
                    .into(viewHolder.ivColumn);
            viewHolder.ivColumn.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivColumn.setVisibility(View.GONE);
        }
        // no divider after the last item or before the next group
        ViewObject sibling = getNextSibling();
        // Example: rows A, B and C in one section, then the next group. A and B see a plain
        // sibling and show the line. C's sibling is a ViewObjectGroup, and the last row overall
        // has no sibling, so neither gets a line.
        if(sibling != null && !(sibling instanceof ViewObjectGroup)){
            viewHolder.viewDividerLine.setVisibility(View.VISIBLE);
        }else {
            viewHolder.viewDividerLine.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(v -> raiseAction(R.id.vo_action_id_click));
    }

    /**
     * A null model gives a row with null cname and image, which binds with both the title and the
     * icon hidden.
     */
    public static ViewObject createViewObject(GovServiceSubData model,
                                              Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory){
        GovNormalViewObject viewObject = new GovNormalViewObject(context,model,actionDelegateFactory, viewObjectFactory);
        if(model != null){
            viewObject.cname = model.getName();
            viewObject.image=model.getImage();
        }
        return viewObject;
    }

    public static class DiscoverGroupViewVH extends RecyclerView.ViewHolder {
        private TextView title;

        private GlideImageView ivColumn;

        private View viewDividerLine;

        public DiscoverGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_txt);
            ivColumn= (GlideImageView)itemView.findViewById(R.id.column_icon);
            viewDividerLine = itemView.findViewById(R.id.common_divider_line);
        }
    }

}
