/*
 * Turns a news model into a looping banner. Each news item in its list becomes one page, built by
 * SelectInfoBannerItemViewObject.createViewObject and added in list order. The factory then sets
 * the background colour, the selected and default indicator dot drawables, and shows the page
 * index inside the pager. The vo type is set to 1 when there is more than one page and to 0
 * otherwise.
 */
package com.bravero.module.info.news_list_ui.GovAffView.SelectInfoView.SelectInfoBannerGroup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.GovAffView.SelectInfoView.SelectInfoBannerItemViewObject;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class SelectInfoBannerFactory {

    public static int currentIndex = -1;

    public static ViewObject createViewObject(RefactorNewsItemModel topNewsItemModel, Context context,
                                              ActionDelegateFactory delegateFactory, ViewObjectFactory voFactory) {
        SelectInfoBannerViewObject viewObject = new SelectInfoBannerViewObject(context, topNewsItemModel, delegateFactory, voFactory);
        // The news list must be non-null because the loop iterates it directly. An empty list
        // gives a banner with no pages and vo type 0.
        List<RefactorNewsItemModel> newPlyList = topNewsItemModel.getData().getNews();
        for (RefactorNewsItemModel newsItemModel : newPlyList) {
            ViewObject itemViewObject = SelectInfoBannerItemViewObject.createViewObject(newsItemModel, context,
                    delegateFactory, voFactory);
            viewObject.add(itemViewObject);
        }
        viewObject.setLoop(true);
        viewObject.setBgColor(ContextCompat.getColor(context, AppResources.Color2.color7));
        // For example, three news items give vo type 1, and a single item gives vo type 0.
        if (newPlyList.size() > 1) {
            viewObject.setVoType(1);
        } else {
            viewObject.setVoType(0);
        }
        viewObject.setSelectedDotResId(AppResources.DrawableRes.bg_banner_indicator_press);
        viewObject.setDefaultDotResId(AppResources.DrawableRes.bg_banner_indicator);
        viewObject.setShowIndex(true);
        viewObject.setShowIndexInViewPager(true);
        return viewObject;
    }
}
