/*
 * Shared, stateless ViewObjectCreator for message rows. It casts each item to UserMessage and lets
 * MyMessageViewObject.createViewObject build the row, passing the context and both factories
 * through.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.MyMessageViewObject;
import com.bravero.module.wemedia.model.UserMessage;

final class MessageViewFactory implements ViewObjectCreator {
    /**
     * The single instance is created when the class loads.
     */
    private static final MessageViewFactory INSTANCE =
            new MessageViewFactory();

    private MessageViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item that is not a UserMessage throws ClassCastException. The ViewObject returned is
        // exactly what MyMessageViewObject builds.
        return MyMessageViewObject.createViewObject((UserMessage) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
