/*
 * Builds the view object for one live chat row from a received ChatMsg and fills the fields its
 * bind step reads. create constructs the object, then populate copies the message onto it. The ext
 * string is URL-decoded as UTF-8 and parsed as JSON to read "location". The type string is parsed
 * as an int. Parse failures are printed and swallowed, so a malformed message still yields a row.
 */
package com.bravero.module.live.list_components.LiveChatItem.factory;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.list_components.LiveChatItem.view_object.LiveChatItemViewObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatItemFactory {

    public static LiveChatItemViewObject create(
            ChatMsg cm,
            Context context,
            ActionDelegateFactory actionDelegateFactory,
            ViewObjectFactory viewObjectFactory) {
        LiveChatItemViewObject ret = new LiveChatItemViewObject(context, cm, actionDelegateFactory, viewObjectFactory);
        // The fields set here are read in onBindViewHolder, so they must be set before the object
        // is bound.
        populate(cm, ret);
        return ret;
    }

    private static void populate(ChatMsg chatMsg, LiveChatItemViewObject viewObject) {
        if (!TextUtils.isEmpty(chatMsg.getExt())) {
            try {
                // A missing "location" key gives an empty string, and the bind step treats the
                // text "null" the same as empty.
                JSONObject jsonObject = new JSONObject(URLDecoder.decode(chatMsg.getExt(), "UTF-8"));
                viewObject.location = jsonObject.optString("location");
            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Type stays 0 when parsing fails, and a null type string also throws
        // NumberFormatException. Type 0 matches none of the special cases, so the row binds as an
        // ordinary sender message.
        int type = 0;
        try {
            type = Integer.valueOf(chatMsg.getType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        viewObject.type = type;
        viewObject.chatMsg = chatMsg;
    }
}
