package com.bravero.base_utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast (or a long one for a duration of 1) from any thread, with the application
 * context.
 */
public class ToastUtil {
    protected ToastUtil() {
    }

    public static void show(final CharSequence text, final int duration) {
        final Context context = ActivityStateBase.getContext();
        if (context == null || text == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, text,
                duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void show(CharSequence text) {
        show(text, 0);
    }

    public static void show(int resId) {
        Context context = ActivityStateBase.getContext();
        if (context != null) {
            show(context.getString(resId), 0);
        }
    }

    public static void show(Context context, int resId) {
        show(context.getString(resId), 0);
    }

    public static void show(Context context, CharSequence text) {
        show(text, 0);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text, 0);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text, 0);
    }

    public static void showMessage(CharSequence text) {
        show(text, 0);
    }
}
