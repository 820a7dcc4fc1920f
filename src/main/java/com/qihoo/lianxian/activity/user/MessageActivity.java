/*
 * Hosts the user's message list. onCreate inflates the layout, binds the toolbar and configures
 * it, and setupFragment places a MyMessageFragment in the container. The toolbar menu offers
 * clearing all messages behind a confirmation dialog.
 */
package com.qihoo.lianxian.activity.user;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.fragment.user.MyMessageFragment;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

/**
 * 我的消息
 */
public class MessageActivity extends BaseSlidingActivity {
    /**
     * Kept so the confirm action can reach the fragment shown in the container; it is assigned in
     * setupFragment.
     */
    private MyMessageFragment messageFragment;

    @Bind(R.id.el) Toolbar toolbar;

    @Override
    protected void onCreate() {
        setContentView(R.layout.aj);
        ButterKnife.bind(this);

        setupToolbar();
    }

    @Override
    protected void setupFragment() {
        super.setupFragment();
        messageFragment = new MyMessageFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.hi, messageFragment).commit();
    }

    public void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.en));

        // The toolbar becomes the action bar, so it shows the menu inflated in
        // onCreateOptionsMenu; the click listeners are attached afterwards.
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.v, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.a45:
                // Only the clear item is handled. Its confirm button goes to onClearConfirmed,
                // while cancel just dismisses the dialog.
                DialogUtils.showConfirmDialog(this, "确定清空全部消息吗？","确定", (dialog, which) -> onClearConfirmed(dialog), "取消", (dialog, which) -> dialog.dismiss());
                break;
        }
        return false;
    }

    private void onClearConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        messageFragment.loadMessages();
    }

    private void onBackClick(View v) {
        // The navigation arrow closes the activity directly.
        finish();
    }
}
