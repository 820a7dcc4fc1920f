/*
 * Turns a list of news models into a looping banner view object. Each model is tagged with module
 * 101 and built into a child by the supplied ViewObjectFactory. One or two children are padded
 * with repeats, and the banner then gets its loop flag, background color, padding and view type.
 */
package com.bravero.module.live.list_components.LiveListBanner.factory;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.list_components.LiveListBanner.view_object.LiveListBannerViewObject;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class LiveListBannerFactory
{
    public static ViewObject create(List<RefactorNewsItemModel> models, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory)
    {
        LiveListBannerViewObject viewObject = new LiveListBannerViewObject(context, null, actionDelegateFactory, viewObjectFactory);

        // This changes the caller's models. A null list throws here, and an empty list leaves the
        // banner with no children and no padding.
        for(RefactorNewsItemModel newsItemModel: models) {
            //设置 Module
            newsItemModel.setModule(101);

            ViewObject childVo = viewObjectFactory.create(newsItemModel, context, actionDelegateFactory);
            viewObject.add(childVo);
        }

        //等于1张图片
        if(viewObject.getVoList().size() == 1)
        {
            // With exactly one child, two more are built from the same first model, so the banner
            // holds three copies of it.
            RefactorNewsItemModel item0 = models.get(0);
            item0.setModule(101);
            for(int i=0; i<2; i++) {
                ViewObject childVo = viewObjectFactory.create(item0, context, actionDelegateFactory);
                viewObject.add(childVo);
            }
        }

        //等于2张图片
        if(viewObject.getVoList().size() == 2)
        {
            // This check runs after the one-child case, against the count as it then stands. Two
            // models A and B become four children in the order A, B, A, B.
            for(RefactorNewsItemModel newsItemModel: models) {
                //设置 Module
                newsItemModel.setModule(101);
                ViewObject childVo = viewObjectFactory.create(newsItemModel, context, actionDelegateFactory);
                viewObject.add(childVo);
            }
        }

        viewObject.setLoop(true);

        viewObject.setBgColor(ContextCompat.getColor(context, LiveResources.color.color6));

        // Top padding comes from d3 and bottom padding from d4. getDimension returns a float, and
        // the cast drops the fraction.
        viewObject.setPaddingRect(new Rect(0, (int)context.getResources().getDimension(LiveResources.dimen.d3), 0, (int)context.getResources().getDimension(LiveResources.dimen.d4)));

        viewObject.setVoType(2);

        return viewObject;
    }
}
