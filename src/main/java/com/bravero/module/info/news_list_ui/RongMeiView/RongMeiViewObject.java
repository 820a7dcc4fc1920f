/*
 * Builds and binds a titled news group whose items are laid out two per row. createViewObject
 * reads the title, log tag and more-link from the model. It then splits the model's news list into
 * LeftImgRightImgViewObject rows of two, with an odd last item on its own row, and appends a
 * footer when there is a title. onBindViewHolder shows the title and the more text, hiding each
 * one when it is empty, and makes the header clickable only when a more text exists.
 */
package com.bravero.module.info.news_list_ui.RongMeiView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

import java.util.ArrayList;
import java.util.List;

public class RongMeiViewObject extends ThemedViewObjectGroup<RongMeiViewObject.ViewHolder> {
    private String title;
    private String moreOpenUrl;
    private String moreText;
    /**
     * Log tag passed to ActionLogger when the header is tapped.
     */
    private String sLog;

    public RongMeiViewObject(Context context, Object data,ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data,actionDelegateFactory,viewObjectFactory);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String more) {
        this.moreText = more;
    }

    public void setMoreOpenUrl(String moreOpenUrl) {
        this.moreOpenUrl = moreOpenUrl;
    }

    public void setsLog(String slog) {
        this.sLog = slog;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }

    public static ViewObject createViewObject(RefactorNewsItemModel itemModel, Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        RongMeiViewObject viewObject=new RongMeiViewObject(context,itemModel,actionDelegateFactory,viewObjectFactory);
        // The title, log tag and more-link are set only when the group has a title. An untitled
        // group gets no header child and no footer.
        if(!TextUtils.isEmpty(itemModel.getGroupTitle())){
            viewObject.setTitle(itemModel.getGroupTitle());
            viewObject.setsLog(itemModel.getS_log());
            // When getMore is null, moreText stays null, so the bound header is not clickable.
            if(itemModel.getMore()!=null){
                viewObject.setMoreOpenUrl(itemModel.getMore().getOpen_url());
                viewObject.setMoreTitle(itemModel.getMore().getName());
            }
            // With a title, the group adds itself to its own child list ahead of the image rows.
            viewObject.addViewObject(viewObject);
        }
        List<RefactorNewsItemModel> lists=itemModel.getData().getNews();
        // A null or empty news list adds no rows and no footer.
        if(lists!=null&&!lists.isEmpty()){
            // Even count: with 4 items the loop runs for i=0 and i=2, giving rows [0,1] and [2,3].
            if(lists.size() % 2 ==0){
                //news里的数量是偶数个
                for (int i = 0; i <lists.size(); i+=2) {
                    List<RefactorNewsItemModel> itemModelList = new ArrayList<>();
                    for(int j = i;j<i+2;j++){
                        RefactorNewsItemModel rowItem = lists.get(j);
                        itemModelList.add(rowItem);
                    }
                    LeftImgRightImgViewObject leftImgRightImgViewObject = new LeftImgRightImgViewObject(context, itemModelList, actionDelegateFactory,viewObjectFactory);
                    viewObject.addViewObject(leftImgRightImgViewObject);
                }
            }
            else{
                //news里的数量是奇数个，最后一个单独成行
                for (int i = 0; i <lists.size()-1; i+=2) {
                    List<RefactorNewsItemModel> itemModelList = new ArrayList<>();
                    for(int j = i;j<i+2;j++){
                        RefactorNewsItemModel rowItem = lists.get(j);
                        itemModelList.add(rowItem);
                    }
                    LeftImgRightImgViewObject leftImgRightImgViewObject = new LeftImgRightImgViewObject(context, itemModelList, actionDelegateFactory,viewObjectFactory);
                    viewObject.addViewObject(leftImgRightImgViewObject);
                }
                List<RefactorNewsItemModel> itemModelList = new ArrayList<>();
                // The last item, index 4 in the 5-item case, gets a row of its own, whose right
                // cell is cleared on bind.
                itemModelList.add(lists.get(lists.size()-1));
                LeftImgRightImgViewObject leftImgRightImgViewObject = new LeftImgRightImgViewObject(context, itemModelList, actionDelegateFactory,viewObjectFactory);
                viewObject.addViewObject(leftImgRightImgViewObject);
            }
            // The footer goes last, after every image row, and receives the news list as its data.
            if(!TextUtils.isEmpty(itemModel.getGroupTitle())){
                RongMeiFootViewObject footViewObject=new RongMeiFootViewObject(context,lists,actionDelegateFactory,viewObjectFactory);
                viewObject.addViewObject(footViewObject);
            }
        }


        return viewObject;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Visibility is set in both branches, so a recycled holder never shows a stale title.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            // A tap logs sLog under "@click" and then opens moreOpenUrl. The listener covers the
            // whole item view, not just the more text.
            viewHolder.itemView.setOnClickListener(v -> {
                ActionLogger.logActionWithSlog("@click", sLog);
                UrlOpener.open(viewHolder.itemView.getContext(), moreOpenUrl);
            });
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping another group's link.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView moreText;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }



}
