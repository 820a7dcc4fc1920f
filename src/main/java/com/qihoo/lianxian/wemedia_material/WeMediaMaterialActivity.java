/*
 * Shows a two-tab pager of image and video material and lets the user pick a gallery file to
 * upload. The toolbar's add view opens a picker dialog that starts a gallery pick with request
 * code 1 for images or 2 for videos. onActivityResult resolves the returned URI to a file path and
 * hands it to the WeMediaUploader singleton, while a shared progress dialog tracks the upload. On
 * success the pager switches to the matching tab and posts a MaterialUploadedEvent carrying that
 * tab's fragment class name. Confirming the back-key prompt on the dialog, or destroying the
 * screen while it shows, cancels the upload.
 */
package com.qihoo.lianxian.wemedia_material;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.MaterialEvents.MaterialUploadedEvent;
import com.qihoo.lianxian.utils.DialogHelper;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.view.live.PagerSlidingTabStrip;
import com.qihoo.lianxian.widget.CustomViewPager;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class WeMediaMaterialActivity extends BaseSlidingActivity {

    /**
     * Bound in initContentView, which has to run before initViews because every setup step reads
     * these fields.
     */
    @Bind(R.id.hr) PagerSlidingTabStrip tabStrip;
    @Bind(R.id.gc) CustomViewPager viewPager;
    @Bind(R.id.el) Toolbar toolbar;

    /**
     * One dialog is reused for every upload, and onDestroy takes its showing state to mean an
     * upload is in progress.
     */
    private ProgressDialog uploadDialog;
    private MaterialPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent i = new Intent(context, WeMediaMaterialActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupTabStrip();
        setupViewPager();
        setupToolbar();
        setupUploadDialog();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.bd);
        ButterKnife.bind(this);
    }

    private void setupTabStrip() {
        tabStrip.setIndicatorHeight(DensityUtils.dpToPx(2.0F));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.a7));
        tabStrip.setTabPaddingLeftRight(10);
        tabStrip.setTextSize(17);
        tabStrip.setTextColor(getResources().getColor(R.color.ae));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.a7));
        tabStrip.setSelectedTabTextSize(17);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.a7));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setFullIndicatorWidth(false);
    }

    private void setupUploadDialog(){
        uploadDialog = new ProgressDialog(this);
        uploadDialog.setTitle("素材上传");
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Touches outside cannot close it, and the back key is routed through handleCancelKey.
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setOnKeyListener((dialog, keyCode, event) -> handleCancelKey(dialog, keyCode, event));
        uploadDialog.setProgressNumberFormat("");
        // The range is 0 to 100 and onProgress truncates the float, so a report of 42.7 shows as
        // 42.
        uploadDialog.setMax(100);
    }

    private boolean handleCancelKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the back key's release and consumes it, so the dialog's own back handling
        // does not close it; the press itself returns false. The action passed after R.string.bs
        // closes both dialogs and cancels the upload, and the one after R.string.br does nothing.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
            DialogUtils.showConfirmDialog(WeMediaMaterialActivity.this,
                    "素材正在上传中，确定要中断吗？", getString(R.string.bs),
                    confirmDialog -> dismissDialogs(dialog, confirmDialog), getString(R.string.br),
                    confirmDialog -> { });
            return true;
        }
        return false;
    }

    // closes both dialogs and cancels the running upload
    static void dismissDialogs(DialogInterface dialog, DialogInterface confirmDialog) {
        confirmDialog.dismiss();
        dialog.dismiss();
        // The confirm dialog closes before the progress dialog, and the upload is cancelled last
        // through the same singleton that started it.
        WeMediaUploader.getInstance().cancelUpload();
    }

    private void setupToolbar() {
        toolbar.inflateMenu(R.menu.j);
        View addView = findViewById(R.id.x8);
        addView.setOnClickListener(v -> onAddMaterialClicked(v));
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    private void onAddMaterialClicked(View v) {
        showPickerDialog();
    }

    private void onBackClicked(View v){
        finish();
    }

    private void setupViewPager() {
        pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count of 2, so both pages stay alive and switching tabs after
        // an upload does not recreate the other fragment.
        viewPager.setOffscreenPageLimit(pagerAdapter.tabs.length);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // An upload counts as running while its dialog shows, so leaving the screen mid-upload
        // dismisses the dialog and cancels the transfer before the views are unbound.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
            WeMediaUploader.getInstance().cancelUpload();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result stops here; any other result code goes on to read the returned
        // URI.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        Uri imageUri;

        if (data != null) {
            imageUri = data.getData();

        } else {
            imageUri = null;
        }

        if (imageUri != null) {
            ContentResolver resolver = getContentResolver();
            // The image DATA column is read for video picks too, because it is the shared media
            // file-path column.
            String[] columns = {MediaStore.Images.Media.DATA};

            Cursor cursor = resolver.query(imageUri, columns, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty cursor is closed and nothing is uploaded.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                String localImagePath = cursor.getString(columnIndex);
                cursor.close();

                // Request code 1 comes from the image pick. The video pick's 2, or any other code,
                // asks for confirmation with R.string.c3 before the path is uploaded as a video.
                if (requestCode == 1){
                    // user selected image
                    uploadImage(localImagePath);

                }else{
                    DialogHelper.showPositiveDialog(this, getResources().getString(R.string.c3), () -> handleVideoSelected(localImagePath));
                }

                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void handleVideoSelected(String localVideoPath) {
        uploadVideo(localVideoPath);
    }

    private void uploadImage(String localImagePath) {
        uploadDialog.setMessage("图片上传中...");
        uploadDialog.show();
        // Progress is reset because the reused dialog keeps the value from the previous upload.
        uploadDialog.setProgress(0);
        WeMediaUploader.getInstance().uploadImageFile(localImagePath, new WeMediaUploader.UploadListener() {
            @Override
            public void onProgress(float progress) {
                uploadDialog.setProgress((int) progress);
            }

            @Override
            public void onSuccess() {
                uploadDialog.dismiss();
                // Selecting tab 0 first makes getCurrentItem return 0, so the event carries the
                // class name of WeMediaMaterialImagesFragment from tabs[0].
                viewPager.setCurrentItem(0);
                QEventBus.getEventBus().post(new MaterialUploadedEvent(pagerAdapter.tabs[viewPager.getCurrentItem()].fragmentClass.getName()));
                ToastUtils.show("上传成功");
            }

            @Override
            public void onFailure() {
                uploadDialog.dismiss();
                ToastUtils.show(getString(R.string.ec));
            }
        });
    }

    private void uploadVideo(String localVideoPath) {
        uploadDialog.setMessage("视频上传中...");
        uploadDialog.show();
        uploadDialog.setProgress(0);
        WeMediaUploader.getInstance().uploadVideoFile(localVideoPath, new WeMediaUploader.UploadListener() {
            @Override
            public void onProgress(float progress) {
                uploadDialog.setProgress((int) progress);
            }

            @Override
            public void onSuccess() {
                uploadDialog.dismiss();
                // Same as the image path but with tab 1, so the event carries
                // WeMediaMaterialVideosFragment's class name.
                viewPager.setCurrentItem(1);
                QEventBus.getEventBus().post(new MaterialUploadedEvent(pagerAdapter.tabs[viewPager.getCurrentItem()].fragmentClass.getName()));
                ToastUtils.show("上传成功");
            }

            @Override
            public void onFailure() {
                uploadDialog.dismiss();
                ToastUtils.show(getString(R.string.ec));
            }
        });

    }

    private void showPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("上传素材");
        builder.setItems(R.array.c, (dialog, which) -> onPickerOptionSelected(dialog, which));
        builder.create().show();
    }

    final void onPickerOptionSelected(DialogInterface dialog, int which) {
        // which is the item index in R.array.c. The request codes 1 and 2 set here are what
        // onActivityResult branches on, and any other index does nothing.
        switch (which) {
            case 0: {//image
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                try {
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "选择图片"), 1);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.show("没有可以使用的相册");
                }
                break;
            }
            case 1: {//video
                Intent extraVideoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                extraVideoPickerIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                try {
                    startActivityForResult(Intent.createChooser(extraVideoPickerIntent, "选择视频"), 2);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.show("没有可以使用的相册");
                }
                break;
            }
            default:
                break;
        }
    }

    private class MaterialPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Array order fixes the pager positions, and the upload callbacks rely on images at 0 and
         * videos at 1.
         */
        public final TabInfo[] tabs = new TabInfo[]{new TabInfo("图片", WeMediaMaterialImagesFragment.class), new TabInfo("视频", WeMediaMaterialVideosFragment.class)};
        private Fragment[] fragments = new Fragment[tabs.length];

        public MaterialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each position's fragment is created once by reflection through its no-argument
            // constructor and then reused. Every call still replaces its arguments with a new
            // empty Bundle.
            if (fragments[position] == null) {
                try {
                    fragments[position] = (Fragment) tabs[position].fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Bundle b = new Bundle();
            fragments[position].setArguments(b);

            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every page as changed, so notifyDataSetChanged removes and
            // re-adds all pages.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        /**
         * Pairs a tab title with the fragment class that getItem instantiates.
         */
        private class TabInfo {
            public Class fragmentClass;
            public CharSequence title;

            TabInfo(CharSequence title, Class fragment) {
                this.title = title;
                this.fragmentClass = fragment;
            }
        }
    }
}
