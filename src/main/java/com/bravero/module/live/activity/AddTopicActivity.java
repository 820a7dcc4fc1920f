/*
 * Lets the user pick or type a topic for a live broadcast. A list from the launching intent is
 * handed to the adapter as the selected topics. The full topic list is fetched from LiveApi on an
 * IO thread and delivered on the main thread, with the loading, error and empty views switched
 * along the way. Typed text is submitted by the add button or the keyboard's done action. It is
 * checked against the selected topics and posted on the event bus before the screen closes. The
 * static on... methods are the entry points that the separate handler classes call.
 */
package com.bravero.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.model.LiveTopic;
import com.bravero.common.videosdk.model.LiveTopicResult;
import com.bravero.module.live.R;
import com.bravero.module.live.adapter.TopicAdapter;
import com.bravero.module.live.event.LiveEvents;

import common.utils.eventbus.QEventBus;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.CollectionUtils;
import common.utils.utils.stat.DataReport;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class AddTopicActivity extends BaseActivity {

    ImageView clearInputView;
    TextView addTopicView;
    ListView topicListView;
    EditText inputEditText;
    View loadingView;
    View errorView;
    View noDataView;
    TopicAdapter topicAdapter;

    /**
     * Replaced in initTopicList by the list from the launching intent, which start always
     * supplies; containsTopic walks it on every submit.
     */
    private List<LiveTopic> liveTopics = new ArrayList<>();

    /**
     * Stores the topics under the same extra key that initTopicList reads back, so the two key
     * strings must stay identical.
     */
    public static void start(Context context, ArrayList<LiveTopic> liveTopics) {
        Intent intent = new Intent(context, AddTopicActivity.class);
        intent.putParcelableArrayListExtra("extra_live_topics", liveTopics);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_topic);
        inputEditText = (EditText) findViewById(R.id.et_input_topic);
        clearInputView = (ImageView) findViewById(R.id.iv_clear_input);
        addTopicView = (TextView) findViewById(R.id.tv_add_topic);
        topicListView = (ListView) findViewById(R.id.list_live_topic);
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_err);
        noDataView = findViewById(R.id.layout_no_data);

        // Each handler class is built from this activity and routes back into one of the static
        // on... methods below, which call the matching instance method.
        addTopicView.setOnClickListener(AddTopicClickHandler.create(this));
        findViewById(R.id.iv_nav_back).setOnClickListener(AddTopicSecondClickHandler.create(this));
        clearInputView.setOnClickListener(AddTopicThirdClickHandler.create(this));
        errorView.setOnClickListener(AddTopicFourthClickHandler.create(this));

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear and add controls show whenever the field holds at least one character,
                // whitespace included, because the length here is untrimmed; submitTopic trims
                // before it checks.
                clearInputView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                addTopicView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initTopicList creates the adapter that onTopicsLoaded later fills, so it runs before the
        // request is started.
        initTopicList();
        loadTopics();
    }

    // Click handlers used by the listener classes
    static void onAddTopicClick(AddTopicActivity activity, View v) {
        activity.submitTopic();
    }

    static void onBackClick(AddTopicActivity activity, View v) {
        activity.close();
    }

    static void onClearInputClick(AddTopicActivity activity, View v) {
        activity.clearInput();
    }

    static void onErrorClick(AddTopicActivity activity, View v) {
        activity.retryLoad();
    }

    private void initTopicList() {
        liveTopics = getIntent().getParcelableArrayListExtra("extra_live_topics");
        topicAdapter = new TopicAdapter(this);
        topicAdapter.setSelectedTopics(liveTopics);
        topicListView.setAdapter(topicAdapter);
        inputEditText.setOnEditorActionListener(AddTopicEditorActionHandler.create(this));
    }

    // Submits the typed topic when the keyboard's "done" action is pressed
    static boolean onEditorAction(AddTopicActivity activity, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitTopic();
            return true;
        }
        // Other action ids are left unconsumed, so the system's default handling for them still
        // runs.
        return false;
    }

    /**
     * Shows the loading view, then subscribes on the IO scheduler and observes on the main thread,
     * with bindToLifecycle tying the subscription to the activity. The static methods below match
     * the stages by signature: hideLoading for termination on success or error, toTopicResult for
     * flatMap, and onTopicsLoaded or onTopicsLoadFailed for the outcome.
     */
    private void loadTopics() {
        loadingView.setVisibility(View.VISIBLE);
        LiveApi api = ApiClientFactory.getApi(LiveApi.class);
        api.getLiveTopics().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .doOnTerminate(AddTopicFinishAction.create(this))
                .flatMap(AddTopicMapFunction.getInstance())
                .subscribe(AddTopicResultAction.create(this), AddTopicErrorAction.create(this));
    }

    static void hideLoading(AddTopicActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * Wraps the response body in a one-item stream so flatMap passes the payload on; the raw
     * Observable type leaves the cast to LiveTopicResult to the success stage.
     */
    static Observable toTopicResult(ModelBase result) {
        return Observable.just(result.getData());
    }

    static void onTopicsLoaded(AddTopicActivity activity, LiveTopicResult result) {
        // The empty view appears only when both the top and the other lists are empty; otherwise
        // both are appended, top first, and the list is redrawn once.
        if (CollectionUtils.isEmpty(result.getTop()) && CollectionUtils.isEmpty(result.getOther())) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.topicAdapter.addTopics(result.getTop());
            activity.topicAdapter.addTopics(result.getOther());
            activity.topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The error view shown here calls retryLoad when tapped.
     */
    static void onTopicsLoadFailed(AddTopicActivity activity, Throwable e) {
        e.printStackTrace();
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Trims the input, and an empty result just closes the screen. A name already in liveTopics
     * returns early, leaving the screen open after containsTopic shows a toast. A new name is
     * reported and posted as a TopicEvent with id "-1", and then the screen closes.
     */
    void submitTopic() {
        final String inputText = inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(inputText)) {
            if (containsTopic(inputText, liveTopics)) {
                return;
            }
            DataReport.onEvent(this, "Click_TopicPage_Input");
            QEventBus.getEventBus().post(new LiveEvents.TopicEvent("-1", inputText));
        }
        close();
    }

    /**
     * Matches names exactly and case-sensitively through TextUtils.equals, toasting on the first
     * hit; an empty list returns false.
     */
    public boolean containsTopic(String topic, List<LiveTopic> topics) {
        for (LiveTopic liveTopic : topics) {
            if (TextUtils.equals(topic, liveTopic.getName())) {
                ToastUtil.show("已添加该话题：# " + topic);
                return true;
            }
        }
        return false;
    }

    public void close() {
        finish();
    }




    void clearInput() {
        inputEditText.setText("");
    }




    /**
     * Hides the error view before reloading, so only the loading view shows while the new request
     * runs.
     */
    void retryLoad() {
        errorView.setVisibility(View.GONE);
        loadTopics();
    }

}
