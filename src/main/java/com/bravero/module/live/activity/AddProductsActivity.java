/*
 * Collects a product's name, price, link and one cover image, then sends them through the live
 * API's editProduct call together with the product id from the launch intent. Intent extras
 * prefill the form. The three text fields and the image grid feed updateSubmitButton, which
 * enables the confirm button only when every field is filled and at least one image entry exists.
 * Picked images pass a 5 MB size check, reuse matching entries from MaterialUploadTask.imageList
 * by path, and reach the grid adapter through the callback field, which handleNetworkThenProceed
 * runs either directly or after a mobile-network prompt. The activity is registered on QEventBus
 * from setContentView until onDestroy, which also dismisses the prompt and unsubscribes the
 * pending request.
 */
package com.bravero.module.live.activity;

import com.bravero.annotation.RouterExport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.logger.Logger2;
import com.bravero.module.live.LiveResources;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.adapter.FullyGridLayoutManager;
import com.bravero.module.wemedia.adapter.PaiKeAdapter;
import com.bravero.module.wemedia.model.LocalMediaExtra;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import common.utils.eventbus.QEventBus;
import common.utils.net.ApiClientFactory;
import common.utils.utils.dialog.AlertDialog2;
import common.utils.widget.base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@RouterExport
public class AddProductsActivity extends BaseActivity implements TextWatcher {
    private static final int themeStyle = LiveResources.style.picture_default_style;
    EditText productNameEdit;
    EditText productPriceEdit;
    EditText productLinkEdit;
    /**
     * Grid adapter for mediaExtras and localMediaList; whenever those fields are reassigned, as
     * after a successful add, the new lists are passed to it again.
     */
    PaiKeAdapter adapter;
    private TextView confirmButton;
    // choose image
    CopyOnWriteArrayList<LocalMediaExtra> mediaExtras = new CopyOnWriteArrayList<>(); // 图片对象
    CopyOnWriteArrayList<LocalMedia> localMediaList = new CopyOnWriteArrayList<>(); // 选择的图片
    /**
     * Set in onActivityResult when at least one picked image passes the size check;
     * handleNetworkThenProceed receives it to decide whether the mobile-network prompt applies.
     */
    boolean imageSelected = false;
    private AlertDialog2 mobileNetDialog;
    private String title;
    private String coverImage;
    /**
     * Empty for a new product; when present, a successful request closes the screen instead of
     * clearing the form.
     */
    private String productId;
    private String productPrice;
    private String productLink;
    private String pageTitle;
    private String saleType = "liveSales";
    /**
     * Deferred grid refresh built by onActivityResult and run by handleNetworkThenProceed or the
     * mobile-network dialog's continue button; null until the first pick.
     */
    Action0 callback;
    /**
     * Kept so onDestroy can unsubscribe and stop the request's result from being delivered after
     * the screen is gone.
     */
    private Subscription addProductSubscription;

    @Override
    protected void setContentView() {
        setContentView(LiveResources.layout.activity_add_products);

        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        if (null != getIntent()) {
            title = getIntent().getStringExtra("title");
            coverImage = getIntent().getStringExtra("img");
            productId = getIntent().getStringExtra("product_id");
            productPrice = getIntent().getStringExtra("price");
            productLink = getIntent().getStringExtra("link");
            pageTitle = getIntent().getStringExtra("pageTitle");
        }

        // Registering here lets onEventMainThread receive MaterialUploadTask.MediaType posts until
        // onDestroy unregisters.
        QEventBus.getEventBus().register(this);

        initViews();
    }

    private void initViews() {
        findViewById(LiveResources.id.layout_back).setOnClickListener(v -> finish());
        TextView textView_productName = (TextView) findViewById(LiveResources.id.tv_title_product_name);
        TextView textView_productPic = (TextView) findViewById(LiveResources.id.tv_upload_product_pic);
        TextView textView_productPrice = (TextView) findViewById(LiveResources.id.tv_product_price);
        TextView textView_product_link = (TextView) findViewById(LiveResources.id.tv_product_link);

        textView_productName.setText(Html.fromHtml(getString(LiveResources.string.html_product_name)));
        textView_productPic.setText(Html.fromHtml(getString(LiveResources.string.html_product_pic)));
        textView_productPrice.setText(Html.fromHtml(getString(LiveResources.string.html_product_price)));
        textView_product_link.setText(Html.fromHtml(getString(LiveResources.string.html_product_link)));

        productNameEdit = findViewById(LiveResources.id.et_product_name);
        productPriceEdit = findViewById(LiveResources.id.et_product_price);
        productLinkEdit = findViewById(LiveResources.id.et_product_link);
        confirmButton = (TextView) findViewById(LiveResources.id.tv_confirm_add);
        TextView pTitle = findViewById(LiveResources.id.tv_add_products_title);
        // A non-empty pageTitle replaces the heading and switches the confirm text to the commit
        // label; otherwise the add-products heading is used.
        if (!TextUtils.isEmpty(pageTitle)) {
            pTitle.setText(pageTitle);
            confirmButton.setText(getResources().getString(LiveResources.string.commit_btn_txt));
        } else {
            pTitle.setText(getResources().getString(LiveResources.string.add_products));
        }

        // setOnClickListener also makes the view clickable, so the later updateSubmitButton call
        // is what sets the real enabled state.
        confirmButton.setOnClickListener(v -> submit());

        // The activity's own afterTextChanged recomputes the button state on every edit of these
        // three fields.
        productNameEdit.addTextChangedListener(this);
        productPriceEdit.addTextChangedListener(this);
        productLinkEdit.addTextChangedListener(this);

        RecyclerView recyclerViewImage = (RecyclerView) findViewById(WemediaResources.id.recyclerViewImage);

        adapter = new PaiKeAdapter(this, new PaiKeAdapter.PicActionListener() {

            @Override
            public void onAddPicClick() {
                // The limit is 1 minus the images already held: with no image, 1 − 0 = 1; with one
                // already held, 0 is passed.
                try {
                    // 多选模式(2)，请求码 189，最多一张图片
                    openPictureSelector(PictureMimeType.ofImage(), 2,
                            189, 1 - localMediaList.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPicDeleted() {
            }

            @Override
            public void onRetryClick() {
                // Returns entries with status 3 to status 0 and redraws the grid; see
                // resetUploadStatus.
                resetUploadStatus();
            }
        }, saleType);

        // A cover URL from the intent becomes an entry with status 2 whose id is that same URL, so
        // submit finds a non-empty id at index 0 and sends the URL as it is.
        if (!TextUtils.isEmpty(coverImage)) {
            LocalMediaExtra localMediaExtra = new LocalMediaExtra();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(coverImage);
            localMediaExtra.setLocalMedia(localMedia);
            localMediaExtra.setStatus(2);
            localMediaExtra.setId(coverImage);
            localMediaList.add(localMedia);
            mediaExtras.add(localMediaExtra);

        }
        adapter.setMediaExtras(mediaExtras);
        adapter.setLocalMediaList(localMediaList);
        // One image at most, matching the 1 − size limit used in onAddPicClick.
        adapter.setMaxSelect(1);
        recyclerViewImage.setHasFixedSize(true);
        recyclerViewImage.setNestedScrollingEnabled(false);
        recyclerViewImage.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 7f), false));
        recyclerViewImage.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewImage.setAdapter(adapter);

        // The price filter is bound only after these setText calls, so a prefilled price is not
        // rewritten by it; the activity's own watcher still fires for each field.
        if (!TextUtils.isEmpty(title)) {
            productNameEdit.setText(title);
        }

        if (!TextUtils.isEmpty(productPrice)) {
            productPriceEdit.setText(productPrice);
        }

        if (!TextUtils.isEmpty(productLink)) {
            productLinkEdit.setText(productLink);
        }
        // Needed when nothing was prefilled, because then no text watcher fired.
        updateSubmitButton();
        bindPriceWatcher();

    }

    /**
     * Adds a second watcher to the price field that rewrites input in place. Each setText here
     * re-enters afterTextChanged with the new text, which then passes through unchanged, so the
     * rewrite happens once.
     */
    private void bindPriceWatcher() {
        productPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp;
                if (s == null) {
                    temp = "";
                } else {
                    temp = s.toString();
                }
                if (TextUtils.isEmpty(temp.trim())) {

                }
                int posDot = temp.indexOf(".");
                int indexZreo = temp.indexOf("0");
                // Example: "00" has a zero at index 0 and "0" after it, so the field becomes "0"
                // with the cursor after it.
                if (indexZreo == 0 && temp.substring(1).equals("0")) {
                    productPriceEdit.setText("0");
                    productPriceEdit.setSelection(1);
                }
                else if (posDot <= 0) {
                    // Example: ".5" has its dot at index 0, so the field is cleared; text without
                    // a dot (posDot −1) is left alone.
                    if (0 == posDot) {
                        productPriceEdit.setText("");
                    }


                } else if (posDot > 0) {
                    // 最多保留两位小数
                    int len = temp.length() ;
                    // Example: "12.345" has its dot at 2 and length 6 > 2 + 3, so it is cut to
                    // "12.34" and the cursor moves to the end.
                    if (len > posDot + 3) {
                        temp = temp.substring(0, posDot + 3);
                        productPriceEdit.setText(temp);
                        productPriceEdit.setSelection(temp.length());
                    }
                }
                // Every path ends in updateSubmitButton, so the button state follows the filtered
                // price.
                if (!TextUtils.isEmpty(productPriceEdit.getText().toString())) {
                    float priceForFilter = Float.parseFloat(productPriceEdit.getText().toString());
                    if (priceForFilter >= 1) {
                        String formarPrice = productPriceEdit.getText().toString();
                        updateSubmitButton();
                    } else {
                        updateSubmitButton();
                    }
                } else {
                    updateSubmitButton();
                }
                updateSubmitButton();
            }
        });
    }

    /**
     * 提交商品
     */
    final void submit() {
        // The checks run in order and stop at the first failure with a toast: name present and at
        // least 10 characters, price present and not written as 0, 0.0 or 0.00, link present.
        // Example: a 9-character name is rejected before the price is read.
        String productName = productNameEdit.getText().toString();
        String price = productPriceEdit.getText().toString();
        String link = productLinkEdit.getText().toString();

        if (TextUtils.isEmpty(productName)) {
            ToastUtil.show("请填写商品名称");
            return;
        } else if (productName.length() < 10) {
            ToastUtil.show("商品名称不得少于10个字");
            return;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtil.show("请填写商品价格");
            return;
        } else if ("0".equals(price) | "0.0".equals(price) | "0.00".equals(price)) {
            ToastUtil.show("商品价格不能为0");
            return;
        } else if (TextUtils.isEmpty(link)) {
            ToastUtil.show("请填写商品链接");
            return;
        }


        // The cover counts as uploaded only when the first entry carries a non-empty id;
        // coverImage is overwritten with that id, so whichever image is now first replaces any
        // cover from the intent.
        boolean imageUploaded = true;

        if (null != mediaExtras && mediaExtras.size() > 0) {
            coverImage = mediaExtras.get(0).getId();
            if (TextUtils.isEmpty(coverImage)) {
                imageUploaded = false;
            }
        } else {
            imageUploaded = false;
        }
        // An empty list asks for an image; an empty id at index 0 means the upload has not
        // finished, so nothing is sent yet.
        if (null == mediaExtras || (mediaExtras.size() == 0)) {
            ToastUtil.show("请上传商品封面图");
            return;
        } else if (!imageUploaded) {
            ToastUtil.show("文件正在上传，待上传完成后提交");
            return;
        } else {
            requestAddProduct(productId, productName, coverImage, price, link);
        }
    }

    private void requestAddProduct(String product_id, String productName, String titleImg, String price, String link) {
        // Indeterminate and not cancelable, so back presses and outside touches cannot close it;
        // only the result or error handler dismisses it.
        WeakReference<ProgressDialog> progressDialog = new WeakReference<>(new ProgressDialog(this));
        progressDialog.get().setIndeterminate(true);
        progressDialog.get().setMessage("正在提交...");
        progressDialog.get().setCancelable(false);
        progressDialog.get().show();

        // The request runs on the io scheduler and its result arrives on the main thread, so both
        // handlers may update views directly.
        addProductSubscription = ApiClientFactory.getApiOfType(7, LiveApi.class)
                .editProduct(product_id, productName, titleImg, price, link).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                    if (progressDialog.get() != null) {
                        progressDialog.get().dismiss();
                    }
                    // errno 0 is treated as success; any other value only shows the server
                    // message.
                    if (it.getErrno() == 0) {
                        if (!TextUtils.isEmpty(product_id)) {
                            finish();
                        } else {
                            // 新增成功后清空表单，便于继续添加
                            productNameEdit.setText("");
                            // Each setText("") fires updateSubmitButton, which disables the
                            // confirm button because the name is now empty.
                            productPriceEdit.setText("");
                            productLinkEdit.setText("");
                            // New lists are created and handed to the adapter again, followed by a
                            // full redraw of the grid.
                            localMediaList = new CopyOnWriteArrayList<>();
                            adapter.setLocalMediaList(localMediaList);
                            mediaExtras = new CopyOnWriteArrayList<>();
                            adapter.setMediaExtras(mediaExtras);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The server message is shown whether errno is 0 or not. A transport error
                    // closes the dialog and shows the network error notice.
                    ToastUtil.show(it.getErrmsg());
                }, e -> {
                    if (progressDialog.get() != null) {
                        progressDialog.get().dismiss();
                    }
                    // A transport error leaves the form and image lists as they were, so the user
                    // can submit again.
                    BTimeUtils.VersionCompat.showToast(WemediaResources.string.net_exception);
                });
    }

    /**
     * Only checks that the three texts are non-empty and that at least one image entry exists,
     * whatever its upload status; the length, zero-price and uploaded-id checks are left to
     * submit.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(productNameEdit.getText().toString()) &&
                !TextUtils.isEmpty(productPriceEdit.getText().toString()) &&
                !TextUtils.isEmpty(productLinkEdit.getText().toString()) &&
                mediaExtras != null && mediaExtras.size() > 0) {
            confirmButton.setBackgroundResource(WemediaResources.drawable.shape_login_red_bg);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setClickable(false);
            confirmButton.setBackgroundResource(WemediaResources.drawable.shape_feedback_gray_bg);
        }
    }


    /**
     * Results come back to onActivityResult under requestCode; selectionMedias is passed through
     * as given, and the only caller passes null.
     */
    private void openPictureSelector(int mimeType, int mode, int requestCode, int maxSelectNum, List<LocalMedia> selectionMedias) {
        PictureSelector.create(this)
                .openGallery(mimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(mode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪矩阵网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectionMedias)// 是否传入已选图片
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    // 接收传过来的值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 189 is handled; a cancelled pick leaves the lists and
        // imageSelected unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            boolean deactivate = false;
            imageSelected = false;
            switch (requestCode) {
                case 189:
                    // 单个文件大小上限，单位 MB
                    int limitSize = 5;
                    // Works on a copy of the picker's result; each file is compared with 5 × 1024²
                    // = 5,242,880 bytes.
                    CopyOnWriteArrayList<LocalMedia> tempImage = new CopyOnWriteArrayList<>(PictureSelector.obtainMultipleResult(data));
                    if (tempImage.size() > 0) {
                        for (int i = 0; i < tempImage.size(); i++) {
                            File file = new File(tempImage.get(i).getPath());
                            // An oversized file sets deactivate and is skipped without being added
                            // or marking imageSelected.
                            if (file.length() > (limitSize * (Math.pow(1024, 2)))) {
                                deactivate = true;
                                continue;
                            } else {
                                Logger2.logWarningWithTag("image-----》", tempImage.get(i).getPath());
                            }
                            imageSelected = true;
                            LocalMediaExtra localMediaExtra = new LocalMediaExtra();
                            localMediaExtra.setLocalMedia(tempImage.get(i));
                            // A picked image that matches an entry already in mediaExtras is not
                            // added again; a toast reports it instead.
                            if (!mediaExtras.contains(localMediaExtra)) {
                                boolean haseCache = false;
                                // An entry in MaterialUploadTask.imageList with the same path is
                                // reused as it is, along with its own LocalMedia, so whatever
                                // status it holds carries over; otherwise the fresh wrapper is
                                // added.
                                if (MaterialUploadTask.imageList.size() > 0) {
                                    for (int j = 0; j < MaterialUploadTask.imageList.size(); j++) {
                                        if (tempImage.get(i).getPath().equals(MaterialUploadTask.imageList.get(j).getLocalMedia().getPath())) {
                                            haseCache = true;
                                            localMediaList.add(MaterialUploadTask.imageList.get(j).getLocalMedia());
                                            mediaExtras.add(MaterialUploadTask.imageList.get(j));
                                            break;
                                        }
                                    }
                                }
                                if (!haseCache) {
                                    localMediaList.add(tempImage.get(i));
                                    mediaExtras.add(localMediaExtra);
                                }

                            } else {
                                ToastUtil.show("该图片已添加，不可重复添加同一张图片");
                            }

                        }
                    }
                    // The grid refresh is deferred into callback so it can wait for the size
                    // notice and the mobile-network prompt.
                    callback = () -> {
                        adapter.setMediaExtras(mediaExtras);
                        adapter.setLocalMediaList(localMediaList);
                        adapter.notifyDataSetChanged();
                    };
                    // With any oversized file a notice appears first; both its button and its
                    // dismissal call handleNetworkThenProceed, and the return skips the direct
                    // call below.
                    if (deactivate) {
                        AlertDialog2 tipSizeDialog = new AlertDialog2(new AlertDialog2.Builder(AddProductsActivity.this)
                                .setTitle("上传提醒")
                                .setContent(String.format(Locale.getDefault(), "单个文件不得超过%dM，请重新选择。", limitSize))
                                .setPositiveButton("我知道了", v -> handleNetworkThenProceed(imageSelected)));
                        tipSizeDialog.setOnDismissListener(dialog -> handleNetworkThenProceed(imageSelected));
                        tipSizeDialog.setCancelable(false);
                        tipSizeDialog.setCanceledOnTouchOutside(false);
                        tipSizeDialog.show();
                        return;
                    }
                    handleNetworkThenProceed(imageSelected);
                    break;
            }
        }
    }

    /**
     * On mobile data without recorded consent, and with at least one newly accepted image, the
     * prompt decides. With no network a toast is shown but the grid is still refreshed; in every
     * other case the refresh runs at once.
     */
    final void handleNetworkThenProceed(boolean hasCompressed) {
        if (BTimeUtils.ThreadCompat.isMobileNetwork() && !MaterialUploadTask.allowMobileNetwork && hasCompressed) {
            showMobileNetDialog();
        } else if (!BTimeUtils.ThreadCompat.isNetworkAvailable()) {
            BTimeUtils.VersionCompat.showToast(WemediaResources.string.net_exception);
            if (null != callback) {
                callback.call();
            }
        } else {
            if (null != callback) {
                callback.call();
            }
        }
    }

    /**
     * The dialog is built once and reused, and it is not shown while the activity is finishing.
     * Continue stores consent in the static MaterialUploadTask.allowMobileNetwork, so later picks
     * skip the prompt.
     */
    public void showMobileNetDialog() {
        if (!isFinishing()) {
            if (null == mobileNetDialog) {
                mobileNetDialog = new AlertDialog2(new AlertDialog2.Builder(this)
                        .setTitle(getString(WemediaResources.string.dialog_title_mobile_net))
                        .setContent(getString(WemediaResources.string.dialog_content_mobile_net, "一些"))
                        .setPositiveButton(getString(WemediaResources.string.dialog_button_continue), v -> {
                            MaterialUploadTask.allowMobileNetwork = true;
                            if (callback != null) {
                                callback.call();
                            }
                        })
                        .setNegativeButton(getString(WemediaResources.string.dialog_button_cancel), v -> {
                            // Cancel clears both lists in place and runs no callback; the grid
                            // and button are refreshed directly.
                            MaterialUploadTask.allowMobileNetwork = false;
                            localMediaList.clear();
                            mediaExtras.clear();
                            adapter.notifyDataSetChanged();
                            updateSubmitButton();
                        }));
                mobileNetDialog.setCancelable(false);
                mobileNetDialog.setCanceledOnTouchOutside(false);
            }
            if (!mobileNetDialog.isShowing()) {
                mobileNetDialog.show();
            }
        }
    }

    public void dismissMobileNetDialog() {
        if (mobileNetDialog != null) {
            mobileNetDialog.dismiss();
        }
    }

    /**
     * Entries with status 3 are set back to 0 before the grid is rebound; all other statuses are
     * kept.
     */
    public void resetUploadStatus() {
        if (null != mediaExtras && mediaExtras.size() > 0) {
            for (int j = 0; j < mediaExtras.size(); j++) {
                if (3 == mediaExtras.get(j).getStatus()) {
                    mediaExtras.get(j).setStatus(0);
                }
            }
        }
        adapter.setMediaExtras(mediaExtras);
        adapter.setLocalMediaList(localMediaList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the reused mobile-network dialog from outliving the activity
        // window.
        dismissMobileNetDialog();
        if (addProductSubscription != null) {
            addProductSubscription.unsubscribe();
        }
        QEventBus.getEventBus().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton();
    }

    /**
     * Events whose mimeType is −1 are ignored, and only image events with an adapter in place
     * redraw the grid and recompute the button state.
     */
    public void onEventMainThread(MaterialUploadTask.MediaType response) {
        if (null != response) {
            switch (response.mimeType) {
                case -1:
                    break;
                default:
                    if (response.mimeType == PictureMimeType.ofImage() && adapter != null) {
                        adapter.notifyDataSetChanged();
                        updateSubmitButton();
                    }
                    break;
            }
        }

    }
}
