/*
 * Renders up to three linked headlines from the inherited blist into top, left and right text
 * slots, with each slot depending on the ones before it. A click opens that entry's open_url and
 * logs the click through logClick. logClick builds the same nine fields as JSON for ActionLogger
 * and as a string map for QHStatAgent, then sends both under two event names.
 */
package com.bravero.module.info.news_list_ui.SpecialTopTextView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.navigation.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialTopTextViewObject extends HomeViewObjectBase<SpecialTopTextViewObject.ViewHolder> {

    /**
     * No extra fields are copied here; the headlines come from inherited state.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new SpecialTopTextViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }

    public SpecialTopTextViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_special_top_text;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // When blist is null, the bind leaves the three views untouched.
        if(blist !=null ){
            // All three slots start visible and the checks below only ever hide them, so a slot is
            // shown only if every slot before it has a usable entry.
            viewHolder.tv_top_title.setVisibility(View.VISIBLE);
            viewHolder.tv_left_title.setVisibility(View.VISIBLE);
            viewHolder.tv_right_title.setVisibility(View.VISIBLE);
            // Example: with three entries but entry 0's data null, this branch hides all three,
            // and the later branches only set text and listeners, so left and right stay hidden.
            if(blist.size() >0 && blist.get(0).getData() !=null){
                viewHolder.tv_top_title.setText(blist.get(0).getData().getTitle());
                // The listener reads blist.get(0) when tapped, not at bind time, so it uses
                // whatever the list holds then.
                viewHolder.tv_top_title.setOnClickListener(v -> {
                    UrlOpener.open(getContext(),blist.get(0).getOpen_url());
                    logClick(blist.get(0));
                });
            }else{
                viewHolder.tv_top_title.setVisibility(View.GONE);
                viewHolder.tv_left_title.setVisibility(View.GONE);
                viewHolder.tv_right_title.setVisibility(View.GONE);
            }
            // Example: blist of size 2 with both data present shows top and left, and the size
            // check below hides right.
            if(blist.size() >1 && blist.get(1).getData() !=null){
                viewHolder.tv_left_title.setText(blist.get(1).getData().getTitle());
                viewHolder.tv_left_title.setOnClickListener(v -> {
                    UrlOpener.open(getContext(),blist.get(1).getOpen_url());
                    logClick(blist.get(1));
                });
            }else{
                viewHolder.tv_left_title.setVisibility(View.GONE);
                viewHolder.tv_right_title.setVisibility(View.GONE);
            }
            if(blist.size() >2 && blist.get(2).getData() !=null){
                viewHolder.tv_right_title.setText(blist.get(2).getData().getTitle());
                viewHolder.tv_right_title.setOnClickListener(v -> {
                    UrlOpener.open(getContext(),blist.get(2).getOpen_url());
                    logClick(blist.get(2));
                });
            }else{
                viewHolder.tv_right_title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs one headline click as two events, news_tab_xinews_click and detail_news_show, each sent
     * to both QHStatAgent and ActionLogger.
     */
    private void logClick(RefactorNewsItemModel bListItemModel) {
        JSONObject jsonObject = new JSONObject();
        // The JSON gets type and source_type in their own types, while the string map below
        // converts them with String.valueOf.
        try {
            jsonObject.put("cid", bListItemModel.getLog_cid());
            jsonObject.put("cname", bListItemModel.getLog_cname());
            jsonObject.put("bk", bListItemModel.getLog_bk());
            jsonObject.put("bkname", bListItemModel.getLog_bkname());
            jsonObject.put("gid", bListItemModel.getGid());
            jsonObject.put("title", bListItemModel.getData().getTitle());
            jsonObject.put("type", bListItemModel.getType());
            jsonObject.put("source", bListItemModel.getData().getSource());
            jsonObject.put("source_type", bListItemModel.getData().getSource_type());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> hash = new HashMap<>();
        hash.put("cid", bListItemModel.getLog_cid());
        hash.put("cname", bListItemModel.getLog_cname());
        hash.put("bk", bListItemModel.getLog_bk());
        hash.put("bkname", bListItemModel.getLog_bkname());
        hash.put("gid", bListItemModel.getGid());
        hash.put("title", bListItemModel.getData().getTitle());
        hash.put("type", String.valueOf(bListItemModel.getType()));
        hash.put("source", bListItemModel.getData().getSource());
        hash.put("source_type", String.valueOf(bListItemModel.getData().getSource_type()));
        // Stats use the context from ActivityStateCompat, not the view object's own context.
        QHStatAgent.onEvent(BTimeUtils.ActivityStateCompat.getContext(), "news_tab_xinews_click", hash);

        ActionLogger.logActionJson("news_tab_xinews_click", jsonObject);

        QHStatAgent.onEvent(BTimeUtils.ActivityStateCompat.getContext(), "detail_news_show", hash);

        ActionLogger.logActionJson("detail_news_show", jsonObject);
    }


    /**
     * The three fields stay package-private, so onBindViewHolder reads them straight from the
     * holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_top_title, tv_left_title, tv_right_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_top_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_top_title);
            tv_left_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_left_title);
            tv_right_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_right_title);
        }

    }
}
