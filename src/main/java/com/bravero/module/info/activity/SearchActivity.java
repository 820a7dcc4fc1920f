/*
 * Hosts a SearchFragment and hands it the "keyword" and "hotword" extras from the launching
 * intent. The activity closes itself when a tab change that carries a channel name is posted on
 * the event bus. It registers with QEventBus when the layout is set and unregisters in onDestroy,
 * so events reach onEventMainThread only while the activity lives.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.module.info.fragment.SearchFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "搜索")
public class SearchActivity extends BaseActivity {

    public static void start(Context context, String keyword, String hotword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("hotword", hotword);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.info.AppResources.LayoutRes.activity_search);
        SearchFragment searchFragment = new SearchFragment();
        // Without an intent the fragment receives no arguments at all.
        if(getIntent() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", getIntent().getStringExtra("keyword"));
            bundle.putString("hotword", getIntent().getStringExtra("hotword"));
            searchFragment.setArguments(bundle);
        }
        QEventBus.getEventBus().register(this);
        getSupportFragmentManager().beginTransaction().add(com.bravero.module.info.AppResources.IdRes.fragment_stub, searchFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in setContentView, so the bus no longer keeps this destroyed
        // activity as a receiver.
        QEventBus.getEventBus().unregister(this);
    }

    /**
     * The event bus calls this on the main thread for each TabChangedEvent; a null or empty cname
     * is ignored, and any other value closes the search screen.
     */
    public void onEventMainThread(UiEventMessages.TabChangedEvent event) {
        if (!TextUtils.isEmpty(event.cname)) {
            finish();
        }
    }
}
