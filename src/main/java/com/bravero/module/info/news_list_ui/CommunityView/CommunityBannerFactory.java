/*
 * Builds the outer banner view object for a community news item. Each nested news entry becomes a
 * child page through CommunityBannerItemViewObject.createViewObject, and the banner is then set to
 * loop, given a background color and indicator dots, and told to show its page index inside the
 * pager.
 */
package com.bravero.module.info.news_list_ui.CommunityView;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class CommunityBannerFactory {
    public static int defaultPosition = -1;
    public static ViewObject createBannerViewObject(RefactorNewsItemModel item, Context context,
                                                    ActionDelegateFactory actionDelegateFactory,
                                                    ViewObjectFactory viewObjectFactory) {
        CommunityBannerViewObject vo = new CommunityBannerViewObject(context, item, actionDelegateFactory,
                viewObjectFactory);
        // item.getData() and its news list are dereferenced directly, so a model without data or
        // news throws here instead of giving an empty banner.
        List<RefactorNewsItemModel> news = item.getData().getNews();
        for (RefactorNewsItemModel newsItem : news) {
            // Children are added in list order, so page N of the pager shows news entry N.
            ViewObject bannerChild = CommunityBannerItemViewObject.createViewObject(newsItem, context,actionDelegateFactory,
                    viewObjectFactory);
            vo.add(bannerChild);
        }
        vo.setLoop(true);
        vo.setBgColor(ContextCompat.getColor(context, AppResources.ColorRes.color6));
        // Two or more entries give type 1, and zero or one gives type 0. For example, a single
        // news entry yields type 0 even though looping stays enabled.
        if (news.size() > 1) {
            vo.setVoType(1);
        } else {
            vo.setVoType(0);
        }
        vo.setSelectedDotResId(AppResources.DrawableRes.bg_banner_indicator_press);
        vo.setDefaultDotResId(AppResources.DrawableRes.bg_banner_indicator);
        vo.setShowIndex(true);
        vo.setShowIndexInViewPager(true);
        return vo;
    }
}
