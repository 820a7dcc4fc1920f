/*
 * Displays a news item as an image with a title and summary beneath it, taking a single span. The
 * factory copies the title, summary, first cover and open URL out of the model into fields.
 * onBindViewHolder pushes those copies into the holder's views and wires a click that raises the
 * click action.
 */
package com.bravero.module.info.news_list_ui.TwoTextBelowImageView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;

import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

public class TwoTextBelowImageViewObject extends HomeViewObjectBase<TwoTextBelowImageViewObject.InfoNoticeHolder> {
    public String title;
    public String tv_subtitle;
    private String image;
    private String open_url;


    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){

        TwoTextBelowImageViewObject viewObject=new TwoTextBelowImageViewObject(context,model,actionDelegateFactory,viewObjectFactory);



        // Values are copied once at creation, so later changes to the model are not shown until a
        // new view object is built.
        viewObject.title=model.getData().getTitle();
        viewObject.tv_subtitle=model.getData().getSummary();
        // Only the first cover is used; an empty covers list throws IndexOutOfBoundsException here
        // and a null list throws NullPointerException.
        viewObject.image=model.getData().getCovers().get(0);
        viewObject.open_url=model.getOpen_url();


        return viewObject;
    }



    public TwoTextBelowImageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_two_text_below_image_more;
    }



    @Override
    public void onBindViewHolder(InfoNoticeHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.tv_title.setText(title);
        viewHolder.tv_subtitle.setText(tv_subtitle);
        // loadImage runs on every bind with the stored cover URL, so a recycled image view is
        // reloaded for the current item.
        viewHolder.iv_icon.loadImage(image);

        // The listener is set again on each bind, replacing any handler left on a recycled item
        // view.
        viewHolder.itemView.setOnClickListener(view -> {
            raiseAction(AppResources.IdRes.vo_action_id_click);
        });


    }

    @Override
    public int getSpanSize() {
        // A span size of 1 lets this item share a row with others when the list lays items out in
        // several columns.
        return 1;
    }

    /**
     * Field names mirror the layout ids they are looked up by; a layout without those ids leaves
     * the fields null and binding fails.
     */
    public static class InfoNoticeHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private TextView tv_subtitle;
        private GlideImageView iv_icon;

        public InfoNoticeHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(AppResources.IdRes.tv_title);
            tv_subtitle=(TextView)itemView.findViewById(AppResources.IdRes.tv_subtitle);
            iv_icon=(GlideImageView)itemView.findViewById(AppResources.IdRes.iv_icon);
        }
    }
}
