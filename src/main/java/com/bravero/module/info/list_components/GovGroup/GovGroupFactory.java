/*
 * Builds a government-service section as a GovGroupViewObject headed by the group name. The group
 * is followed by one GovNormalViewObject per sub entry, in list order.
 */
package com.bravero.module.info.list_components.GovGroup;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.GovServiceData;
import com.bravero.module.info.model.GovServiceSubData;

public class GovGroupFactory {

    public static ViewObject createGroup(GovServiceData model, Context context,
                                         ActionDelegateFactory actionDelegateFactory,
                                         ViewObjectFactory viewObjectFactory) {
        GovGroupViewObject viewObject = new GovGroupViewObject(context, model,
                actionDelegateFactory, viewObjectFactory);
        // A null model, or a null or empty sub list, returns an empty group with a null cname,
        // whose header binds with the title hidden.
        if (model != null && model.getSub() != null && !model.getSub().isEmpty()) {
            viewObject.cname = model.getGroup_name();
            viewObject.addViewObject(viewObject);
            if (model.getSub() != null) {
                // Each sub entry goes through GovNormalViewObject.createViewObject, so a null
                // entry still yields a row, shown without a title or icon.
                for (int i = 0; i < model.getSub().size(); i++) {
                    GovServiceSubData itemModel = model.getSub().get(i);
                    ViewObject vo = GovNormalViewObject.createViewObject(itemModel,
                            context, actionDelegateFactory,viewObjectFactory);
                    viewObject.addViewObject(vo);
                }
            }
        }
        return viewObject;
    }

}
