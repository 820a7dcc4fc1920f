/*
 * Builds the related-content section below a news article and reports which of its related items
 * have been on screen. On a successful response, loadRelatedNews appends a media card, a tab bar
 * and one block per qualifying topic, in that order. The media card and tab bar are inflated once
 * per layout instance, but topic blocks are added again on every successful response. Topics of
 * type special or event are also recorded in two maps under a shared key. reportVisibleTopics
 * later walks those maps against the scroll view to send exposure reports, using displayedNews to
 * skip news ids already reported.
 */
package com.qihoo.lianxian.newsdetail.normalnews;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.news.TopicActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.activity.user.WeMediaChannelActivity;
import com.qihoo.lianxian.config.CacheStore;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.media.MediaEvents;
import com.qihoo.lianxian.eventbus.news.EventMessages;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.news.NewsRelated;
import com.qihoo.lianxian.model.news.NewsTopic;
import com.qihoo.lianxian.model.news.RelatedMedia;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.newsdetail.subjectnews.SubjectListActivity;
import com.qihoo.lianxian.newsdetail.widget.AdatperLinearLayout;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.report.CacheCleaner;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewsRelateLayout extends LinearLayout {
    private View tabBar;
    private View mediaView;

    /**
     * Null until loadRelatedNews runs. Its n() transformer is composed into both network calls,
     * and it is the context for topic intents and analytics.
     */
    private com.i.a.a.a.a_2 activity;
    /**
     * Receives the tab index chosen in onTabClick; when null, tab clicks do nothing.
     */
    private Action1<Integer> tabListener;

    /**
     * Both maps share keys made of topic name, underscore and position in the topic list. They
     * hold the news list and its container for special and event topics only, and
     * reportVisibleTopics reads them together.
     */
    private HashMap<String, List<NewsItemModel>> topicNews = new HashMap<>();
    private HashMap<String, AdatperLinearLayout> topicLayouts = new HashMap<>();
    /**
     * News items already passed to reportExposure, compared by nid in isUnseen. The list only
     * grows, so a nid reported by an earlier call is not reported again.
     */
    ArrayList<NewsItemModel> displayedNews =  new ArrayList<>();

    public NewsRelateLayout(Context context) {
        this(context, null);
    }

    public NewsRelateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRelateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. nid goes both to
     * the request and to the watches event, and contentHash only builds the cache key for the
     * 20001 response. Errors are only printed; neither callback runs for them or for other errno
     * values.
     */
    public void loadRelatedNews(final com.i.a.a.a.a_2 activity, String keywords, String nid, String contentHash, final Action1<NewsRelated> onSucc, final Action0 onEmpty, Action1<Integer> tabListener) {
        this.activity = activity;
        this.tabListener = tabListener;
        ApiClient.getInstance().getRelatedNews(nid, keywords).subscribeOn(Schedulers.io()).compose(activity.n()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result<NewsRelated>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Result<NewsRelated> result) {
                // On errno 0 with data, the views are added before onSucc runs, so the callback
                // sees them already in the layout.
                if (result != null && result.errno == 0) {
                    NewsRelated relatedWrapper = result.getData();
                    if (relatedWrapper != null) {
                        showMediaCard(relatedWrapper.getMedia());
                        showTabBar();
                        showTopics(relatedWrapper.getTag());
                        // Listeners receive the watch count paired with nid.
                        QEventBus.getEventBus().post(new EventMessages.NewsWatchesEvent(nid, relatedWrapper.getWatches()));
                        if (onSucc != null) {
                            onSucc.call(relatedWrapper);
                        }
                    }
                } else if (result != null && result.errno == 20001) {
                    // For example, contentHash abc gives the key zm_cache_keyabc; an empty value
                    // is stored there before onEmpty runs.
                    String key = "zm_cache_key" + contentHash;
                    saveZmCache(key, "");
                    if (onEmpty != null) {
                        onEmpty.call();
                    }
                }
            }
        });

    }

    /**
     * Inflates a card for the related media, with a follow button reflecting issub, and appends it
     * to this layout.
     */
    private void showMediaCard(RelatedMedia relatedMedia) {
        // An id of 0 counts as no media. A non-null mediaView means a card exists from an earlier
        // response, so repeat responses add nothing.
        if (relatedMedia == null || relatedMedia.getId() == 0 || mediaView != null) {
            return;
        }

        mediaView = View.inflate(getContext(), R.layout.f6, null);
        final TextView followTV = (TextView) mediaView.findViewById(R.id.v1);

        // When already subscribed, the button shows the followed label and colour, is disabled and
        // gets no click listener; otherwise a tap goes to followMedia.
        boolean isSubed = relatedMedia.issub();
        followTV.setText(isSubed ? "已关注" : "关注");
        followTV.setTextColor(isSubed ? getResources().getColor(R.color.ag) : getResources().getColor(R.color.ac));
        followTV.setEnabled(!isSubed);

        if (!isSubed) {
            followTV.setOnClickListener(view -> followMedia(relatedMedia, followTV, view));
        }

        // Tapping the card opens the media channel for its id.
        mediaView.setOnClickListener(view -> openMediaChannel(relatedMedia, view));
        ((GlideImageView) mediaView.findViewById(R.id.v0)).loadImageWithCallback(relatedMedia.getIcon(), this::loadMediaIcon);
        ((TextView) mediaView.findViewById(R.id.v2)).setText(relatedMedia.getName());
        TextView description = (TextView) mediaView.findViewById(R.id.v3);
        // The summary view is made visible only for a non-empty summary; otherwise it keeps the
        // visibility set by the layout.
        if (!TextUtils.isEmpty(relatedMedia.getSummary())) {

            description.setText(relatedMedia.getSummary());
            description.setVisibility(VISIBLE);
        }
        addView(mediaView);

    }

    /**
     * Guests are sent to phone login instead of the API. Logged-in users get subscribeMedia called
     * with the media id and 1, and the result is handed to onFollowResult on the main thread.
     */
    private void followMedia(RelatedMedia media, TextView followTV, View view) {
        if (isLoggedIn()) {
            ApiClient.getInstance().subscribeMedia(media.getId(), 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.n()).subscribe(result -> onFollowResult(media, followTV, result), Throwable::printStackTrace);
        } else {
            openLogin();
        }
    }

    /**
     * On errno 0 it posts a follow event, shows a toast, and puts the button and the shared media
     * object into the followed state, the same state showMediaCard uses for an already subscribed
     * media. Otherwise it shows the server message, or a default failure text when there is no
     * result.
     */
    private void onFollowResult(RelatedMedia media, TextView followTV, ModelBase followResult) {
        if (followResult != null && followResult.getErrno() == 0) {
            QEventBus.getEventBus().post(new MediaEvents.MediaFollowEvent(media.getId(), true));
            ToastUtils.show("关注成功");
            followTV.setText("已关注");
            media.setIssub(true);
            followTV.setEnabled(false);
            followTV.setTextColor(getResources().getColor(R.color.ag));
        } else {
            ToastUtils.show(followResult != null ? followResult.getErrmsg() : "关注失败");
        }
    }

    static void openMediaChannel(RelatedMedia media, View view) {
        WeMediaChannelActivity.start(view.getContext(), String.valueOf(media.getId()));
    }

    /**
     * Callback for loadImageWithCallback, which hands it the request object and the target view.
     * It passes in the avatar placeholder for this context and an AvatarTransformation, ending
     * with imageView.
     */
    private void loadMediaIcon(com.bumptech.glide.c_2 manager, ImageView imageView) {
        manager.a(ActivityUtils.getAvatarPlaceholder(getContext())).c().a(new com.bumptech.glide.load.Transformation[]{new AvatarTransformation(getContext())}).a(imageView);
    }

    /**
     * The tab bar is built and appended once, and later calls do nothing. All four tabs share
     * onTabClick.
     */
    private void showTabBar() {
        View.OnClickListener listener = this::onTabClick;
        if (tabBar == null) {
            tabBar = View.inflate(getContext(), R.layout.fa, null);
            tabBar.findViewById(R.id.vk).setOnClickListener(listener);
            tabBar.findViewById(R.id.vl).setOnClickListener(listener);
            tabBar.findViewById(R.id.vm).setOnClickListener(listener);
            tabBar.findViewById(R.id.vn).setOnClickListener(listener);
            addView(tabBar);
        }
    }

    /**
     * Maps the clicked tab to the index given to tabListener: vk gives 0 through the default
     * branch, vl gives 1, vm gives 2 and vn gives 5, so tapping vn calls tabListener.call(5).
     */
    private void onTabClick(View view) {
        if (tabListener != null) {
            int target = 0;
            switch (view.getId()) {
                case R.id.vl:
                    target = 1;
                    break;
                case R.id.vm:
                    target = 2;
                    break;
                case R.id.vn:
                    target = 5;
                    break;
                default:
                    break;
            }
            tabListener.call(target);
        }
    }

    /**
     * Adds one block per topic in list order, after any views already present. Topics that are
     * null or have fewer than two news items are skipped, but they still count toward the index i
     * used in the map key.
     */
    private void showTopics(List<NewsTopic> topics) {
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                NewsTopic topic = topics.get(i);
                if (topic != null && topic.getNews() != null && topic.getNews().size() >= 2) {
                    View topicView = View.inflate(getContext(), R.layout.f4, null);
                    View topMore = topicView.findViewById(R.id.uy);
                    TextView topWV = (TextView) topicView.findViewById(R.id.rj);
                    TextView titleWV = (TextView) topicView.findViewById(R.id.oz);
                    // A topic with no name gets a fixed fallback title. Whichever title is shown
                    // is also passed to the adapter as its source page for click reports.
                    if (!TextUtils.isEmpty(topic.getName())) {
                        titleWV.setText("" + topic.getName() );
                        topWV.setText("查看更多");
                    } else {
                        titleWV.setText("专题新闻");
                        topWV.setText("查看更多");
                    }
                    topMore.setOnClickListener(view -> openTopicMore(topic, view));
                    AdatperLinearLayout tagLL = (AdatperLinearLayout) topicView.findViewById(R.id.ux);
                    addView(topicView);
                    // moreTitle is tag, which is non-empty, so the adapter shows the divider line
                    // on the last row too.
                    RelatedNewsAdapter adapter = new RelatedNewsAdapter(getContext(), topic.getNews(), titleWV.getText().toString(), "tag");
                    tagLL.setAdapter(adapter);

                    // Only special and event topics are registered for exposure reporting. A topic
                    // named abc at position 3 gets the key abc_3, so the same name at different
                    // positions does not overwrite an entry.
                    if(topic.getType()!=null && topic.getType().equals("special")) {
                        topicLayouts.put(topic.getName() + "_" + i, tagLL);
                        topicNews.put(topic.getName() + "_" + i, topic.getNews());
                    }else if(topic.getType()!=null && topic.getType().equals("event")) {
                        topicLayouts.put(topic.getName() + "_" + i, tagLL);
                        topicNews.put(topic.getName() + "_" + i, topic.getNews());
                    }
                }
            }
        }
    }

    /**
     * A special topic opens the list page by its id, and an event topic opens the topic page by
     * name and id, each logging its own analytics event; any other type does nothing.
     */
    private void openTopicMore(NewsTopic topic, View view) {
        if(topic.getType()!=null && topic.getType().equals("special")) {
            Intent intent = new Intent(activity, SubjectListActivity.class);
            intent.putExtra("url", "");
            intent.putExtra("nid", ""+topic.getId());
            Analytics.onEvent(activity, "newsdetail_subject_more");
            activity.startActivity(intent);

        }else if(topic.getType()!=null && topic.getType().equals("event")) {
            Intent intent = new Intent(activity, TopicActivity.class);
            intent.putExtra("cname", ""+topic.getName());
            intent.putExtra("cid", ""+topic.getId());
            Analytics.onEvent(activity, "newsdetail_event_more");
            activity.startActivity(intent);
        }
    }

    private void saveZmCache(String key, String value) {
        CacheStore.getInstance().put(key, value);
    }

    private void openLogin() {
        PhoneLoginActivity.start(getContext());
    }

    private boolean isLoggedIn() {
        return !UserManager.isGuest();
    }

    /**
     * Checks every registered topic for rows overlapping the scroll view's current viewport. Each
     * call reports only items that earlier calls have not reported.
     */
    public void reportVisibleTopics(NestedScrollView scrollView){
        Set<String> keys = topicLayouts.keySet();
        Iterator<String> it = keys.iterator();
        while(it.hasNext()) {
            String topic = it.next();
            AdatperLinearLayout layout = topicLayouts.get(topic);
            List<NewsItemModel> newsList = topicNews.get(topic);
            reportVisibleNews(scrollView, layout, newsList, topic);
        }
    }

    /**
     * Returns without reporting when the list is empty or rootView is null. Child i of rootView is
     * paired with newsList.get(i), so rows must be laid out one per item in list order.
     */
    public void reportVisibleNews(NestedScrollView scrollView,AdatperLinearLayout rootView, List<NewsItemModel> newsList, String from) {
        if(newsList!=null && newsList.size()>0 && rootView !=null) {
            int scrollViewHeight = scrollView.getHeight();
            View linearLayout = (View) rootView.getParent();
            // Approximates rootView's top within the scrolled content by adding its own top, its
            // parent's top and this layout's top.
            int relateLineTop = rootView.getTop() + getTop() + linearLayout.getTop();

            ArrayList<NewsItemModel> visible = new ArrayList<>();
            for (int i = 0; i < rootView.getChildCount(); i++) {
                ViewGroup group = (ViewGroup) rootView.getChildAt(i);
                // Example: with scrollY 1000 and a viewport 800 tall, a row from y 1700 to 1900
                // counts as visible, while a row starting at 1800 does not.
                int y = group.getTop() + relateLineTop;
                int bottom = y + group.getHeight();
                int scrollY = scrollView.getScrollY();
                // item overlaps the currently scrolled viewport
                if (scrollView.getScrollY() < bottom && y < scrollY + scrollViewHeight) {
                    visible.add(newsList.get(i));
                }
            }
            // No scheduler is set, so filtering, the displayedNews update and the report all
            // happen on the calling thread; from is passed through as the report source.
            filterUnseen(visible).subscribe(list -> reportNews(from, list), Throwable::printStackTrace);
        }
    }

    private void reportNews(final String from, List list) {
        reportExposure(list, from);
    }

    /**
     * Keeps the visible items whose nid is not yet in displayedNews and drops the batch if none
     * remain. Survivors are added to displayedNews before the subscriber receives them, so later
     * calls will not report them again.
     */
    private synchronized Observable<List<NewsItemModel>> filterUnseen(List<NewsItemModel> visible) {
        if(visible!=null && displayedNews!=null)
            return Observable.just(visible).flatMap(Observable::from).filter(this::isUnseen).toList().filter(NewsRelateLayout::hasItems).doOnNext(displayedNews::addAll);
        else
            return null;
    }

    /**
     * Linear scan by nid over every item reported so far.
     */
    private Boolean isUnseen(NewsItemModel id) {
        for(NewsItemModel ids : displayedNews) {
            if(ids.getNid().equals(id.getNid())) {
                return false;
            }
        }
        return true;
    }

    static Boolean hasItems(List list) {
        return list.size() > 0;
    }


    /**
     * Each non-null item becomes five comma-separated fields: nid, type, module, the text null,
     * and rec_info, all but the fourth passed through CacheCleaner.encode. Items are joined with
     * semicolons, so two items give a string shaped like n1,t,m,null,r;n2,t,m,null,r.
     */
    private void reportExposure(final List<NewsItemModel> newsItems, String from) {
        if (newsItems != null && newsItems.size() > 0) {
            StringBuilder r = new StringBuilder();
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItemModel item = newsItems.get(i);
                if (item != null) {
                    r.append(CacheCleaner.encode(item.getNid()) + ","
                            + CacheCleaner.encode(item.getType() + "") + ","
                            + CacheCleaner.encode(item.getModule() + "") + ","
                            + null + ","
                            + CacheCleaner.encode(item.getRec_info()));

                    if (i != newsItems.size() - 1) {
                        r.append(";");
                    }
                }
            }
            CacheCleaner.reportExposure(from, r.toString());
        }

    }
}
