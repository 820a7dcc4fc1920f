/*
 * Initializer registers this class as the view-object creator for ChatMsg data, and it keeps no
 * state. create casts the data to ChatMsg and casts LiveChatItemFactory's result to ViewObject, so
 * both casts must hold: the data has to be a ChatMsg and the factory's result a ViewObject.
 */
package com.bravero.module.live;

import android.content.Context;

import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveChatItem.factory.LiveChatItemFactory;

/**
 * 聊天消息
 */
final class LiveChatViewFactory implements ViewObjectCreator {
    private static final LiveChatViewFactory INSTANCE = new LiveChatViewFactory();

    private LiveChatViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        final ChatMsg chatMsg = (ChatMsg) data;
        return (ViewObject) LiveChatItemFactory.create(chatMsg, context, actionDelegateFactory, viewObjectFactory);
    }
}
