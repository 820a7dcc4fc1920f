/*
 * Turns an ItemGroup into a CommentGroupViewObject. The group key becomes the title, and the
 * supplied ViewObjectFactory turns each item into a child row that is counted as data.
 */
package com.bravero.module.info.list_components.CommentGroup;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;

public class CommentGroupFactory {

    public static ViewObject create(ItemGroup model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        CommentGroupViewObject mVo =new CommentGroupViewObject(context,model,actionDelegateFactory,viewObjectFactory);
        mVo.title = model.getKey();
        // When the key is non-empty, the group adds itself to its own child list ahead of the data
        // rows. It uses addViewObject for this, so the entry is not counted in coreViewCount.
        if (!TextUtils.isEmpty(model.getKey()))
            mVo.addViewObject(mVo);
        for (Object item : model.getItems()) {
            mVo.addDataViewObject(viewObjectFactory.create(item, context, actionDelegateFactory));
        }
        return mVo;
    }
}
