/*
 * Supplies only the layout id for a first-launch channel header and binds no data and handles no
 * clicks, so span, margins and binding stay as ThemedViewObjectBase defines them.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;

public class FirstLaunchChannelHeaderViewObject extends ThemedViewObjectBase {

    public FirstLaunchChannelHeaderViewObject(Context context,
                                              Object data,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_header_first_launch_channel;
    }

}
