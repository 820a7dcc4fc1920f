/*
 * A full-screen landscape screen for choosing a topic for a live session. The caller passes topics
 * that are already selected; the adapter marks them and adds suggestions loaded from the API. Text
 * the user types is posted on the event bus as a TopicSelectedEvent with id "-1", unless it
 * matches an already selected topic. Loading, error and no-data overlays are shown or hidden
 * around the request, and tapping the error overlay retries.
 */
package com.qihoo.lianxian.activity.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.adapter.live.LiveTopicAdapter;
import com.qihoo.lianxian.base.BaseActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.LiveTopic;
import com.qihoo.lianxian.model.live.LiveTopicResult;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.statistics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class AddTopicActivity extends BaseActivity {

    @Bind(R.id.ed)
    EditText etInputTopic;
    @Bind(R.id.ee)
    ImageView ivClearInput;
    @Bind(R.id.ef)
    TextView tvAddTopic;
    @Bind(R.id.ej)
    ListView mListView;
    @Bind(R.id.eg)
    View layoutLoading;
    @Bind(R.id.ei)
    View layoutErr;
    @Bind(R.id.eh)
    View layoutNoData;


    private LiveTopicAdapter adapter;

    private List<LiveTopic> topics = new ArrayList<>();

    /**
     * The list should be non-null, because containsTopic iterates whatever list arrives under
     * "extra_live_topics".
     */
    public static void start(Context context, ArrayList<LiveTopic> topics) {
        Intent myIntent = new Intent(context, AddTopicActivity.class);
        myIntent.putParcelableArrayListExtra("extra_live_topics", topics);
        context.startActivity(myIntent);
    }

    @Override
    protected void onInit() {
        // requestWindowFeature has to run before setContentView or Android throws, and
        // ButterKnife.bind has to follow setContentView so the views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);        //设置横屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Analytics.onEvent(this,"View_TopicPage");
        setContentView(R.layout.a3);
        ButterKnife.bind(this);
        initList();
        loadTopics();
    }

    /**
     * Replaces the empty default list with the caller's list, so duplicate checks and the
     * adapter's selected state use the same topics.
     */
    private void initList() {
        topics = getIntent().getParcelableArrayListExtra("extra_live_topics");
        adapter = new LiveTopicAdapter(this);
        adapter.setSelectedTopics(topics);
        mListView.setAdapter(adapter);

        etInputTopic.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Pressing Done on the keyboard behaves like tapping add; returning true consumes the action
     * so the keyboard does nothing more.
     */
    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onAddTopic();
            return true;
        }
        return false;
    }

    /**
     * Shows the loading overlay, then requests topics. The subscription is tied to the activity
     * lifecycle through bindToLifecycle, responses are unwrapped by extractData, and the outcome
     * goes to showTopics or showError.
     */
    private void loadTopics() {

        layoutLoading.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getLiveTopics().b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .a(bindToLifecycle())
                .b(this::hideLoading)
                .d(AddTopicActivity::extractData)
                .a(this::showTopics, this::showError);
    }


    final void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * Throws ClassCastException if the response data is not a LiveTopicResult.
     */
    final static f.c_2<LiveTopicResult> extractData(ModelBase model) {
        return f.c_2.a((LiveTopicResult) model.getData());
    }

    /**
     * The no-data overlay is shown only when both the top list and the other list are empty.
     * Otherwise top topics are added before other ones and the adapter is refreshed once.
     */
    private void showTopics(LiveTopicResult result) {

        if (ActivityUtils.isEmpty(result.getTop()) && ActivityUtils.isEmpty(result.getOther())) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            adapter.addTopics(result.getTop());
            adapter.addTopics(result.getOther());
            adapter.notifyDataSetChanged();
        }
    }

    private void showError(Throwable e) {
        e.printStackTrace();
        layoutErr.setVisibility(View.VISIBLE);
    }

    /**
     * The length is not trimmed, so input of only spaces still shows both buttons. For example, "
     * " has length 2, so both buttons stay visible.
     */
    @OnTextChanged(value = R.id.ed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        ivClearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        tvAddTopic.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is trimmed, so "  news " posts "news". Empty text just closes the screen, and a
     * duplicate keeps the screen open after containsTopic's toast.
     */
    @OnClick(R.id.ef)
    void onAddTopic() {

        String topicText = etInputTopic.getText().toString().trim();
        if (!TextUtils.isEmpty(topicText)) {

            if (containsTopic(topicText, topics)) {
                return;
            }

            Analytics.onEvent(this,"Click_TopicPage_Input");
            QEventBus.getEventBus().post(new TopicEvent.TopicSelectedEvent("-1", topicText));
        }

        onExit();
    }

    /**
     * Compares names exactly and case-sensitively, and toasts on the first match; an empty list
     * returns false.
     */
    public boolean containsTopic(String topicText, List<LiveTopic> topics) {
        for (LiveTopic topic : topics) {
            if (TextUtils.equals(topicText, topic.getName())) {
                ToastUtils.show("已添加该话题：# " + topicText);
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.ec)
    public void onExit() {
        finish();
    }

    @OnClick(R.id.ee)
    void onClearInput() {
        etInputTopic.setText("");
    }

    /**
     * Hides the error overlay before retrying so that only the loading overlay is visible during
     * the new request.
     */
    @OnClick(R.id.ei)
    void onErr() {
        layoutErr.setVisibility(View.GONE);
        loadTopics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown, clearing the view fields assigned by ButterKnife.bind.
        ButterKnife.unbind(this);
    }
}
