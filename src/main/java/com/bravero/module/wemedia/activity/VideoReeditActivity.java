/*
 * Lets the user edit an uploaded video's details. It reads the video id from the intent, fetches
 * the current details and fills the title, description, tags, contact and location fields. One
 * check in afterTextChanged runs whenever the title, contact or location text changes, and again
 * after a new tag is picked; only that check wires the submit button. Tags come from
 * VideoTagActivity, which is started for a result. Submitting sends all five fields with the id,
 * and on errno 0 the page finishes with RESULT_OK.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.annotation.RouterExport;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.model.UploadVideo;

import common.utils.net.ApiClientFactory;
import common.utils.model.ModelBase;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "重新编辑")
@RouterExport
public class VideoReeditActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.wemedia.R.layout.activity_video_reedit);
        if (getIntent() != null) {
            // A missing extra leaves videoId at 0. It must be read before loadVideo, which sends
            // it.
            videoId = getIntent().getIntExtra("video_id", 0);
        }
        initViews();
        loadVideo();
    }

    private void initViews() {

        findViewById(com.bravero.module.wemedia.R.id.layout_back).setOnClickListener(this);

        findViewById(com.bravero.module.wemedia.R.id.tv_bottom_tips).setOnClickListener(this);

        submitButton = (TextView) findViewById(com.bravero.module.wemedia.R.id.tv_submit_btn);
        // onClick has no branch for this button, so a tap does nothing until afterTextChanged
        // replaces the listener.
        submitButton.setOnClickListener(this);

        // 标题
        TextView tv_video_title = (TextView) findViewById(com.bravero.module.wemedia.R.id.tv_video_title);
        tv_video_title.setText(Html.fromHtml(getString(com.bravero.module.wemedia.R.string.html_video_title)));

        // 标签
        TextView tv_video_label = (TextView) findViewById(com.bravero.module.wemedia.R.id.tv_video_label);
        tv_video_label.setText(Html.fromHtml(getString(com.bravero.module.wemedia.R.string.html_video_label)));

        // 联系方式
        TextView tv_contact_way = (TextView) findViewById(com.bravero.module.wemedia.R.id.tv_contact_way);
        tv_contact_way.setText(Html.fromHtml(getString(com.bravero.module.wemedia.R.string.html_contact_way)));

        // 标签
        findViewById(com.bravero.module.wemedia.R.id.tv_video_label_content).setOnClickListener(this);

        titleEdit = (EditText) findViewById(com.bravero.module.wemedia.R.id.et_video_title_content);
        // Title, contact and location share afterTextChanged, which re-checks whether submit is
        // allowed. labelText has no watcher; onActivityResult re-checks it after a tag change.
        titleEdit.addTextChangedListener(this);

        contactEdit = (EditText) findViewById(com.bravero.module.wemedia.R.id.et_contact_way_content);
        contactEdit.addTextChangedListener(this);

        locationEdit = (EditText) findViewById(com.bravero.module.wemedia.R.id.et_video_location_content);
        locationEdit.addTextChangedListener(this);

        labelText = (TextView) findViewById(com.bravero.module.wemedia.R.id.tv_video_label_content);
        abstractInput = (EditText) findViewById(com.bravero.module.wemedia.R.id.et_video_abstract_content);

        clearLayout = (LinearLayout) findViewById(com.bravero.module.wemedia.R.id.ll_content_clear);
        // Clearing also fires the abstract watcher below, which then hides this layout and shows
        // 0/500.
        clearLayout.setOnClickListener(v -> abstractInput.setText(""));

        contentNumText = (TextView) findViewById(com.bravero.module.wemedia.R.id.tv_content_num);
        abstractInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every change. For example, 12 characters show the clear layout and
                // "12/500". The count is only displayed here, not enforced.
                clearLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                contentNumText.setText(s.length() + "/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadVideo() {
        // Fetches on io and delivers on the main thread. Responses rejected by the filter are
        // dropped without reaching either callback.
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .fetchPaikeDetail(videoId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(VideoReeditPayloadMapper.getInstance()).subscribe(VideoReeditResultAction.create(this), VideoReeditErrorAction.getInstance());
    }

    static Boolean mapPayload(ModelBase it) {
        // True for any non-null response.
        return it != null;
    }

    static void onResult(VideoReeditActivity activity, ModelBase it) {
        // Filling the three watched fields fires afterTextChanged each time. The last call, after
        // location is set, sees every loaded value, so the submit state matches the loaded data.
        UploadVideo uploadVideo = (UploadVideo) it.getData();
        if (uploadVideo != null) {
            activity.titleEdit.setText(uploadVideo.getTitle());
            activity.abstractInput.setText(uploadVideo.getDescription());
            activity.labelText.setText(uploadVideo.getTags());
            activity.contactEdit.setText(uploadVideo.getVerify_phone());
            activity.locationEdit.setText(uploadVideo.getLocation());
        } else {
            ToastUtil.show("获取失败！");
        }
    }

    static void onError(Throwable e) {
        ToastUtil.show("网络错误！");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.bravero.module.wemedia.R.id.layout_back) {
            finish();
        } else if (v.getId() == com.bravero.module.wemedia.R.id.tv_video_label_content) {
            Intent intent = new Intent(this, VideoTagActivity.class);
            // The current tags are passed in, and VideoTagActivity selects them once its list is
            // shown.
            intent.putExtra(VideoTagActivity.EXTRA_VIDEO_TAGS, labelText.getText());
            startActivityForResult(intent, VIDEO_TAG_REQUEST_CODE);
        } else if (v.getId() == com.bravero.module.wemedia.R.id.tv_bottom_tips) {
            DialogUtils.showTwoButtonDialog(this, getString(com.bravero.module.wemedia.R.string.cameraman_dialog_title), getString(com.bravero.module.wemedia.R.string.cameraman_dialog_content), getString(com.bravero.module.wemedia.R.string.cameraman_dialog_sure), null, null, null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes through its back button, since it sets no result
        // then. resultCode itself is not checked.
        if (requestCode == VIDEO_TAG_REQUEST_CODE && data != null) {
            String tag = data.getStringExtra(VideoTagActivity.EXTRA_VIDEO_TAGS);
            // A returned value equal to the hint text is ignored and leaves the tags unchanged.
            if (!getResources().getString(com.bravero.module.wemedia.R.string.video_label_hint).equals(tag)) {
                labelText.setText(data.getStringExtra(VideoTagActivity.EXTRA_VIDEO_TAGS));
                // labelText has no watcher, so the submit check is run here by hand. The null
                // argument is not used by afterTextChanged.
                afterTextChanged(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String title = titleEdit.getText().toString();
        String label = labelText.getText().toString();
        String contact = contactEdit.getText().toString();
        // Submit needs a title plus either tags or a contact. Title "A" with empty tags and empty
        // contact stays gray and unclickable, while title "A" with contact "123" turns red and
        // clickable. Location and description are not checked.
        if (TextUtils.isEmpty(title) || (TextUtils.isEmpty(label) && TextUtils.isEmpty(contact))) {
            // Removing the click listener is what disables submit; the gray background only
            // changes the look.
            submitButton.setOnClickListener(null);
            submitButton.setBackgroundResource(com.bravero.module.wemedia.R.drawable.shape_feedback_gray_bg);
        } else {
            submitButton.setOnClickListener(v -> submitVideo());
            submitButton.setBackgroundResource(com.bravero.module.wemedia.R.drawable.shape_login_red_bg);
        }
    }

    final void submitVideo() {
        String title = titleEdit.getText().toString();
        String abstractText = abstractInput.getText().toString();
        String labels = labelText.getText().toString();
        String contactWay = contactEdit.getText().toString();
        String location = locationEdit.getText().toString();

        // bindToLifecycle ties the request to this activity's lifecycle, so the subscription ends
        // with the activity. The videoId sent here is 0 if the intent had no id.
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .editPaike(videoId, title, abstractText, labels, contactWay, location)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(VideoReeditModelMapper.getInstance())
                .subscribe(VideoReeditUpdateAction.create(this), VideoReeditErrorAction.getInstance());
    }

    static Boolean mapModel(ModelBase it) {
        return it != null;
    }

    static void onUpdateResult(VideoReeditActivity activity, ModelBase it) {
        // On success RESULT_OK goes back to the caller. The list page refreshes on its request
        // code whatever the result.
        if (it.getErrno().intValue() == 0) {
            ToastUtil.show("提交成功！");
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            // The page stays open with its fields intact, so the user can submit again.
            ToastUtil.show("提交失败！");
        }
    }

    /**
     * Distinct from the 10066 code the list page uses to open this activity.
     */
    private final static int VIDEO_TAG_REQUEST_CODE = 10055;

    EditText abstractInput;
    private LinearLayout clearLayout;
    private TextView contentNumText;

    EditText titleEdit;
    EditText contactEdit;
    EditText locationEdit;

    TextView labelText;
    private TextView submitButton;

    /**
     * 0 when the intent carried no video_id.
     */
    private int videoId;
}
