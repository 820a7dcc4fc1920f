/*
 * A stateless singleton that turns a String list item into a WeMediaIntroViewObject, passing along
 * the context and both factories. WeMediaContentFragment registers it for String items, so every
 * String the presenter shows is drawn through it.
 */
package com.bravero.module.wemedia.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.WeMediaIntroViewObject;

final class WeMediaIntroViewObjectFactory implements ViewObjectCreator {
    private static final WeMediaIntroViewObjectFactory INSTANCE = new WeMediaIntroViewObjectFactory();

    private WeMediaIntroViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The item must be a String; any other type throws a ClassCastException here.
        return WeMediaIntroViewObject.createViewObject((String) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
