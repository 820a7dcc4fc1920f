/*
 * Shows the reading history list and lets the user clear all of it. initContent sets the layout
 * and binds the toolbar and list. initData then sets up the toolbar and builds a
 * WeMediaHistoryPresenter over that list with the history model, so the bound views must already
 * exist. The toolbar's delete menu item asks for confirmation, then empties the list, deletes the
 * stored records of types 3 and 6, and closes the screen. onDestroy releases the bindings and the
 * presenter.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.mvp.ChannelContract;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;
import com.qihoo.lianxian.db.ReadNewsItemDbHelper;
import com.qihoo.lianxian.information_stream.items.ChannelModels;
import com.qihoo.lianxian.information_stream.request.ChannelRequest;
import com.qihoo.lianxian.information_stream.ChannelViewAdapter;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

/**
 * 历史记录页面。
 */
public class WeMediaHistoryActivity extends BaseSlidingActivity {
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.hq)
    CommonCollectionView recyclerViewWrapper;
    /**
     * Left package-visible because WeMediaHistoryPresenter reaches it through the activity to
     * remove single rows after a delete.
     */
    ChannelContract.Presenter presenter;

    @Override
    protected void initContent() {
        setContentView(R.layout.b5);
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WeMediaHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar();
        presenter = new WeMediaHistoryPresenter(this, new ChannelViewAdapter(recyclerViewWrapper), ChannelModels.historyModel(), null, new ChannelRequest());
        presenter.start();
    }

    private void setupToolbar() {
        mToolBar.setTitle(R.string.fi);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(this::onBackClick);
        mToolBar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.a45:
                DialogUtils.showConfirmDialog(this, "确认删除历史记录吗?", "删除", (dialog, which) -> onDeleteConfirmed(dialog), "取消", (dialog, which) -> dialog.dismiss());
                break;
        }
        // Returning false for every item, including the delete entry, reports the click as not
        // consumed.
        return false;
    }

    private void onDeleteConfirmed(final DialogInterface dialog) {
        // canDelete accepts every row, so the whole list is cleared here before the stored records
        // are deleted.
        presenter.removeItems(WeMediaHistoryActivity::canDelete);
        ReadNewsItemDbHelper.DeleteByType(3);
        ReadNewsItemDbHelper.DeleteByType(6);
        ToastUtils.show("删除成功");
        dialog.dismiss();
        finish();
    }

    static private boolean canDelete(ViewObject data) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before super is called, and returning true makes Android display
        // it.
        getMenuInflater().inflate(R.menu.v, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // presenter is still null if the activity is destroyed before initData assigns it.
        if (null != presenter) {
            presenter.destroy();
        }
    }

}
