/*
 * Receives push broadcasts, and for the payload action turns the payload into a PushMeta, fetches
 * its pushUrl with common parameters appended, and opens a detail screen for the returned item.
 * onReceive stores the context and decodes the payload bytes; handlePayloadAsync hands the string
 * to onMessage, which calls handlePushPayload. Within handlePushPayload, a status of 0 in the
 * response JSON leads to a push event report and, for types RetrievePushService supports, an
 * activity start.
 */
package com.qihoo.lianxian.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import b.ab;
import b.s;
import b.t;
import b.w;
import b.z;

import com.bravero.base_utilities.NumberUtils;
import com.e.a.f_2;
import com.e.a.o;
import com.e.a.q;
import com.qihoo.kd.push.util.PushLogger;
import com.qihoo.lianxian.model.PushInfo;
import com.qihoo.lianxian.model.PushMeta;
import com.qihoo.sdk.report.QHStatAgent;

import f.i_2;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

public class GTPushReceiver extends BroadcastReceiver {

    /**
     * Set on each broadcast and read later by handlePushPayload for reporting and starting the
     * activity, so a later broadcast replaces it.
     */
    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.context = context;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Log.d("GTPushReceiver", "GTPushReceiver push  received");
                switch (bundle.getInt("action")) {
                    // Action 10001 carries the payload bytes; a missing payload array means
                    // nothing is handled.
                    case 10001:
                        // 获取透传（payload）数据
                        String taskid = bundle.getString("taskid");
                        String messageid = bundle.getString("messageid");

                        byte[] payload = bundle.getByteArray("payload");

                        if (payload != null) {
                            // Decoded with the platform default charset.
                            String data = new String(payload);

                            Log.d("GTPushReceiver data : ", data);

                            handlePayloadAsync(data);
                        }
                        break;
                    case 10002:

                        // 获取ClientID(CID)
                        bundle.getString("clientid");
                        break;

                    default:

                        break;
                }
            }
        }
    }

    /**
     * The emitter is ignored; only the payload string is used.
     */
    final void onMessage(String payload, i_2 emitter) {
        handlePushPayload(payload);
    }

    private void handlePayloadAsync(final String payload) {
        f.c_2.a((i_2 emitter) -> onMessage(payload, emitter))
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .l();
    }

    protected void handlePushPayload(String strPayload) {
        PushLogger.log("RetrievePushService handleIntent");

        // Null or empty payloads are dropped before any parsing or network work.
        if (TextUtils.isEmpty(strPayload)) {
            return;
        }

        ab response = null;
        try {
            PushMeta pushMeta = new f_2().a(strPayload, PushMeta.class);
            String url = pushMeta.pushUrl;
            if (TextUtils.isEmpty(url)) {
                PushLogger.log("RetrievePushService handleIntent url is empty");
                return;
            }

            w.a_2 builder = new w.a_2();
            // Every request from this client goes through appendCommonParams before it is sent.
            builder.a(GTPushReceiver::appendCommonParams);
            z request = new z.a_2().a(url).a();
            w client = builder.a();
            response = client.a(request).a();
            if (response.c()) {
                String json = response.g().g();
                Log.d("GTPushReceiver -json : ", json);
                o rootJson = new q().a(new com.e.a.d.a_2(new StringReader(json))).l();
                // Only a status of 0 goes on; any other status ends the method with nothing
                // started.
                if (rootJson.c("status").f() == 0) {
                    String data = rootJson.c("data").toString();
                    PushLogger.log("RetrievePushService handleIntent messge:" + data);
                    PushInfo message = new f_2().a(data, PushInfo.class);
                    // Reports the push event with count 1 for the message id before the type
                    // check, so unsupported types are counted too.
                    QHStatAgent.onPushEvent(context, message.id, 1L);
                    int type = NumberUtils.toInt(message.news_type);
                    if (RetrievePushService.isSupportedType(type)) {
                        Intent i = RetrievePushService.buildIntent(context, message);
                        // Starting an activity from a receiver's context, which is not an
                        // Activity, needs FLAG_ACTIVITY_NEW_TASK.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PushLogger.log("RetrievePushService handleIntent error");
            return;
        } finally {
            // Runs on every path after the request, including early returns and exceptions, so the
            // response is closed once it exists.
            if (response != null) {
                response.close();
            }
        }
    }

    // Appends the common query parameters to every request URL
    private static ab appendCommonParams(t.a_2 chain) throws IOException {
        s.a_2 urlBuilder = chain.a().a().o();
        Map<String, String> params = new com.qihoo.lianxian.net.params.CommonParams().getParams();
        // A null map leaves the URL unchanged.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.a(entry.getKey(), entry.getValue());
            }
        }
        s newUrl = urlBuilder.c();
        z request = chain.a().e().a(newUrl).a();
        ab response = null;
        try {
            response = chain.a(request);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
        return response;
    }
}
