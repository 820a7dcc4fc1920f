/*
 * Shows one top-news entry as a title and a date-string subtitle, colours the title by whether the
 * item was already read, and reports clicks. The static factory stores the model and then calls
 * NewsViewObjectBase.initVo. onBindViewHolder reads that model. The click handler raises the click
 * action, switches the title to the read colour at once, and sends two events to both the stat
 * agent and the action log.
 */
package com.bravero.module.info.news_list_ui.TopNewsView;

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
import com.bravero.multipletheme.util.ThemeColors;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNewsViewObject extends HomeViewObjectBase<TopNewsViewObject.ViewHolder> {


    /**
     * Only createViewObject sets this field, not the constructor, so an instance built directly
     * with the constructor would hit a null model in onBindViewHolder.
     */
    private RefactorNewsItemModel model;
    public static ViewObject createViewObject(RefactorNewsItemModel model,Context context,ActionDelegateFactory actionDelegateFactory,ViewObjectFactory viewObjectFactory){
        TopNewsViewObject viewObject = new TopNewsViewObject(context,model,actionDelegateFactory,viewObjectFactory);
        viewObject.model = model;
        NewsViewObjectBase.initVo(model,viewObject);
        return viewObject;
    }

    public TopNewsViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);

    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_top_news;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.tvTopNewsTitle.setText(model.getData().getTitle());
        // A positive readTime picks color4 and zero or a negative value picks color2; the click
        // listener below also sets color4, so a tapped title changes colour immediately without a
        // rebind.
        viewHolder.tvTopNewsTitle.setTextColor(readTime > 0?
                ThemeColors.getColor(
                        viewHolder.tvTopNewsTitle.getContext(), AppResources.ColorRes.color4):
                ThemeColors.getColor(viewHolder.tvTopNewsTitle.getContext(), AppResources.ColorRes.color2));
        // A new listener replaces the old one on every bind, so a recycled holder never keeps a
        // handler that points at a previous item.
        viewHolder.itemView.setOnClickListener(view -> {
            raiseAction(AppResources.IdRes.vo_action_id_click);
            viewHolder.tvTopNewsTitle.setTextColor(ThemeColors.getColor(viewHolder.tvTopNewsTitle.getContext(), AppResources.ColorRes.color4));
            logClick(model);
        });
        viewHolder.tvTopNewsSubtitle.setText(model.getData().getPdate_str());
    }

    /**
     * Collects the same nine fields twice: into a JSONObject for ActionLogger and into a String
     * map for QHStatAgent, where type and source_type are converted with String.valueOf. A
     * JSONException is only printed, so both events are still sent, with the JSON holding whatever
     * fields were added before the failure.
     */
    private void logClick(RefactorNewsItemModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid",model.getLog_cid());
            jsonObject.put("cname",model.getLog_cname());
            jsonObject.put("bk",model.getLog_bk());
            jsonObject.put("bkname",model.getLog_bkname());
            jsonObject.put("gid",model.getGid());
            jsonObject.put("title",model.getData().getTitle());
            jsonObject.put("type",model.getType());
            jsonObject.put("source",model.getData().getSource());
            jsonObject.put("source_type",model.getData().getSource_type());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String,String> hash = new HashMap<>();
        hash.put("cid",model.getLog_cid());
        hash.put("cname",model.getLog_cname());
        hash.put("bk",model.getLog_bk());
        hash.put("bkname",model.getLog_bkname());
        hash.put("gid",model.getGid());
        hash.put("title",model.getData().getTitle());
        hash.put("type",String.valueOf(model.getType()));
        hash.put("source",model.getData().getSource());
        hash.put("source_type",String.valueOf(model.getData().getSource_type()));
        // One tap is recorded as both a list-click event and a detail-show event, and each goes to
        // both sinks, so four reports go out per click.
        QHStatAgent.onEvent(BTimeUtils.ActivityStateCompat.getContext(), "news_tab_xinews_click", hash);
        ActionLogger.logActionJson("news_tab_xinews_click", jsonObject);
        QHStatAgent.onEvent(BTimeUtils.ActivityStateCompat.getContext(), "detail_news_show", hash);
        ActionLogger.logActionJson("detail_news_show", jsonObject);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ThemedTextView tvTopNewsTitle;
        TextView tvTopNewsSubtitle;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTopNewsTitle = (ThemedTextView) itemView.findViewById(AppResources.IdRes.tv_top_news_tilte);
            tvTopNewsSubtitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_top_news_subtitle);
        }
    }

}
