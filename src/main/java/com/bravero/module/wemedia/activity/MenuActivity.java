/*
 * Shows a list of menu categories that an intent configures: onPostInflation reads the extras,
 * builds the RecyclerView and MenuAdapter, then calls showMenus. For menu type 2, showMenus
 * prefers a menu list stored as JSON in AppConfigStore. Otherwise it calls fetchMenus, which
 * requests categories off the main thread and hands the result to onMenusLoaded or
 * onMenusLoadFailed on the main thread. On a successful type-2 load, onMenusLoaded stores the
 * matching sub-list so later type-2 openings can skip the network. The error view retries through
 * showMenus, and onDestroy cancels any pending request.
 */
package com.bravero.module.wemedia.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.adapter.MenuAdapter;
import com.bravero.module.wemedia.model.MenuData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.cache.AppConfigStore;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ReportName(name = "稿件分类、二级分类")
public class MenuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers use to configure this screen; the extras are read in
     * onPostInflation.
     */
    public static String EXTRA_VIDEO_MENU = "video_menu";
    public static String EXTRA_VIDEO_ID = "video_id";
    public static String EXTRA_MENU_POSITION = "menu_position";
    public static String EXTRA_MENU_TYPE = "menu_type";
    public static String EXTRA_RESULT_CATEGORY = "result_category";
    /**
     * Static, so it outlives the activity and is shared by all instances; each successful
     * onMenusLoaded overwrites it.
     */
    static List<MenuData> menuData;
    /**
     * List parsed from the stored JSON on the type-2 path; it is static like menuData.
     */
    private static List<MenuData> cachedMenuData;
    private RecyclerView menuRecyclerView;
    MenuAdapter menuAdapter;
    /**
     * Key handed to MenuAdapter.selectTag after each load so the matching entry starts out
     * selected.
     */
    String videoMenuKey;
    private int menuPosition;
    /**
     * Chooses the title and the loading path; it is -1 when the extra is absent, and -1 takes the
     * non-2 path that fetches from the network.
     */
    int menuType;
    View networkErrorView;
    String resultCategory;
    View loadingView;
    private TextView titleView;
    private Subscription menuSubscription;

    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_video_tag);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        if (getIntent() != null) {
            videoMenuKey = getIntent().getStringExtra(EXTRA_VIDEO_MENU);
            // Missing int extras fall back to -1.
            menuPosition = getIntent().getIntExtra(EXTRA_MENU_POSITION, -1);
            menuType = getIntent().getIntExtra(EXTRA_MENU_TYPE, -1);
            resultCategory = getIntent().getStringExtra(EXTRA_RESULT_CATEGORY);
        }
        initViews();
        showMenus();
    }

    private void initViews() {
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(this);
        // This screen has no confirm step, so the shared layout's confirm control is hidden.
        findViewById(WemediaResources.IdRes.tv_sure).setVisibility(View.GONE);

        networkErrorView = findViewById(WemediaResources.IdRes.layout_network_error);
        titleView = (TextView) findViewById(WemediaResources.IdRes.tv_tag_title);
        networkErrorView.setOnClickListener(MenuClickListener.create(this));
        loadingView = findViewById(WemediaResources.IdRes.loading_layout);

        menuRecyclerView = (RecyclerView) findViewById(WemediaResources.IdRes.recyclerView);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this);
        menuRecyclerView.setAdapter(menuAdapter);

        // Any value other than 1, including the -1 default, gets the second title.
        if (menuType == 1) {
            titleView.setText("稿件分类");
        } else {
            titleView.setText("二级分类");
        }

        menuAdapter.setOnTagSelected(MenuStringAction.getInstance());
    }

    /**
     * Retry entry for the error view: showMenus hides the error view and shows the loading view
     * again before it reloads.
     */
    static void onNetworkErrorClick(MenuActivity activity, View v) {
        activity.showMenus();
    }

    static void onTagSelected(String s) {
        // Selection needs no handling on this screen.
    }

    final void showMenus() {
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Type 2 hides the loading view at once. Stored JSON is shown without a request; with no
        // stored JSON, a request is made only when resultCategory is set. With neither, nothing
        // loads and the list stays empty.
        if (menuType == 2) {
            loadingView.setVisibility(View.GONE);
            String videoMenuStr = AppConfigStore.getVideoMenu();
            if (!TextUtils.isEmpty(videoMenuStr)){
                // The TypeToken keeps the generic element type, so Gson builds MenuData objects
                // rather than plain maps.
                TypeToken<List<MenuData>> token = new TypeToken<List<MenuData>>(){};
                Gson g = new Gson();
                cachedMenuData = g.fromJson(videoMenuStr, token.getType());
                menuAdapter.appendMenus(cachedMenuData);
                // The stored-data path tags the adapter with menu type 2, while onMenusLoaded
                // always tags it with 1.
                menuAdapter.setMenuType(2);
                menuAdapter.selectTag(videoMenuKey);
            } else if (!TextUtils.isEmpty(resultCategory)){
                fetchMenus();
            }
        } else {
            fetchMenus();
        }
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, so both callbacks can
     * touch views; the subscription is kept so onDestroy can cancel it.
     */
    public void fetchMenus() {
        menuSubscription = ApiClientFactory.getApiOfType(7,
                WemediaApi.class)
                .fetchMenuCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuModelAction.create(this), MenuErrorAction.create(this));
    }

    /**
     * Always hides the loading view. A response counts as valid only when errno is 0 and data is
     * non-null; anything else shows the error view.
     */
    static void onMenusLoaded(MenuActivity activity, ModelBase it) {
        activity.loadingView.setVisibility(View.GONE);
        if (it.getErrno() == 0 && it.getData() != null) {
            activity.networkErrorView.setVisibility(View.GONE);
            // Unchecked cast: the payload is assumed to be a List of MenuData.
            menuData = (List<MenuData>) it.getData();
            // Example: resultCategory "0312" gives the prefix "03". An entry whose category code
            // is "03" has its nodes saved as JSON, which showMenus reads on the next type-2
            // opening, and those nodes replace the list shown.
            if (activity.menuType == 2 && !TextUtils.isEmpty(activity.resultCategory)) {
                for (int i = 0; i < menuData.size(); i++) {
                    if (activity.resultCategory.substring(0, 2).equals(menuData.get(i).getMenu().getCategory_code())) {
                        AppConfigStore.setVideoMenu(new Gson().toJson(menuData.get(i).getNodes()));
                        menuData = menuData.get(i).getNodes();
                    }
                }
            }
            // The list is appended to the adapter before selectTag, so the key can match an entry
            // that was just added.
            activity.menuAdapter.appendMenus(menuData);
            activity.menuAdapter.selectTag(activity.videoMenuKey);
            activity.menuAdapter.setMenuType(1);
        } else {
            activity.networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed request hides the loading view and shows the error view, whose click leads back to
     * showMenus.
     */
    static void onMenusLoadFailed(MenuActivity activity, Throwable e) {
        e.printStackTrace();
        activity.loadingView.setVisibility(View.GONE);
        activity.networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onMenusLoaded and onMenusLoadFailed from running against this destroyed
        // activity's views.
        if (menuSubscription != null) {
            menuSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == WemediaResources.IdRes.layout_back) {
            finish();
        }
    }
}
