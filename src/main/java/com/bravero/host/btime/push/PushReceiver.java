/*
 * Turns push payload bytes into a system notification. onBytes decodes the bytes with the platform
 * default charset, parses the JSON into a PushMeta and posts a notification only when open_url is
 * non-empty; tapping it starts BTPushActivity, which opens the URL and cancels the notification by
 * the id in its extras. onText binds the push alias to the logged-in user's uid.
 */
package com.bravero.host.btime.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.bjtime.R;
import com.bravero.common.push.BTimePayloadParserV1.model.PushMeta;
import com.bravero.common.push.PushHelper;
import com.bravero.logger.Logger2;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.UUID;

public class PushReceiver implements PushHelper.PayloadParser {

    /**
     * Id for the next posted notification: it starts at 1, rises by one after each post and resets
     * once it exceeds 1000000000, e.g. a post with 1000000001 sets it to 0.
     */
    private int notificationId = 1;

    @Override
    public void onBytes(byte[] payloadBytes) {
        if (payloadBytes != null) {
            String payload = new String(payloadBytes);
            PushMeta pushInfo = parsePayload(payload);
            if (pushInfo != null) {
                if (TextUtils.isEmpty(pushInfo.open_url)) {
                    Logger2.logDebugDefault("BTimePayloadParserV1: RetrievePushService handleIntent url is empty!");
                } else {
                    showNotification(pushInfo);
                }
            }
        }
    }

    @Override
    public void onText(String cid) {
        // Bind the push alias to the logged-in user's uid
        if (!UserSession.isLoggedOut()) {
            String uid = UserSession.getCurrentUser().getUid();
            if (uid.length() > 0) {
                PushHelper.bindAlias(ActivityTracker.getContext(), uid, "");
            }
        }
    }

    private PushMeta parsePayload(String payloadJson) {
        PushMeta pushMeta = null;
        try {
            // Any failure, including malformed JSON, is printed and yields null, which onBytes
            // then ignores.
            pushMeta = new Gson().fromJson(payloadJson, PushMeta.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return pushMeta;
    }

    private void showNotification(PushMeta pushInfo) {
        QHStatAgent.onPushEvent(ActivityTracker.getContext(), pushInfo.open_url, 1L);
        NotificationManager nm = (NotificationManager) ActivityTracker.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(ActivityTracker.getContext());
        builder.setContentTitle(pushInfo.title)
                .setSmallIcon(R.drawable.push)
                .setWhen(System.currentTimeMillis())
                .setContentText(pushInfo.content);
        //for New API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel, so a high-importance one is created
            // here; repeated calls with the same id do not add a second channel.
            NotificationChannel channel = new NotificationChannel("AppTestNotificationId", "AppTestNotificationName", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
            builder.setChannelId("AppTestNotificationId");
        }
        Intent intent = new Intent(ActivityTracker.getContext(), BTPushActivity.class);
        intent.putExtra("open_url", pushInfo.open_url);
        intent.putExtra("num", notificationId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A distinct action, plus the random request code below, keeps each PendingIntent
        // separate, so FLAG_UPDATE_CURRENT does not overwrite an earlier notification's open_url
        // and num extras.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(ActivityTracker.getContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // Posting and advancing the id happen only on API 16 and above; below that nothing is
        // shown and the id is unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (nm != null) {
                nm.notify(notificationId, builder.build());
            }
            if (notificationId > 1000000000) {
                notificationId = 0;
            } else {
                notificationId++;
            }
        }
    }


}
