/*
 * Lets the user pick a city channel from a list and returns it to the caller. The list is fed by a
 * ChannelListDataSource built from the city id and name passed in the intent, and rendered by an
 * InfoStreamPresenter that replaces its content on each load. Tapping an item finishes the
 * activity with RESULT_OK and the chosen ChannelModel under the "ChannelModel" extra.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.ChannelListDataSource;
import com.bravero.module.info.model.ChannelModel;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "城市选择")
public class CitySelectActivity extends BaseActivity {
    private CommonCollectionView collectionView;
    private InfoStreamDataSource dataSource;
    private InfoStreamContract.ListPresenter controller;
    private String cityId;
    private String cityName;
    private TextView titleView;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_city_select);
        titleView = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        titleView.setText(AppResources.StringRes.gov_city_switch_title);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(v -> onBackPressed());
        collectionView = (CommonCollectionView) findViewById(AppResources.IdRes.city_collection_view);

        if (getIntent() != null) {
            cityId = getIntent().getStringExtra("cid");
            cityName = getIntent().getStringExtra("cname");
        }
        initStream();

    }

    /**
     * 初始化数据流
     */
    private void initStream() {
        // cityId and cityName stay null when no intent is present and are passed on as they are.
        dataSource = ChannelListDataSource.create(cityId, cityName);
        controller = new InfoStreamPresenter(new CollectionViewDelegate(collectionView), dataSource, null, new ReplaceStrategy()) {
            @Override
            public void start() {
                registerViewObjectCreator(ChannelModel.class, CityChannelItemFactory.getInstance());
                //注册点击事件：
                //第一个是ViewId
                //第二个是数据的类型
                //第三个是处理回调。
                registerActionById(AppResources.IdRes.vo_action_id_click, ChannelModel.class, this::finishWithChannel);
                // Creators and actions are registered before super.start so the first loaded items
                // can already be rendered and clicked.
                super.start();
            }

            private void finishWithChannel(Context context, int actionId, ChannelModel data, ViewObject<?> viewObject) {
                Intent intent = new Intent();
                // The key "ChannelModel" is what callers read from the returned intent.
                intent.putExtra("ChannelModel", data);
                CitySelectActivity.this.setResult(RESULT_OK, intent);
                CitySelectActivity.this.finish();

            }
        };

        controller.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            // Stops the presenter started in initStream.
            controller.stop();
        }
    }
}
