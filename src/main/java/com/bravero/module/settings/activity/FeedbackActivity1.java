/*
 * Runs a feedback screen where the user types a message, gives an e-mail address or phone number,
 * and attaches up to four pictures. Each of the three text fields reports to afterTextChanged,
 * which turns the submit button on only when content and at least one contact field are filled.
 * The picture grid reads localMediaList and localMediaExtraList by reference. Result code 189 from
 * the picture selector appends to both lists in step and refreshes the grid. submitFeedback checks
 * the input, turns each picked file into a string, signs and encrypts the fields, and sends them
 * on an io thread. The draft text is saved under one store key on back press, restored on create,
 * and cleared after a successful submit.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.Md5Utils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.logger.Logger2;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.wemedia.adapter.FullyGridLayoutManager;
import com.bravero.module.wemedia.adapter.PaiKeAdapter;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import common.utils.cache.AppConfigStore;
import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.net.endpoints.BaseEndpoint;
import common.utils.utils.ActivityUtil;
import common.utils.utils.JsonUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@ReportName(name = "意见反馈")
public class FeedbackActivity1 extends BaseActivity implements TextWatcher {
    /**
     * Style resource from the wemedia module, handed to the picture selector's theme() in
     * openPictureSelector.
     */
    private static final int pictureThemeStyle = com.bravero.module.wemedia.R.style.picture_default_style;
    private TextView tv_text_num;//输入文字的数量
    EditText et_content;
    private LinearLayout ll_content_clear;
    /**
     * Uris shown by PictureAdapter; any index at or past its size stands for the "add picture"
     * cell in that adapter and in openGallery.
     */
    private List<Uri> selectedImages = new ArrayList<>();/*选中的图片*/
    private TextView tv_submit_btn;
    /**
     * Reset to false at the start of every RESULT_OK result, then set true when at least one
     * picked file passes the 5 MB check, including a file later refused as a duplicate.
     */
    private boolean hasNewImage;
    /**
     * Stays null when the intent has no "category" extra; it is then put into the params map as
     * null and appended to the sign string as the text "null".
     */
    private String category;
    /**
     * Holds the grid refresh action built in onActivityResult; it is called right after it is
     * assigned.
     */
    private rx.functions.Action0 imageSubscription;

    PaiKeAdapter imageAdapter;
    private EditText et_mail, et_phone;
    private RecyclerView rv_add_picture;

    /**
     * Parallel to localMediaExtraList: both are appended together in onActivityResult and handed
     * to imageAdapter as the same instances, so the grid sees changes after notifyDataSetChanged.
     * Its size sets how many more pictures may be picked, and its paths are what submitFeedback
     * uploads.
     */
    CopyOnWriteArrayList<LocalMedia> localMediaList = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<LocalMediaExtra> localMediaExtraList = new CopyOnWriteArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);

        // A missing intent or extra leaves category null rather than failing.
        if (getIntent() != null) {
            category = getIntent().getStringExtra("category");
        }

        et_content = (EditText) findViewById(R.id.et_content);
        et_mail = (EditText) findViewById(R.id.et_mail);
        et_phone = (EditText) findViewById(R.id.et_phone);
        ll_content_clear = (LinearLayout) findViewById(R.id.ll_content_clear);
        tv_text_num = (TextView) findViewById(R.id.tv_content_num);
        rv_add_picture = (RecyclerView) findViewById(R.id.rv_add_picture);
        tv_submit_btn = (TextView) findViewById(R.id.tv_submit_btn);

        ll_content_clear.setOnClickListener(v -> {
            et_content.setText("");
        });
        // The counter shows the current length against 200, e.g. 15 characters show "15/200". The
        // clear button is INVISIBLE rather than GONE, so it keeps its space in the layout.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ll_content_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                tv_text_num.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Content, mail and phone edits all re-check the submit button. Content edits also go to
        // the anonymous watcher above.
        et_content.addTextChangedListener(this);
        et_mail.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);

        // The first loadContent result is used for the emptiness check and the cursor position;
        // setText reads the store a second time.
        String content = loadContent();
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(loadContent());
            et_content.setSelection(content.length());
        }

        setToolbarTitle(R.string.settings_item_feedback);

        setupPictureGrid();
    }

    /**
     * A zero resource id leaves the title from the layout unchanged. The back view always calls
     * onBackPressed, so leaving through the toolbar also saves the draft.
     */
    public void setToolbarTitle(int titleResId) {
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        if (titleResId != 0) {
            toolbar_title.setText(titleResId);
        }
        findViewById(R.id.layout_back).setOnClickListener(v -> onBackPressed());
    }

    private void setupPictureGrid() {
        // Pads every side of each cell by half of 8dp, e.g. 16px at density 2 gives 8px per side.
        // RecyclerView adds these offsets to those of the GridSpacingItemDecoration added further
        // down.
        rv_add_picture.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spacing = DensityUtils.dip2px(8.0F) / 2;
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });
        imageAdapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {
            @Override
            public void onAddPicClick() {
                // Request code 189 is the one onActivityResult handles. The limit is what is left
                // of four, e.g. with 1 picture already in the grid the selector allows up to 3
                // more. No earlier selection is passed in.
                openPictureSelector(PictureMimeType.ofImage(), PictureConfig.MULTIPLE, 189, 4 - localMediaList.size(), null);
            }

            @Override
            public void onRetryClick() {

            }

            @Override
            public void onPicDeleted() {

            }
        });
        // The adapter gets the same list instances that onActivityResult appends to, with a cap of
        // four pictures.
        imageAdapter.setMediaExtras(localMediaExtraList);
        imageAdapter.setLocalMediaList(localMediaList);
        imageAdapter.setMaxSelect(4);

        rv_add_picture.setHasFixedSize(true);
        rv_add_picture.setNestedScrollingEnabled(false);
        rv_add_picture.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7), false));
        // Three columns; the selector screen itself shows four per row (imageSpanCount).
        rv_add_picture.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv_add_picture.setAdapter(imageAdapter);
    }

    /**
     * mode is the media kind, type is single or multiple choice, requestCode comes back in
     * onActivityResult, maxSelected caps the pick, and local is the preselection (null here).
     */
    private void openPictureSelector(int mode, int type, int requestCode, int maxSelected, List<LocalMedia> local) {
        PictureSelector.create(FeedbackActivity1.this)
                .openGallery(mode)
                .theme(pictureThemeStyle)//主题样式
                .maxSelectNum(maxSelected)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(type)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(local)// 传入已选图片
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any edit of content, mail or phone. It uses untrimmed text, so content of only
     * spaces still turns the button on; submitFeedback then trims it and shows feedback_empty.
     * With the button off its click listener is removed, so taps do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String content = et_content.getText().toString();
        String mail = et_mail.getText().toString();
        String phone = et_phone.getText().toString();
        if (!TextUtils.isEmpty(content) && (!TextUtils.isEmpty(mail) || !TextUtils.isEmpty(phone))) {
            tv_submit_btn.setOnClickListener(l -> submitFeedback());
            tv_submit_btn.setBackgroundResource(R.drawable.shape_login_red_bg);
        } else {
            tv_submit_btn.setOnClickListener(null);
            tv_submit_btn.setBackgroundResource(R.drawable.shape_feedback_gray_bg);
        }
    }

    /**
     * Acts only for the add cell (position at or past selectedImages.size()). It starts a system
     * image chooser with request code 2 and shows a toast when no app can handle the pick.
     */
    private void openGallery(int position) {
        if (position >= selectedImages.size()) {
            Intent localIntent = new Intent(Intent.ACTION_PICK, null);
            localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(Intent.createChooser(localIntent, "选择图片"), 2);
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                ToastUtil.show("没有可以使用的相册");
            }
        }
    }

    /**
     * Checks run in order: empty content, then mail format only if mail is given, then phone
     * format only if phone is given. Each failure shows its own toast and returns before the
     * progress dialog appears.
     */
    final void submitFeedback() {
        String content = et_content.getText().toString().trim();
        String mail = et_mail.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.feedback_empty);
            return;
        }

        if (!TextUtils.isEmpty(mail) && !ActivityUtil.isEmail(mail)) {
            ToastUtil.show(R.string.feedback_mail_toast);
            return;
        }

        if (!TextUtils.isEmpty(phone) && !ActivityUtil.isPhoneNumber(phone)) {
            ToastUtil.show(R.string.feedback_phone_toast);
            return;
        }

        // The dialog is held only through a WeakReference, so both callbacks check get() for null
        // before dismissing.
        final WeakReference<ProgressDialog> dialog = new WeakReference<>(new ProgressDialog(this));
        dialog.get().setIndeterminate(true);
        dialog.get().setMessage("正在提交意见反馈...");
        dialog.get().setCancelable(false);
        dialog.get().show();

        List<String> bitmaps = new ArrayList<>();
        // The pictures picked in the grid (localMediaList) are sent. A file that cannot be opened or
        // decoded is skipped, so bitmaps may hold fewer entries than the grid.
        for (int i = 0; i < localMediaList.size(); i++) {
            try (InputStream in = this.getContentResolver().openInputStream(Uri.fromFile(new File(localMediaList.get(i).getPath())))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // Each decoded picture becomes a string via ActivityUtil.bitmapToString; the
                    // whole list is sent as one JSON array.
                    bitmaps.add(ActivityUtil.bitmapToString(bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("connectMail", mail);
            params.put("connectPhone", phone);
            params.put("category", category);
            StringBuilder sb = new StringBuilder();
            sb.append("content=").append(content).append("&")
                    .append("connectMail=").append(mail).append("&")
                    .append("connectPhone=").append(phone).append("&")
                    .append("category=").append(category).append("SIGN_SALT_PLACEHOLDER");
            String sign = Md5Utils.md5(sb.toString());
            // 签名取 MD5 结果的第 3 到第 9 位
            params.put("sign", !TextUtils.isEmpty(sign) ? sign.substring(3, 10) : "");
            // Only the "safeparams" and "safetoken" entries of the encrypted map are sent, next to
            // the JSON picture list.
            Map<String, String> token_params = BaseEndpoint.encrypt(params);
            // The request runs on an io thread, and results are handled on the Android main thread
            // so the callbacks can touch the dialog and finish the activity.
            ApiClientFactory.getApiOfType(7, SettingsApi.class)
                    .submitFeedback(JsonUtils.toJson(bitmaps),
                            token_params.get("safeparams"), token_params.get("safetoken"))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<Result>() {
                        @Override
                        public void onCompleted() {
                        }

                        // A network or parse failure closes the dialog and shows the generic
                        // net_error toast; the form and the draft stay as they were.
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
                                if (result.errno == 0) {
                                    ToastUtil.show(R.string.feedback_thks);
                                    saveContent("");
                                    finish();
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

    @Override
    public void onBackPressed() {
        String content = et_content.getText().toString();
        saveContent(content);
        super.onBackPressed();
    }

    /**
     * saveContent and loadContent share the "feedback_content" key; loadContent returns "" when
     * nothing is stored.
     */
    private void saveContent(String string) {
        AppConfigStore.getStore().putString("feedback_content", string);
    }

    private String loadContent() {
        return AppConfigStore.getStore().getString("feedback_content", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results and request codes other than 189 are skipped, but
        // super.onActivityResult runs in every case.
        if (resultCode == RESULT_OK) {
            hasNewImage = false;
            switch (requestCode) {
                case 189: {
                    // The limit is 5 × 1024² = 5,242,880 bytes; a file of exactly that length is
                    // accepted, and larger ones are dropped without a message.
                    int MAX_SIZE = 5;
                    CopyOnWriteArrayList<LocalMedia> tempImage = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(intent));

                    if (tempImage.size() > 0) {
                        for (int i = 0; i < tempImage.size(); i++) {
                            File file = new File(tempImage.get(i).getPath());
                            // 只接受不超过 MAX_SIZE MB 的图片
                            if (!(file.length() > MAX_SIZE * (Math.pow(1024, 2)))) {
                                Logger2.logWarningWithTag("image-----》", tempImage.get(i).getPath());
                                hasNewImage = true;
                                LocalMediaExtra mMediaExtra = new LocalMediaExtra();
                                mMediaExtra.setLocalMedia(tempImage.get(i));
                                // The duplicate test relies on LocalMediaExtra.equals against
                                // entries already in the grid; a duplicate only shows a toast and
                                // adds nothing.
                                if (!localMediaExtraList.contains(mMediaExtra)) {
                                    //判断该LocalMedia是否已缓存
                                    boolean isCache = false;
                                    // If MaterialUploadTask.imageList already has an entry with
                                    // the same path, that entry and its LocalMedia are added
                                    // instead of the new objects, and only the first match is
                                    // used. Otherwise the picked LocalMedia and its new wrapper
                                    // are added, so both lists grow by one either way.
                                    if (MaterialUploadTask.imageList.size() > 0) {
                                        for (int n = 0; n < MaterialUploadTask.imageList.size(); n++) {
                                            if (tempImage.get(i).getPath().equals(MaterialUploadTask.imageList.get(n).getLocalMedia().getPath())) {
                                                isCache = true;
                                                localMediaList.add(MaterialUploadTask.imageList.get(n).getLocalMedia());
                                                localMediaExtraList.add(MaterialUploadTask.imageList.get(n));
                                                break;
                                            }
                                        }
                                    }
                                    if (!isCache) {
                                        localMediaList.add(tempImage.get(i));
                                        localMediaExtraList.add(mMediaExtra);
                                    }
                                } else {
                                    ToastUtil.show("该图片已添加，不可重复添加同一张图片");
                                }
                            }
                        }
                    }
                    // 刷新图片列表的动作
                    imageSubscription = () -> {
                        imageAdapter.setMediaExtras(localMediaExtraList);
                        imageAdapter.setLocalMediaList(localMediaList);
                        imageAdapter.notifyDataSetChanged();
                    };
                    imageSubscription.call();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Shows selectedImages plus one add cell. The activity field is read by every method here, so
     * it must be set before the adapter is used.
     */
    class PictureAdapter extends RecyclerView.Adapter {
        FeedbackActivity1 activity;

        /**
         * Removes by index and redraws everything, so the click listeners bound per position are
         * rebuilt for the new order.
         */
        final void removePicture(int position) {
            activity.selectedImages.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_item_add_picture, null);
            return new PictureViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            // Past the last picture, the cell becomes the add button: no delete icon, a centred
            // plus icon and a dashed background.
            if (position >= activity.selectedImages.size()) {
                viewHolder.ivDeletePicture.setVisibility(View.GONE);
                viewHolder.ivAddPicture.setImageResource(R.drawable.icon_picture_add);
                viewHolder.ivAddPicture.setScaleType(ImageView.ScaleType.CENTER);
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_feedback_picture_dash);
            } else {
                viewHolder.ivDeletePicture.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(activity).load((Object) activity.selectedImages.get(position))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(viewHolder.ivAddPicture);
                viewHolder.ivAddPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_feedback_picture_stroke);
            }
            // Both listeners capture the position from this bind; notifyDataSetChanged after a
            // removal rebinds them with current indices.
            viewHolder.ivDeletePicture.setOnClickListener(v1 -> removePicture(position));
            viewHolder.itemView.setOnClickListener(v2 -> activity.openGallery(position));
        }

        @Override
        public int getItemCount() {
            // One extra slot for the add cell, capped at four: 0 pictures give 1 cell, 3 give 4 (3
            // pictures plus add), and 4 give 4 with no add cell.
            return Math.min(4, activity.selectedImages.size() + 1);
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAddPicture;
            ImageView ivDeletePicture;

            PictureViewHolder(View itemView) {
                super(itemView);
                ivAddPicture = (ImageView) itemView.findViewById(R.id.iv_add_picture);
                ivDeletePicture = (ImageView) itemView.findViewById(R.id.iv_delete_picture);
            }
        }
    }
}
