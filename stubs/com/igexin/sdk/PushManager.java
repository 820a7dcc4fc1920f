package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.igexin.sdk.message.GTTransmitMessage;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Getui push SDK's PushManager (not served; the real one keeps a connection to the
 * vendor's push servers). It keeps the push switch, the alias and the tags it is told, gives the app a
 * client id (derived from the device id), and delivers a payload it is handed with
 * {@link #deliverPayload(Context, byte[])} to the intent service the app registered, as a push from the
 * server would arrive. While push is turned off nothing is delivered.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<?> serviceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private boolean pushOn = true;
    private String alias;
    private final List<String> tags = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> delivered = new LinkedHashMap<String, Integer>();
    private int nextMessage = 1;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** Registers the app's intent service; it is told the client id, as after the first connection. */
    public void registerPushIntentService(final Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        handler.post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = newIntentService();
                if (service != null) {
                    service.onReceiveClientId(context, getClientid(context));
                }
            }
        });
    }

    private GTIntentService newIntentService() {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            return intentServiceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + intentServiceClass, e);
        }
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public String getClientid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("getui" + id).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        return true;
    }

    public String getAlias() {
        return alias;
    }

    public int setTag(Context context, Tag[] tagArray, String sn) {
        tags.clear();
        for (Tag tag : tagArray) {
            tags.add(tag.getName());
        }
        return 0;
    }

    public List<String> getTags() {
        return new ArrayList<String>(tags);
    }

    /**
     * Delivers a pass-through payload to the registered intent service, as the push server does.
     * Returns false when push is off or no intent service is registered.
     */
    public boolean deliverPayload(Context context, byte[] payload) {
        GTIntentService service = pushOn ? newIntentService() : null;
        if (service == null) {
            return false;
        }
        String id;
        synchronized (this) {
            id = "msg-" + (nextMessage++);
            delivered.put(id, payload.length);
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(id, payload));
        return true;
    }
}
