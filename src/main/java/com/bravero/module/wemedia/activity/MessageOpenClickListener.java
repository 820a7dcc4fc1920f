/*
 * Click listener bound to one MessageListHandler and one UserMessage. Each click forwards both,
 * with the clicked view, to MessageListHandler.handleOpen.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

import com.bravero.module.wemedia.model.UserMessage;

final class MessageOpenClickListener implements View.OnClickListener {
    private final MyMessageActivity.MessageListHandler owner;
    /**
     * Captured at create time, so each message row needs its own listener.
     */
    private final UserMessage message;

    private MessageOpenClickListener(MyMessageActivity.MessageListHandler owner, UserMessage message) {
        this.owner = owner;
        this.message = message;
    }

    public static View.OnClickListener create(MyMessageActivity.MessageListHandler owner, UserMessage message) {
        return new MessageOpenClickListener(owner, message);
    }

    @Override
    public void onClick(View view) {
        // This is the same pattern as MessageDeleteClickListener, with only the target method
        // changed.
        MyMessageActivity.MessageListHandler.handleOpen(owner, message, view);
    }
}
