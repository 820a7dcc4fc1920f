/*
 * Shows custom toast views on the main thread through a single Toast that is created lazily and
 * then reused.
 */
package common.utils.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bravero.base_utilities.ActivityStateBase;

/**
 * Shows a custom toast view on the main thread, e.g. ToastHelper.show(toastView).
 */
public class ToastHelper {

    /**
     * Created on the first show with the context ActivityStateBase returns at that moment, then
     * reused, so every later call sets its view on this same Toast.
     */
    private Toast toast = null;

    /**
     * The display is posted through AndroidSchedulers rather than run inline.
     */
    public static void show(final View toastView) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                InstanceHolder.INSTANCE.showToast(toastView);
            }
        });
    }

    final void showToast(View view) {
        Context context = ActivityStateBase.getContext();

        // With no current context, the view is not shown.
        if (context != null) {
            if (toast == null) {
                toast = new Toast(context);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 内部类初始化对象
     */
    private static class InstanceHolder {
        public static final ToastHelper INSTANCE = new ToastHelper();
    }
}
