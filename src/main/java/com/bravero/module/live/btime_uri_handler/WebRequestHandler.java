package com.bravero.module.live.btime_uri_handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.module.live.live_room.LiveRoomActivity;

/**
 * The live module's btime://v1 handlers.
 */
@RouterExport
public class WebRequestHandler {

    /**
     * 打开直播间: the link's parameters (live_id ...) go to the room as extras, with the link itself
     * as open_url, from which the room reads its type.
     */
    @RouterPath(path = "/goto/living_room")
    public static void gotoLivingRoom(Context context, Bundle arg) {
        if (context != null && arg != null) {
            Intent intent = new Intent(context, LiveRoomActivity.class);
            intent.putExtras(arg);
            intent.putExtra("open_url", "btime://v1/goto/living_room");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
