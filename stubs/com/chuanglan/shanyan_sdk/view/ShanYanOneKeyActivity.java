package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's authorisation page: the app's custom
 * views and loading view, the login button with the configured text and the agreement sentence.
 * The button asks the manager for the token; leaving the page reports a cancel.
 */
public class ShanYanOneKeyActivity extends Activity {
    private static WeakReference<ShanYanOneKeyActivity> current;
    private boolean loginClicked;

    public static void finishCurrent() {
        ShanYanOneKeyActivity activity = current != null ? current.get() : null;
        if (activity != null) {
            activity.loginClicked = true;
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        ShanYanUIConfig config = OneKeyLoginManager.getInstance().uiConfig();
        RelativeLayout root = new RelativeLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        Button login = new Button(this);
        login.setText(config != null ? config.loginButtonText : "");
        login.setOnClickListener(v -> {
            loginClicked = true;
            ShanYanUIConfig current = OneKeyLoginManager.getInstance().uiConfig();
            if (current != null && current.loadingView != null) {
                current.loadingView.setVisibility(View.VISIBLE);
            }
            OneKeyLoginManager.getInstance().onLoginClicked();
        });
        column.addView(login);
        TextView agreement = new TextView(this);
        agreement.setText(config != null ? config.agreementText : "");
        column.addView(agreement);
        root.addView(column);
        if (config != null) {
            for (View view : config.customViews) {
                detach(view);
                root.addView(view);
            }
            if (config.loadingView != null) {
                detach(config.loadingView);
                root.addView(config.loadingView);
            }
        }
        setContentView(root);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loginClicked) {
            OneKeyLoginManager.getInstance().onPageCancelled();
        }
        if (current != null && current.get() == this) {
            current = null;
        }
    }
}
