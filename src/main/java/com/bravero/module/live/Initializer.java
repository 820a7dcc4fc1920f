/*
 * Starts the live module through UrlOpener's ModuleInitializer hook. It initialises the chat room
 * manager, registers the view-object creators and click action that the live lists use, and then
 * requests the current user's we-media channel.
 */
package com.bravero.module.live;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.b.ActionRegistry;
import com.bravero.common_recyclerview_adapter.d.ViewObjectRegistry;
import com.bravero.logger.Logger2;
import com.bravero.module.live.list_components.LiveChatItem.view_object.LiveChatItemViewObject;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.model.RefactorNewsItemModel;

public class Initializer implements UrlOpener.ModuleInitializer {
    @Override
    public void onInit(Context context) {
        Logger2.logWarningWithTag("Initializer", "common.live");

        ChatRoomManager.init("Android");

        final Class<ChatMsg> chatMsgClass = ChatMsg.class;
        ViewObjectRegistry.getInstance()
                .addCreator(chatMsgClass, LiveChatViewFactory.getInstance());

        // Each of the three RefactorNewsItemModel registrations pairs an extractor, a number and a
        // creator, and all three extractors return getModule(). Key 15 maps to this package's
        // LiveListItemViewFactory. Key 19's LiveListItemSimpleFactory calls the list_components
        // class of the same name.
        ViewObjectRegistry.getInstance()
                .addKeyedCreator(RefactorNewsItemModel.class, ChatModuleExtractor.getInstance(), 15, LiveListItemViewFactory.getInstance());
        ViewObjectRegistry.getInstance()
                .addKeyedCreator(RefactorNewsItemModel.class, LiveModuleExtractor.getInstance(), 19, LiveListItemSimpleFactory.getInstance());
        ViewObjectRegistry.getInstance()
                .addKeyedCreator(RefactorNewsItemModel.class, BookModuleExtractor.getInstance(), 21, BookListViewFactory.getInstance());

        final Class<LiveChatItemViewObject> storyViewObjectClass = LiveChatItemViewObject.class;
        ActionRegistry.getInstance()
                .addViewObjectAction(storyViewObjectClass, ChatMsg.class, ChatMsgBinder.getInstance());

        updateWeMediaChannel();
    }

    public void updateWeMediaChannel() {
        // Runs only for a signed-in user with a non-empty real uid, and only when the wemedia
        // channel service is found. subscribe() starts the request, and nothing here uses its
        // result.
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            IWemediaChannelService iService = UrlOpener.getService("wemedia", "channel",
                    IWemediaChannelService.class);
            if (iService != null) {
                iService.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true).subscribe();
            }
        }
    }
}
