/*
 * Collects feedback text, an optional mail address or phone number and up to four pictures, then
 * posts them to the settings API. A picture travels from a click on the adapter's add tile to
 * openImagePicker, then onActivityResult resolves a file path, and uploadImage sends the file. On
 * success the returned URL and the picked Uri are appended to two lists that stay index-aligned.
 * afterTextChanged wires the submit button only while content and at least one contact field are
 * filled, and submitFeedback then validates, signs and encrypts the fields and sends them with the
 * URL list as JSON. Typed text is saved as a draft on back and cleared after a successful submit.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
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

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.Md5Utils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.bumptech.glide.Glide;

import common.utils.cache.AppConfigStore;
import common.utils.model.ModelBase;
import common.utils.model.news.Result;
import common.utils.model.news.UploadImageResultInfo;
import common.utils.net.ApiClientFactory;
import common.utils.net.endpoints.BaseEndpoint;
import common.utils.utils.ActivityUtil;
import common.utils.utils.JsonUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.base.BaseActivity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ReportName(name = "意见反馈")
public class FeedbackActivity extends BaseActivity implements TextWatcher {


    /**
     * URL from the most recent successful image upload, written in uploadImage's onNext before it
     * is appended to uploadedUrls.
     */
    private String imageUrl;
    private Bitmap pendingBitmap;
    /**
     * Created once in initProgressDialog and reused for every image upload; its key listener lets
     * the user abort an upload and leave the screen.
     */
    private ProgressDialog progressDialog;
    /**
     * The running image upload, kept so the abort action in the progress dialog can unsubscribe
     * it.
     */
    private Subscription uploadSubscription;
    /**
     * Uris of successfully uploaded pictures in display order; entry i belongs to the same picture
     * as uploadedUrls entry i, and the adapter reads this list directly.
     */
    private List<Uri> selectedUris = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    EditText contentInput;
    private EditText mailInput;
    private EditText phoneInput;
    private LinearLayout clearContentLayout;
    private TextView contentCountView;
    private TextView submitButton;
    private RecyclerView pictureList;
    /**
     * Replaced by the "category" intent extra in setContentView, which is null when the extra is
     * absent, and sent both as a field and inside the signed string.
     */
    private String category = "";

    /**
     * Shows one tile per picked picture plus a trailing add tile, and routes deletes and clicks
     * back to the activity.
     */
    class PictureAdapter extends RecyclerView.Adapter {

        class PictureViewHolder extends RecyclerView.ViewHolder {

            ImageView ivAddPicture;
            ImageView ivDeletePicture;

            PictureViewHolder(View itemView) {
                super(itemView);
                ivAddPicture = (ImageView) itemView.findViewById(R.id.iv_add_picture);
                ivDeletePicture = (ImageView) itemView.findViewById(R.id.iv_delete_picture);
            }
        }

        private PictureAdapter() {
        }

        /**
         * Called only after an upload succeeded and its URL was appended, so both lists grow
         * together.
         */
        private void addPicture(Uri uri) {
            selectedUris.add(uri);
            notifyDataSetChanged();
        }

        /**
         * Removes the same index from both lists so the URLs sent on submit match the pictures
         * still shown; the full refresh rebinds every tile so the positions captured by the click
         * lambdas stay current.
         */
        private void removePicture(int position) {
            selectedUris.remove(position);
            uploadedUrls.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FeedbackActivity.this)
                    .inflate(R.layout.layout_item_add_picture, null);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            // Positions at or beyond the picture count are the add tile; with two pictures,
            // position 2 is the add tile and its delete icon is hidden, so only real pictures can
            // be removed.
            if (position >= selectedUris.size()) {
                pictureViewHolder.ivDeletePicture.setVisibility(View.GONE);
                pictureViewHolder.ivAddPicture.setImageResource(R.drawable.icon_picture_add);
                pictureViewHolder.ivAddPicture.setScaleType(ImageView.ScaleType.CENTER);
                pictureViewHolder.itemView.setBackgroundResource(R.drawable.bg_feedback_picture_dash);
            } else {
                pictureViewHolder.ivDeletePicture.setVisibility(View.VISIBLE);
                Glide.with(FeedbackActivity.this)
                        .load((Object) selectedUris.get(position))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(pictureViewHolder.ivAddPicture);
                pictureViewHolder.ivAddPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pictureViewHolder.itemView.setBackgroundResource(R.drawable.bg_feedback_picture_stroke);
            }
            pictureViewHolder.ivDeletePicture.setOnClickListener(v -> removePicture(position));
            // Every tile forwards clicks, but openImagePicker acts only for the add tile's
            // position, so tapping a picture does nothing.
            pictureViewHolder.itemView.setOnClickListener(v -> openImagePicker(position));
        }

        @Override
        public int getItemCount() {
            // Caps the tiles at four: 0 pictures give 1 tile (add only), 3 give 4 (3 + add), and 4
            // give 4 with no add tile, which stops further picking.
            return Math.min(4, selectedUris.size() + 1);
        }
    }

    /**
     * Finds the views, registers the watchers and only then restores the draft, so the restored
     * text already updates the counter, clear button and submit state.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);

        if (getIntent() != null) {
            category = getIntent().getStringExtra("category");
        }

        contentInput = (EditText) findViewById(R.id.et_content);
        mailInput = (EditText) findViewById(R.id.et_mail);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        clearContentLayout = (LinearLayout) findViewById(R.id.ll_content_clear);
        contentCountView = (TextView) findViewById(R.id.tv_content_num);
        pictureList = (RecyclerView) findViewById(R.id.rv_add_picture);
        submitButton = (TextView) findViewById(R.id.tv_submit_btn);

        clearContentLayout.setOnClickListener(v -> contentInput.setText(""));
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button and the "n/200" counter follow the raw length; nothing in this
                // watcher enforces the 200 limit.
                clearContentLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                contentCountView.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The content, mail and phone fields use the activity's watcher, so the submit state is
        // re-evaluated on their edits.
        contentInput.addTextChangedListener(this);
        mailInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);

        // Restores the unsent draft saved by onBackPressed or uploadImage; the cursor is moved to
        // the end of the restored text.
        String content = loadSavedContent();
        if (!TextUtils.isEmpty(content)) {
            contentInput.setText(loadSavedContent());
            contentInput.setSelection(content.length());
        }

        setToolbarTitle(R.string.settings_item_feedback);

        initPictureList();

        initProgressDialog();
    }

    /**
     * A resId of 0 keeps whatever title the layout has; the back control goes through
     * onBackPressed so the draft is saved there too.
     */
    public void setToolbarTitle(int resId) {
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        if (resId != 0) {
            toolbar_title.setText(resId);
        }
        findViewById(R.id.layout_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void initPictureList() {
        pictureList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each side gets half of 8dp, so adjacent tiles end up a full 8dp apart.
                int split = DensityUtils.dpToPx(8.0F) / 2;
                outRect.set(split, split, split, split);
            }
        });
        pictureAdapter = new PictureAdapter();
        pictureList.setAdapter(pictureAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for edits in any of the three fields and rechecks all of them: content "hi" with an
     * empty mail and phone "123" enables submit, while content alone does not. The check uses
     * untrimmed text, so whitespace-only content enables the button and is rejected later in
     * submitFeedback.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String content = contentInput.getText().toString();
        String mail = mailInput.getText().toString();
        String phone = phoneInput.getText().toString();
        if (!TextUtils.isEmpty(content) && (!TextUtils.isEmpty(mail) || !TextUtils.isEmpty(phone))) {
            submitButton.setOnClickListener(v -> {
                submitFeedback();
            });
            submitButton.setBackgroundResource(R.drawable.shape_login_red_bg);
        } else {
            submitButton.setOnClickListener(null);
            submitButton.setBackgroundResource(R.drawable.shape_feedback_gray_bg);
        }
    }

    /**
     * Only the add tile opens the system picker, through a chooser with request code 2; a device
     * with no gallery app gets a toast instead of a crash.
     */
    private void openImagePicker(int position) {
        if (position >= selectedUris.size()) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
            photoPickerIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(Intent.createChooser(photoPickerIntent,
                        "选择图片"), 2);
            } catch (ActivityNotFoundException ex) {
                ToastUtil.show("没有可以使用的相册");
            }
        }
    }


    /**
     * Server URLs of the uploaded pictures, serialized to a JSON array as the first argument of
     * the submit call.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Checks trimmed content first, then validates mail and phone only when each is non-empty, so
     * one valid contact is enough and an empty one is never checked.
     */
    final void submitFeedback() {
        String content = contentInput.getText().toString().trim();
        String mail = mailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.feedback_empty);
            return;
        }
        if (!TextUtils.isEmpty(mail) && !ActivityUtil.isEmail(mail)) {
            ToastUtil.show(R.string.feedback_mail_toast);
            return;
        }
        if (!TextUtils.isEmpty(phone) && !ActivityUtil.isPhone(phone)) {
            ToastUtil.show(R.string.feedback_phone_toast);
            return;
        }
        // The dialog cannot be cancelled by the user; it is dismissed in onError, or in onNext
        // when a non-null result arrives.
        final WeakReference<ProgressDialog> dialog = new WeakReference<>(new ProgressDialog(this));
        dialog.get().setIndeterminate(true);
        dialog.get().setMessage("正在提交意见反馈...");
        dialog.get().setCancelable(false);
        dialog.get().show();
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < selectedUris.size(); i++) {
            try (InputStream in = getContentResolver().openInputStream(selectedUris.get(i))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    fileList.add(ActivityUtil.encodeBitmap(bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // All four fields go in as plain strings before encryption, and empty mail or phone
            // values are still sent.
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("connectMail", mail);
            map.put("connectPhone", phone);
            map.put("category", category);
            // request signature: part of the md5 of the joined parameters plus a salt
            StringBuilder sb = new StringBuilder();
            sb.append("content=").append(content).append("&")
                    .append("connectMail=").append(mail).append("&")
                    .append("connectPhone=").append(phone).append("&")
                    .append("category=").append(category)
                    .append("<SIGN_SALT>");
            // The sign is seven characters, indexes 3 through 9 of the digest; for a digest
            // starting "0123456789ab" it would be "3456789", and an empty digest yields an empty
            // sign.
            String md5 = Md5Utils.md5(sb.toString());
            map.put("sign", !TextUtils.isEmpty(md5) ? md5.substring(3, 10) : "");

            // The parameter map is sent only in encrypted form, as the "safeparams" and
            // "safetoken" values read from the returned map.
            Map<String, String> encryptMap = BaseEndpoint.encrypt(map);


            ApiClientFactory.getApiOfType(7, SettingsApi.class)
                    .submitFeedback(JsonUtils.toJson(uploadedUrls), encryptMap.get("safeparams"),
                                                            encryptMap.get("safetoken"))
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Result>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (dialog.get() != null) {
                                dialog.get().dismiss();
                            }

                            ToastUtil.show(R.string.net_error);
                        }

                        @Override
                        public void onNext(Result result) {
                            if (result != null) {
                                if (dialog.get() != null) {
                                    dialog.get().dismiss();
                                }
                                // An errno of 0 thanks the user, clears the saved draft and closes
                                // the screen; any other errno shows the server's message and
                                // leaves the form as it is for another try.
                                if (result.errno == 0) {
                                    ToastUtil.show(R.string.feedback_thks);
                                    saveContent("");
                                    FeedbackActivity.this.finish();
                                } else {
                                    ToastUtil.show(result.getErrmsg());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the untrimmed current text before leaving, so an emptied field also overwrites any
     * older draft.
     */
    @Override
    public void onBackPressed() {
        String content = contentInput.getText().toString();
        saveContent(content);
        super.onBackPressed();
    }

    private void saveContent(String content) {
        // Draft storage is a single key, "feedback_content", and the empty string stands for no
        // draft.
        AppConfigStore.getStore().putString("feedback_content", content);
    }

    private String loadSavedContent() {
        return AppConfigStore.getStore().getString("feedback_content", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns the picked Uri into a file path and hands it to uploadImage; a cancelled pick delivers
     * no data and falls straight through to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Uri imageUri = data.getData();
            if (imageUri == null) {
                return;
            }

            Cursor cursor = getContentResolver().query(imageUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            String srcUrl;
            if (cursor == null) {
                srcUrl = imageUri.toString();
                if (srcUrl.startsWith("file://")) {
                    srcUrl = srcUrl.substring(7);
                }
            } else {
                try {
                    int columnIndex = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // A missing column or an empty cursor leaves the path null, which is reported
                    // as an image error below.
                    srcUrl = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                } finally {
                    cursor.close();
                }
            }
            if (srcUrl == null) {
                ToastUtil.show(R.string.comment_image_error);
                return;
            }

            uploadImage(srcUrl, imageUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(FeedbackActivity.this);
        // Horizontal style with the number and percent texts cleared, so only the message shows
        // while uploadImage runs it indeterminately.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // releasing the back key while uploading asks before aborting
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                DialogUtils.showTwoButtonDialog(FeedbackActivity.this, null,
                        getString(com.bravero.module.wemedia.R.string.dialog_content_live_abort),
                        getString(com.bravero.module.wemedia.R.string.dialog_btn_live_abort),
                        v -> {
                            // Confirming the abort dismisses the dialog, cancels the shared
                            // material upload task, drops this screen's upload subscription and
                            // closes the activity.
                            dialog.dismiss();
                            MaterialUploadTask.getInstance().cancel();
                            if (uploadSubscription != null) {
                                uploadSubscription.unsubscribe();
                            }
                            finish();
                        },
                        getString(com.bravero.module.wemedia.R.string.dialog_button_cancel), null);
                // Returning true consumes the back key so the dialog stays up until the user
                // answers the confirmation.
                return true;
            }
            return false;
        });
    }

    private void uploadImage(final String srcUrl, final Uri uri) {
        final File file = new File(srcUrl);
        // Limit is 5 × 1024² = 5,242,880 bytes; a larger file closes the whole screen, not just
        // the picker, and the typed text is kept as the draft, as on back.
        if (file.length() > 5 * Math.pow(1024.0, 2)) {
            BTimeUtils.VersionCompat.showMessage("上传图片最大5MB");
            saveContent(contentInput.getText().toString());
            FeedbackActivity.this.finish();
            return;
        }

        progressDialog.setMessage(getString(com.bravero.module.wemedia.R.string.image_uploading));
        progressDialog.setProgressPercentFormat(null);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        // The MIME type comes from the file name, and the file is sent as the multipart field
        // "upfile" under its own name.
        final String mimeType = ActivityUtil.getMimeType(file.getName());

        RequestBody filePartContent = RequestBody.create(MediaType.parse(mimeType), file);
        MultipartBody.Part filePartBody = MultipartBody.Part.createFormData("upfile", file.getName(), filePartContent);

        // Subscribed without lifecycle binding and stored so the progress dialog's abort action
        // can stop it.
        uploadSubscription = ApiClientFactory.getApiOfType(7, SettingsApi.class)
                .uploadImage(filePartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UploadImageResultInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtil.show(R.string.comment_image_error);
                    }

                    @Override
                    public void onNext(ModelBase<UploadImageResultInfo> feedImageUploadResponse) {
                        progressDialog.dismiss();
                        // The response data is read without a null check; an empty URL shows the
                        // image error and adds no picture.
                        imageUrl = feedImageUploadResponse.getData().getImgurl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // The URL is appended before the Uri so both lists gain their entries
                            // at the same index.
                            uploadedUrls.add(imageUrl);
                            pendingBitmap = null;
                            pictureAdapter.addPicture(uri);
                        } else {
                            ToastUtil.show(R.string.comment_image_error);
                        }
                    }
                });
    }
}
