/*
 * A screen for writing a question with a title, body text and up to four pictures, then posting
 * it. The title and body are loaded from a preferences-backed draft on start and saved back when
 * the user presses back. Each picked image is turned into a file path and uploaded, and only on
 * success is its server URL added to imageUrls and its local Uri to pictureUris. The adapter
 * depends on those two lists staying index-aligned. Submitting needs a logged-in session and a
 * non-empty title and body, and sends the collected URLs as a JSON array string.
 */
package com.bravero.module.info.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.SettingsResources;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.bravero.router.UrlOpener;
import common.utils.cache.AppConfigStore;
import common.utils.cache.PrefsEditor;
import common.utils.model.ModelBase;
import common.utils.model.news.Result;
import common.utils.model.news.UploadImageResultInfo;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类描述：我要问政
 */
@ReportName(name = "我要问政")
public class AskGovActivity extends BaseActivity {
    /**
     * Local Uris of images that uploaded successfully, shown by the adapter; entry i is the same
     * picture as entry i of imageUrls, because both lists are appended in the same upload callback
     * and removed together.
     */
    private List<Uri> pictureUris = new ArrayList<>();
    /**
     * Server URLs returned by uploads, serialized into the submit request; may be empty, since
     * pictures are optional.
     */
    private List<String> imageUrls = new ArrayList<>();
    private EditText titleEditText;
    private LinearLayout clearContentView;
    private RecyclerView pictureRecyclerView;
    private TextView contentCountView;
    EditText contentEditText;
    private TextView submitView;
    private Context context;
    /**
     * Read from the "uid" intent extra and passed unchanged as the first argument of postPolitics.
     */
    private String uid;
    private PictureAdapter pictureAdapter;
    /**
     * One upload dialog built in initProgressDialog and reused for every image upload; it is
     * separate from the per-submit dialog.
     */
    private ProgressDialog progressDialog;
    private String imageUrl;
    private Bitmap bitmap;

    @Override
    protected void setContentView() {
        // Views must be looked up here before the listeners, the draft restore and
        // initRecyclerView below use them.
        setContentView(AppResources.LayoutRes.activity_ask_gov);
        context = this;
        titleEditText = (EditText) findViewById(AppResources.IdRes.et_title);
        contentEditText = (EditText) findViewById(AppResources.IdRes.et_content);
        clearContentView = (LinearLayout) findViewById(AppResources.IdRes.ll_content_clear);
        contentCountView = (TextView) findViewById(AppResources.IdRes.tv_content_num);
        submitView = (TextView) findViewById(AppResources.IdRes.tv_submit);
        submitView.setOnClickListener(v -> submit());
        pictureRecyclerView = (RecyclerView) findViewById(AppResources.IdRes.rv_add_picture);
        clearContentView.setOnClickListener(v -> contentEditText.setText(""));
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "abc" shows the clear button, sets the counter to "3/300" and turns the
                // submit background red; clearing the text hides the button (keeping its space)
                // and turns the background gray.
                clearContentView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                contentCountView.setText(s.length() + "/300");
                submitView.setBackgroundResource(s.length() > 0 ?
                        AppResources.DrawableRes.shape_ask_gov_submit_red_btn : AppResources.DrawableRes.shape_ask_gov_submit_gray_btn);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Restoring runs after the watchers are attached, so setText on saved content also fires
        // onTextChanged and brings the counter, clear button and submit colour up to date;
        // setSelection puts the cursor at the end.
        String savedTitle = getSavedTitle();
        String savedContent = getSavedContent();
        if (!TextUtils.isEmpty(savedTitle)) {
            titleEditText.setText(savedTitle);
            titleEditText.setSelection(savedTitle.length());
        }
        if (!TextUtils.isEmpty(savedContent)) {
            contentEditText.setText(savedContent);
            contentEditText.setSelection(savedContent.length());
        }

        uid = getIntent().getStringExtra("uid");
        String cname = getIntent().getStringExtra("cname");
        // The "cname" extra becomes the toolbar title when it is non-empty.
        setToolbarTitle(cname);
        initRecyclerView();
        initProgressDialog();
    }

    /**
     * Falls back to the default title string for a null or empty source, and routes the toolbar
     * back arrow through onBackPressed so it saves the draft exactly like the hardware back key.
     */
    public void setToolbarTitle(String source){
        TextView tvTitle = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        if(!TextUtils.isEmpty(source)){
            tvTitle.setText(source);
        }else{
            tvTitle.setText(AppResources.StringRes.online_ask_gov_title);
        }

        View btnBack = findViewById(AppResources.IdRes.layout_back);
        btnBack.setOnClickListener(v -> onBackPressed());
    }

    private void initRecyclerView() {
        pictureRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Half of 8dp on every side, so two neighbouring cells end up 8dp apart (4 + 4)
                // while outer edges get 4dp.
                int margin = DensityUtils.dipToPx(8f) / 2;
                outRect.set(margin, margin, margin, margin);
            }
        });
        pictureAdapter = new PictureAdapter();
        pictureRecyclerView.setAdapter(pictureAdapter);
    }

    private void openImagePicker(int position) {
        // Only the trailing add cell (position equal to pictureUris.size()) opens the picker;
        // tapping an existing picture does nothing.
        if (position >= pictureUris.size()) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                // Request code 2; the result arrives in onActivityResult, and a device with no
                // gallery app gets a toast instead of a crash.
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show("没有可以使用的相册");
            }
        }
    }

    final void submit() {
        if (UserSession.isLoggedOut()) {
            // A logged-out user is sent to the login route with request code 101 and nothing is
            // posted; submit has to be tapped again afterwards.
            UrlOpener.open(this, 101, "settings", "login", null);
        } else {
            String title = titleEditText.getText().toString();
            String content = contentEditText.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show(AppResources.StringRes.feedback_title_empty);
            } else if (TextUtils.isEmpty(content)) {
                ToastUtil.show(AppResources.StringRes.feedback_empty);
            } else {
                // A fresh dialog for each submission, kept apart from the upload progressDialog.
                final WeakReference<ProgressDialog> dialog = new WeakReference<>(new ProgressDialog(this));
                dialog.get().setIndeterminate(true);
                dialog.get().setMessage("正在提交问政...");
                dialog.get().setCancelable(false);
                dialog.get().show();
                // The image URLs are sent as one JSON array string, e.g. ["u1","u2"], or "[]" when
                // no picture was added.
                com.google.gson.JsonArray array = new com.google.gson.JsonArray();
                for (int i = 0; i < imageUrls.size(); i++) {
                    array.add(imageUrls.get(i));
                }
                // The request runs on the io scheduler and delivers on the main thread;
                // RxLifecycle's bindToLifecycle ends the subscription with the activity's
                // lifecycle.
                ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                        .postPolitics(uid, content, title, array.toString())
                        .subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<Result>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (dialog.get() != null) {
                                    dialog.get().dismiss();
                                }
                                ToastUtil.show(AppResources.StringRes.net_error);
                            }

                            @Override
                            public void onNext(Result result) {
                                if (result != null) {
                                    if (dialog.get() != null) {
                                        dialog.get().dismiss();
                                    }
                                    // On errno 0 the draft is overwritten with empty strings so
                                    // the next visit starts blank; finish() skips onBackPressed,
                                    // so the typed text is not saved again.
                                    if (result.errno == 0) {
                                        ToastUtil.show(AppResources.StringRes.online_ask_gov_thks);
                                        saveDraft("", "");
                                        finish();
                                    } else if (result.errno == 4009) {
                                        // the user has to authenticate before asking
                                        showAuthenticationDialog();
                                    } else {
                                        // Any other error code shows the server's own message, and
                                        // the screen stays open so the user can retry.
                                        ToastUtil.show(result.getErrmsg());
                                    }
                                } else {
                                    if (dialog.get() != null) {
                                        dialog.get().dismiss();
                                    }
                                    ToastUtil.show(AppResources.StringRes.net_error);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The confirm button opens the phone-register route with request code 99 and an invoke tag of
     * 275; cancel passes a null listener.
     */
    private void showAuthenticationDialog(){
        DialogUtils.showTwoButtonDialog(this, getString(AppResources.StringRes.real_name_authentication_title),
                getString(AppResources.StringRes.online_ask_gov_bind_phone), getString(AppResources.StringRes.dialog_button_authenticate),
                v -> {
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_INVOKE_TAG", 275);
                    UrlOpener.open(this, 99, "settings", "PhoneRegister", args);
                }, getString(AppResources.StringRes.dialog_button_cancel), null);
    }

    @Override
    public void onBackPressed() {
        // Saved even when empty, so clearing the fields and leaving also wipes an older draft.
        String title = titleEditText.getText().toString();
        String content = contentEditText.getText().toString();
        saveDraft(title, content);
        super.onBackPressed();
    }

    /**
     * Both keys are always written together; an empty string acts as "no draft", because the
     * restore code skips empty values.
     */
    private void saveDraft(String title, String content) {
        PrefsEditor speditor = AppConfigStore.getStore();
        speditor.putString("askgov_title", title);
        speditor.putString("askgov_content", content);

    }

    private String getSavedTitle() {
        // An empty default means no saved title, so setContentView leaves the field untouched.
        return AppConfigStore.getStore().getString("askgov_title", "");
    }

    private String getSavedContent() {
        return AppConfigStore.getStore().getString("askgov_content", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        // Only the returned data and its Uri are checked here; req and res are just passed on to
        // super.
        if (data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // Asks the content provider for the DATA column to turn a gallery Uri into a
            // filesystem path the upload can read.
            Cursor cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    null);
            String path;
            if (cursor == null) {
                path = uri.toString();
                if (path.startsWith("file://")) {
                    path = path.substring(7);
                }
            } else {
                // The finally block closes the cursor on every path; an empty cursor yields a null
                // path, which is rejected below.
                try {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.moveToFirst() ? cursor.getString(index) : null;
                } finally {
                    cursor.close();
                }
            }
            if (path == null) {
                ToastUtil.show(SettingsResources.StringRes.comment_image_error);
                return;
            }
            uploadImage(path, uri);
        }
        super.onActivityResult(req, res, data);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // A horizontal style set to indeterminate later, with the number and percent formats
        // nulled, so the bar animates without showing any figures.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressNumberFormat(null);
        // pressing back during an upload asks whether to abort it
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Reacting only to ACTION_UP opens the abort prompt once per back press, and returning
            // true consumes the key so the dialog itself stays open.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                DialogUtils.showTwoButtonDialog(this, null,
                        getString(WemediaResources.StringRes.dialog_content_live_abort),
                        getString(WemediaResources.StringRes.dialog_btn_live_abort), v -> {
                            dialog.dismiss();
                            // Confirming the abort resets MaterialUploadTask and closes the whole
                            // screen, not only the dialog.
                            MaterialUploadTask.getInstance().reset();
                            finish();
                        },
                        getString(WemediaResources.StringRes.dialog_button_cancel), null);
                return true;
            }
            return false;
        });
    }

    private void uploadImage(String path, Uri uri) {
        File file = new File(path);
        // The limit is 5 × 1024² = 5,242,880 bytes; a larger file shows a toast and closes the
        // whole screen. A missing file reports length 0 and goes on to upload.
        if (file.length() > 5 * Math.pow(1024, 2)) {
            BTimeUtils.ToastHelper.show("上传图片最大5MB");
            finish();
        } else {
            progressDialog.setMessage(getString(WemediaResources.StringRes.image_uploading));
            progressDialog.setProgressPercentFormat(null);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            // The MIME type is guessed from the file name, and the file is sent as the multipart
            // field "upfile".
            final RequestBody requestBody = RequestBody.create(MediaType.parse(ActivityUtil.getMimeType(file.getName())), file);
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upfile", file.getName(), requestBody);
            // bindUntilEvent(DESTROY) drops the upload's callbacks once the activity is destroyed.
            ApiClientFactory.getApiOfType(7, SettingsApi.class).uploadImage(fileBody)
                    .subscribeOn(rx.schedulers.Schedulers.io()).compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<ModelBase<UploadImageResultInfo>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    ToastUtil.show(SettingsResources.StringRes.comment_image_error);
                }

                @Override
                public void onNext(ModelBase<UploadImageResultInfo> modelBase) {
                    progressDialog.dismiss();
                    // This is the only place either list grows, and both grow in the same step,
                    // which keeps the index pairing that removePicture depends on.
                    imageUrl = modelBase.getData().getImgurl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageUrls.add(imageUrl);
                        bitmap = null;
                        pictureAdapter.addPicture(uri);
                    } else {
                        ToastUtil.show(SettingsResources.StringRes.comment_image_error);
                    }
                }
            });
        }
    }

    /**
     * Binds pictureUris to the grid and adds one trailing add cell while fewer than four pictures
     * are present.
     */
    class PictureAdapter extends RecyclerView.Adapter {
        private PictureAdapter() {
        }

        private void addPicture(Uri uri) {
            pictureUris.add(uri);
            // A full rebind also refreshes the positions captured by the click listeners in
            // onBindViewHolder.
            notifyDataSetChanged();
        }

        private void removePicture(int position) {
            // The same index is removed from both lists so URL i still belongs to picture i after
            // deletion.
            pictureUris.remove(position);
            imageUrls.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root layout params from the item XML are not
            // applied.
            View view = LayoutInflater.from(AskGovActivity.this).inflate(AppResources.LayoutRes.layout_item_add_picture, null);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            // Any position past the last picture is the add cell: no delete icon, a centered plus
            // icon and a dashed background.
            if (position >= pictureUris.size()) {
                pictureViewHolder.ivDeletePicture.setVisibility(View.GONE);
                pictureViewHolder.ivAddPicture.setImageResource(AppResources.DrawableRes.icon_picture_add);
                pictureViewHolder.ivAddPicture.setScaleType(ImageView.ScaleType.CENTER);
                pictureViewHolder.itemView.setBackgroundResource(AppResources.DrawableRes.bg_feedback_picture_dash);
            } else {
                pictureViewHolder.ivDeletePicture.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(AskGovActivity.this).load((Object) pictureUris.get(position))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(pictureViewHolder.ivAddPicture);
                pictureViewHolder.ivAddPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pictureViewHolder.itemView.setBackgroundResource(AppResources.DrawableRes.bg_feedback_picture_stroke);
            }
            // Both listeners capture the position at bind time; the full rebind after each add or
            // remove keeps those positions current.
            pictureViewHolder.ivDeletePicture.setOnClickListener(v -> removePicture(position));
            pictureViewHolder.itemView.setOnClickListener(v -> openImagePicker(position));
        }

        @Override
        public int getItemCount() {
            // Worked cases: 0 pictures gives 1 cell (add); 3 gives 4 with the add cell at position
            // 3; 4 gives 4 pictures and no add cell, which caps the total at four.
            return Math.min(4, pictureUris.size() + 1);
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAddPicture;
            ImageView ivDeletePicture;

            PictureViewHolder(View itemView) {
                super(itemView);
                ivAddPicture = (ImageView) itemView.findViewById(AppResources.IdRes.iv_add_picture);
                ivDeletePicture = (ImageView) itemView.findViewById(AppResources.IdRes.iv_delete_picture);
            }
        }
    }
}
