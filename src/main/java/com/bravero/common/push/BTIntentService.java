package com.bravero.common.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives what Getui delivers and hands it to the parser set with PushHelper.setParser: the
 * client id as text, a pass-through payload as bytes.
 */
public class BTIntentService extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        PushHelper.PayloadParser parser = PushHelper.getParser();
        if (parser != null) {
            parser.onText(clientId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        PushHelper.PayloadParser parser = PushHelper.getParser();
        if (parser != null && message.getPayload() != null) {
            parser.onBytes(message.getPayload());
        }
    }
}
