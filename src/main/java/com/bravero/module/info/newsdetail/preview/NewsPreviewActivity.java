/*
 * Shows a preview of a news draft, either from a router link (photo or video draft) or from a news
 * item, and lets the user publish it. Launch helpers put the identifiers into intent extras;
 * initParams reads them back, preferring the router's lowercase query keys over the uppercase
 * constants, and picks a news type. That type selects the content fragment through sMap, which
 * gets the same values as arguments, while requestZmData fetches the detail by zm and hands it to
 * that fragment. A GroupSelectedEvent on the event bus closes the page, and both a successful
 * publish and the 80001 result post one.
 */
package com.bravero.module.info.newsdetail.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.module.info.newsdetail.NewsDetailFragment;
import com.bravero.module.info.newsdetail.NewsDetailViewBase;
import com.bravero.module.info.newsdetail.VideoNewsFragment;
import com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bravero.router.UrlOpener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import common.service_interface.HistoryListener;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.ModelBase;
import common.utils.model.NewsItemModel;
import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@RouterExport
public class NewsPreviewActivity extends BaseActivity {

    /**
     * Uppercase extra keys used by openNewsDetailActivity; initParams checks the lowercase router
     * keys ("zm", "gid", "video_id", "video_type") first and falls back to these.
     */
    public static final String GID = "GID";
    public static final String ZM = "ZM";
    public static final String URL = "URL";
    public static final String PIC = "image";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String OPEN_URL = "open_url";
    // News type -> fragment class that displays it
    private static final HashMap<Integer, FragmentClassHolder> sMap;
    Toolbar mToolBar;
    View loading_layout;
    View error_layout;
    /**
     * Menu item whose action view is the publish button; set in onCreateOptionsMenu.
     */
    MenuItem item;
    private String zm;
    private String gid;
    private String pic;
    private String videoId;
    /**
     * -1 means the intent carried no int "type" extra, so initParams derives it from open_url.
     */
    private int newsType;
    private String typeId;
    private String title;
    private String open_url;
    /**
     * Created once and cached by getContentFragment; zmOperate only delivers data once it is set.
     */
    private NewsDetailViewBase contentFragment;

    static {
        sMap = new HashMap<>();
        sMap.put(1, new FragmentClassHolder(NewsDetailFragment.class));
        sMap.put(2, new FragmentClassHolder(GalleryNewsFragment.class));
        sMap.put(3, new FragmentClassHolder(VideoNewsFragment.class));
    }

    @RouterPath("/goto/photo_draft")
    static void openPhotoDraft(Context context, Bundle bundle) {
        openDraft(context, "photo_draft", bundle);
    }

    @RouterPath("/goto/video_draft")
    static void openVideoDraft(Context context, Bundle bundle) {
        openDraft(context, "video_draft", bundle);
    }

    /**
     * Opens the preview of a btime://v1/goto/photo_draft or video_draft link: its query parameters
     * become the extras, and open_url is the link itself (its path picks the page).
     */
    private static void openDraft(Context context, String page, Bundle bundle) {
        Uri.Builder builder = Uri.parse("btime://v1/goto/" + page).buildUpon();
        Intent intent = new Intent(context, NewsPreviewActivity.class);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
                intent.putExtra(key, bundle.getString(key));
            }
        }
        intent.putExtra(OPEN_URL, builder.build().toString());
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openNewsDetailActivity(Context context, NewsItemModel model) {
        String videoId = null;
        String type = null;
        // news_data is JSON; if it is missing or unparsable the exception is swallowed, and
        // videoId and type stay null.
        try {
            String news_data = model.getNews_data();
            JSONObject object = new JSONObject(news_data);
            videoId = object.optString("video_id");
            type = object.optString("source_type");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // news_type is a string on the model and is converted to the int type that selects the
        // fragment; open_url is null here, so the type must come from this value.
        openNewsDetailActivity(context, NumberUtils.toInt(model.getNews_type()), model.getNid(), model.getZm(), videoId, type, model.getAlbum_pic(), model.getTitle(), null);
    }

    public static void openNewsDetailActivity(Context context, int newsType, String gid, String zm, String videoId, String type, String pic, String title, String openUrl) {
        Intent intent = new Intent(context, NewsPreviewActivity.class);
        intent.putExtra(GID, gid);
        intent.putExtra(ZM, zm);
        intent.putExtra(TYPE, newsType);
        intent.putExtra("VIDEOID", videoId);
        intent.putExtra("VIDEOTYPE", type);
        intent.putExtra(PIC, pic);
        intent.putExtra(TITLE, title);
        intent.putExtra(OPEN_URL, openUrl);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_news_preview);
        initView();
        // Matched by the unregister in onDestroy; registration is what lets GroupSelectedEvent
        // close this activity.
        QEventBus.getEventBus().register(this);
    }

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Must run before getContentFragment, which copies these fields into the fragment
        // arguments and picks the fragment by newsType.
        initParams();
        initToolbar();
        // Retry: the error view hides itself and repeats the same zm request.
        error_layout.setOnClickListener(v -> {
            loading_layout.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            requestZmData(zm, this);
        });

        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.content_fragment, getContentFragment()).commit();
        requestZmData(zm, this);

    }

    private void initView() {
        mToolBar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        loading_layout = findViewById(AppResources.IdRes.loading_layout);
        error_layout = findViewById(AppResources.IdRes.error_layout);
    }

    private void initParams() {
        // zm may arrive URL-encoded from a router link, so it is decoded before being sent to the
        // API.
        zm = getIntent().hasExtra("zm") ? getIntent().getStringExtra("zm") : getIntent().getStringExtra(ZM);
        if (!TextUtils.isEmpty(zm)) {
            zm = URLDecoder.decode(zm);
        }
        gid = getIntent().hasExtra("gid") ? getIntent().getStringExtra("gid") : getIntent().getStringExtra(GID);
        pic = getIntent().getStringExtra("image");
        videoId = getIntent().hasExtra("video_id") ? getIntent().getStringExtra("video_id") : getIntent().getStringExtra("VIDEOID");
        // Router extras are all strings, and Bundle's getInt returns the default when the stored
        // value is not an int, so draft links always reach the open_url fallback below.
        newsType = getIntent().getIntExtra("type", -1);
        typeId = getIntent().hasExtra("video_type") ? getIntent().getStringExtra("video_type") : getIntent().getStringExtra("VIDEOTYPE");
        title = getIntent().getStringExtra("title");
        open_url = getIntent().getStringExtra("open_url");
        if (!TextUtils.isEmpty(open_url)) {
            open_url = URLDecoder.decode(open_url);
        }

        if (newsType == -1) {
            newsType = getTypeId(open_url);
        }
        // Records the viewed gid through the history service found by the router; skipped when
        // there is no gid.
        if (!TextUtils.isEmpty(gid)) {
            HistoryListener historyService = UrlOpener.getService("info", "keep_history", HistoryListener.class);
            historyService.keepHistory(gid);
        }
    }

    /**
     * Maps the link path to a news type: photo_draft is 2, video_draft is 3 and every other path
     * is 1.
     */
    private int getTypeId(String open_url) {
        Uri uri = Uri.parse(URLDecoder.decode(open_url));
        int newsType = 1;
        if ("/goto/photo_draft".equals(uri.getPath())) {
            newsType = 2;
        } else if ("/goto/video_draft".equals(uri.getPath())) {
            newsType = 3;
        }
        return newsType;
    }

    private NewsDetailViewBase getContentFragment() {
        if (contentFragment == null) {
            // An unregistered type makes sMap.get return null, so the dereference throws; it is
            // caught here and the type 1 fragment is used instead.
            try {
                contentFragment = sMap.get(newsType).fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (contentFragment == null) {
                try {
                    contentFragment = sMap.get(1).fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fragment gets the already decoded values under the uppercase keys, whichever key
            // they arrived under.
            Bundle extras = new Bundle();
            extras.putString(ZM, zm);
            extras.putString(GID, gid);
            extras.putString(PIC, pic);
            extras.putString("VIDEOID", videoId);
            extras.putString("VIDEOTYPE", typeId);
            extras.putString(TITLE, title);
            extras.putString(OPEN_URL, open_url);
            contentFragment.setArguments(extras);
            // Marked visible right away, as it is the only content on the page.
            contentFragment.setUserVisibleHint(true);
        }
        return contentFragment;
    }

    private void initToolbar() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(v -> onBackPressed());
        // This themed icon is replaced by a fixed black icon on load failure and a white one for
        // video news after loading.
        mToolBar.setNavigationIcon(ThemeUtils.getThemeIcon(this, AppResources.AttrRes.MultiThemeToolbarNavIcon));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(AppResources.MenuRes.menu_news_detail_pub, menu);
        super.onCreateOptionsMenu(menu);
        // A custom view replaces the menu_more item so the whole layout acts as the publish
        // button; its confirmation dialog shows the draft title, and the confirm button calls
        // publish with the current gid.
        View view = View.inflate(this, AppResources.LayoutRes.menu_newsdetail_pub_layout, null);
        view.setOnClickListener(v -> DialogUtils.showTwoButtonDialog(NewsPreviewActivity.this, null, "确定发布稿件\n《" + title + "》", "发布", (View.OnClickListener) it -> {
            publish(gid);
        }, "取消", null));
        item = menu.findItem(AppResources.IdRes.menu_more);
        item.setActionView(view);
        return true;
    }

    /**
     * Takes the activity so the subscription is tied to its lifecycle and does not deliver results
     * after it is destroyed.
     */
    private void requestZmData(String zm, RxAppCompatActivity rxAppCompatActivity) {
        loading_layout.setVisibility(View.VISIBLE);
        // Network work runs on the io scheduler; callbacks touch views, so they are observed on
        // the main thread.
        ApiClientFactory.getApi(InfoStreamApi.class).getNewsDetailByUrl(zm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribe(new Subscriber<Result<NewsDetail>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loading_layout.setVisibility(View.GONE);
                        error_layout.setVisibility(View.VISIBLE);
                        mToolBar.setNavigationIcon(AppResources.DrawableRes.ic_action_back_black);
                    }

                    @Override
                    public void onNext(Result<NewsDetail> result) {
                        // Both layouts are hidden before the result is checked, so a non-zero
                        // errno leaves the page showing neither loading nor error.
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (error_layout != null) {
                            error_layout.setVisibility(View.GONE);
                        }
                        // Exceptions from handling the result are caught so they never reach the
                        // subscriber's onError.
                        try {
                            zmOperate(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * errno 0 delivers the detail; 80001 shows the server message and closes the page; any other
     * errno is ignored.
     */
    private void zmOperate(Result<NewsDetail> result) {
        if (result != null) {
            if (result.errno == 0) {
                NewsDetail data = result.getData();
                if (contentFragment != null && data != null) {
                    if (newsType == 3) {
                        mToolBar.setNavigationIcon(AppResources.DrawableRes.ic_action_back_white);
                    }
                    // The server title replaces the one from the intent, so the publish dialog
                    // shows it; an image from the intent is kept, and the server image or "" only
                    // fills an empty one.
                    title = data.getTitle();
                    if (TextUtils.isEmpty(pic)) {
                        pic = (data.getImage() != null ? data.getImage() : "");
                    }
                    // The fragment gets the data first and then refreshes, so the refresh sees the
                    // loaded detail.
                    contentFragment.onNewsDetailLoaded(data);
                    contentFragment.onRefresh();
                }
            } else if (result.errno == 80001) {
                ToastUtil.show("" + result.getErrmsg());
                // This activity is itself registered for this event, so onEventMainThread also
                // finishes it; other subscribers are told about the gid too.
                QEventBus.getEventBus().post(new UiEventMessages.GroupSelectedEvent(gid));
                // Close the page two seconds after the message is shown
                Observable.just((Object) null).delay(2L, TimeUnit.SECONDS).subscribe(it -> finish());
            }
        }
    }

    private void publish(String gid) {
        ActionLogger.logActionField("me_preview_page", "btn_pub", "1");
        // Null responses are filtered out before onNext, so modelBase there is never null.
        ApiClientFactory.getApiOfType(7).publishDraft(gid).subscribeOn(Schedulers.io()).filter(it -> it != null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("发布失败");
            }

            @Override
            public void onNext(ModelBase modelBase) {
                // Success only means the draft went to review; the event then closes this preview
                // and notifies any other registered listeners of the gid.
                if (modelBase.getErrno() == 0) {
                    ActionLogger.logActionField("me_preview_page", "pub_succ_gid", gid);
                    ToastUtil.show("已提交审核，审核成功自动发布");
                    QEventBus.getEventBus().post(new UiEventMessages.GroupSelectedEvent(gid));
                } else {
                    ToastUtil.show("" + modelBase.getErrmsg());
                }
            }
        });
    }


    /**
     * Called by the event bus on the main thread for any GroupSelectedEvent, whatever gid it
     * carries.
     */
    public final void onEventMainThread(UiEventMessages.GroupSelectedEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds the fragment class so one instance can be created per activity with newInstance, which
     * needs a public no-argument constructor.
     */
    private static class FragmentClassHolder {
        Class<? extends NewsDetailViewBase> fragmentClass;

        FragmentClassHolder(Class<? extends NewsDetailViewBase> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }
    }

}
