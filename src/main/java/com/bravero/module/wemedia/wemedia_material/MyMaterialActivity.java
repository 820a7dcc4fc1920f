/*
 * Runs a two-tab screen of image and video materials, with an add button that offers a choice of
 * image or video from the gallery. The picked item is resolved to a file path and uploaded through
 * the shared MaterialUploadTask while a ProgressDialog shows state. On success the pager switches
 * to the matching tab, and an event naming that tab's fragment class is posted on the shared event
 * bus. Unlike MaterialUploadActivity, this screen stays open after uploads, errors and cancelled
 * picks. Static helpers are the targets of small listener classes that forward back here.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.wemedia.R;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.PagerSlidingTabStrip;
import common.utils.widget.base.BaseActivity;

import java.io.File;
import java.text.NumberFormat;

@RouterExport
public class MyMaterialActivity extends BaseActivity {

    /**
     * Request codes; onActivityResult sends any code other than PICK_IMAGE to the video path.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_VIDEO = 2;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Kept so upload callbacks can read each tab's fragment class.
     */
    private MaterialPagerAdapter mAdapter;
    /**
     * One dialog is reused for both image and video uploads, so each upload method resets its
     * indeterminate and percent settings.
     */
    private ProgressDialog dialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyMaterialActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds the pager and tab strip views and shows the add icon, whose listener is built with
     * this activity; onAddClick below opens the source chooser.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wemedia_material);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        ImageView iv = (ImageView) findViewById(R.id.iv_add);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(MyMaterialSetupClickListener.create(this));
    }

    static void onAddClick(MyMaterialActivity target, View view) {
        target.selectMaterial();
    }

    /**
     * Tabs are styled before initViewpager, where tabStrip.setViewPager binds them to the pager.
     */
    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        initTab();
        initViewpager();
        initToolBar();
        initDialog();
    }

    private void initTab() {
        // 2 dp indicator; an underline height of 0 and a divider color of 0 (fully transparent)
        // hide both lines.
        tabStrip.setIndicatorHeight(DensityUtils.dp(2.0F));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color1));
        tabStrip.setTabPaddingLeftRight(15);
        tabStrip.setTextSize(17);
        tabStrip.setTextColor(getResources().getColor(R.color.color4));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.color1));
        tabStrip.setSelectedTabTextSize(17);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.color1));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(0);
        tabStrip.setFullIndicatorWidth(false);
    }

    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressNumberFormat(null);
        dialog.setOnKeyListener(MyMaterialKeyListener.create(this));
    }

    /**
     * Only the release of back opens the abort confirmation and returns true to consume it, so the
     * dialog's own back handling does not run; other keys return false.
     */
    static boolean onDialogKey(MyMaterialActivity target, DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DialogUtils.showTwoButtonDialog(target,
                    null,
                    target.getString(R.string.dialog_content_live_abort),
                    target.getString(R.string.dialog_btn_live_abort),
                    MyMaterialDialogClickListener.create(dialog),
                    target.getString(R.string.dialog_button_cancel),
                    null);
            ret = true;
        }
        return ret;
    }

    /**
     * Confirmed abort: dismisses the progress dialog and cancels the shared upload, leaving the
     * screen open; view is unused.
     */
    static void onCancelConfirmed(DialogInterface dialog, View view) {
        dialog.dismiss();
        MaterialUploadTask.getInstance().cancel();
    }

    private void initToolBar() {
        findViewById(R.id.layout_back).setOnClickListener(MyMaterialToolbarClickListener.create(this));
    }

    /**
     * The toolbar's back control closes the screen; view is unused.
     */
    static void onBackClick(MyMaterialActivity target, View view) {
        target.finish();
    }

    private void initViewpager() {
        mAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The limit equals tabs.length (2), so both tab fragments stay alive while the other page
        // is shown.
        viewPager.setOffscreenPageLimit(mAdapter.tabs.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs which tab was opened: position 0 is images and 1 is videos; other positions
                // log nothing.
                switch (position) {
                    case 0:
                        ActionLogger.logActionField("me_material_page",
                                "img_page", "1");
                        break;

                    case 1:
                        ActionLogger.logActionField("me_material_page",
                                "video_page", "1");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is bound after setAdapter, so the adapter and its page titles are already in
        // place.
        tabStrip.setViewPager(viewPager);

    }

    @Override
    protected void onDestroy() {
        // The dialog is shown only while an upload runs, so leaving the screen with it open
        // cancels that upload; if no dialog is shown, nothing is cancelled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            MaterialUploadTask.getInstance().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Cancelled picks and a missing network return without closing the screen.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (!BTimeUtils.ThreadCompat.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
            return;
        }

        Uri selectedImageUri = null;
        String selectedImagePath = null;

        // Null data or a null URI ends here with no message.
        if (data != null) {
            selectedImageUri = data.getData();
        }

        if (selectedImageUri == null) {
            return;
        }

        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                null);

        if (cursor == null) {
            selectedImagePath = selectedImageUri.toString();
            if (selectedImagePath.startsWith("file://")) {
                selectedImagePath = selectedImagePath.substring(7);
            }
        } else {
            int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) {
                selectedImagePath = cursor.getString(column_index);
            }
            cursor.close();
        }

        // A null or empty path, e.g. from a missing DATA column or an empty cursor, stops here.
        if (TextUtils.isEmpty(selectedImagePath)) {
            return;
        }

        if (requestCode == PICK_IMAGE) {
            uploadImage(selectedImagePath);
        } else {
            uploadVideoByNetStatus(selectedImagePath);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Images get no size check here and upload with the fixed app id "opencms"; progress callbacks
     * are ignored, so the bar is indeterminate.
     */
    private void uploadImage(String path) {
        dialog.setMessage(getString(R.string.image_uploading));
        dialog.setProgressPercentFormat(null);
        dialog.setIndeterminate(true);
        dialog.show();
        MaterialUploadTask.getInstance().uploadFile(path, "opencms", new MaterialUploadTask.UploadListener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(String fname, long fsize) {
                dialog.dismiss();
                // The tab switch comes first, so getCurrentItem returns 0 and the event carries
                // WeMediaMaterialFragment's class name.
                viewPager.setCurrentItem(0);
                ActionLogger.logActionField("me_material_page", "succ_num", "1");
                QEventBus.getEventBus().post(new UserEventMessages.TypeEvent(mAdapter.tabs[viewPager.getCurrentItem()].fragmentClass.getName()));
                ToastUtil.show(R.string.image_upload_success);
            }

            @Override
            public void onError(String msg) {
                // Errors only dismiss the dialog and toast a non-empty message; the screen stays
                // on its current tab.
                dialog.dismiss();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Same network choice as in MaterialUploadActivity, except that no branch closes the screen.
     * The continue listener is built with this activity and the path, and cancel has no listener.
     */
    private void uploadVideoByNetStatus(String path) {
        if (BTimeUtils.ThreadCompat.isWifi()) {
            uploadVideo(path);
        } else if (BTimeUtils.ThreadCompat.isMobile()) {
            long fileSize = BTimeUtils.ContextCompat2.getFileSize(new File(path));
            DialogUtils.showTwoButtonDialog(this,
                    getString(R.string.dialog_title_mobile_net),
                    getString(R.string.dialog_content_mobile_net, BTimeUtils.ContextCompat2.formatSize(fileSize)),
                    getString(R.string.dialog_button_continue),
                    MyMaterialUploadClickListener.create(this, path),
                    getString(R.string.dialog_button_cancel),
                    null);
        } else {
            BTimeUtils.VersionCompat.showToast(R.string.net_error);
        }
    }

    static void onMobileNetContinue(MyMaterialActivity target, String path, View view) {
        target.uploadVideo(path);
    }

    /**
     * Undoes the image settings on the shared dialog: it becomes determinate with percent text and
     * progress starting at 0. Progress floats are truncated, e.g. 42.9 becomes 42.
     */
    private void uploadVideo(String path) {
        dialog.setMessage(getString(R.string.video_uploading));
        dialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
        dialog.setIndeterminate(false);
        dialog.show();
        dialog.setProgress(0);
        // Passes an empty app id, unlike the image upload.
        MaterialUploadTask.getInstance().uploadVideo(path, "", new MaterialUploadTask.UploadListener() {
            @Override
            public void onProgress(float progress) {
                dialog.setProgress((int) progress);
            }

            @Override
            public void onSuccess(String fname, long fsize) {
                dialog.dismiss();
                // Switching to tab 1 first makes the event carry WeMediaVideoMaterialFragment's
                // class name.
                viewPager.setCurrentItem(1);
                ActionLogger.logActionField("me_material_page", "succ_num", "1");
                QEventBus.getEventBus().post(new UserEventMessages.TypeEvent(mAdapter.tabs[viewPager.getCurrentItem()].fragmentClass.getName()));
                ToastUtil.show(R.string.video_upload_success);
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Lists the sources from R.array.pick_material with a listener built with this activity;
     * onSourceSelected below handles a chosen index.
     */
    public void selectMaterial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("上传素材");
        builder.setItems(R.array.pick_material, MyMaterialSelectClickListener.create(this));
        builder.create().show();
    }

    /**
     * Index 0 opens the image picker with PICK_IMAGE and index 1 the video picker with PICK_VIDEO;
     * any other index does nothing. A missing picker app shows a toast instead; dialog is unused.
     */
    static void onSourceSelected(MyMaterialActivity target, DialogInterface dialog, int which) {
        Intent intent = null;
        switch (which) {
            case 0:
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                try {
                    target.startActivityForResult(Intent.createChooser(intent,
                            "选择图片"), PICK_IMAGE);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("没有可以使用的相册");
                }
                break;

            case 1:
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                try {
                    target.startActivityForResult(Intent.createChooser(intent,
                            "选择视频"), PICK_VIDEO);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("没有可以使用的相册");
                }
                break;
        }

    }

    /**
     * Serves one fragment per tab, created by reflection on first request and cached in fragments
     * by position.
     */
    private class MaterialPagerAdapter extends FragmentStatePagerAdapter {
        public final PagerTab[] tabs = new PagerTab[]{
                new PagerTab("图片", WeMediaMaterialFragment.class),
                new PagerTab("视频", WeMediaVideoMaterialFragment.class)
        };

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
            // newInstance needs a public no-argument constructor; on failure the stack trace is
            // printed and the slot stays null.
            if (fragments[position] == null) {
                try {
                    fragments[position] = (Fragment) tabs[position].fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each call attaches a fresh empty Bundle, even to a cached fragment.
            Bundle bundle = new Bundle();
            fragments[position].setArguments(bundle);
            return fragments[position];
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * pages are requested again from getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        /**
         * Pairs a tab title with the fragment class that getItem instantiates and that the upload
         * callbacks name in their event.
         */
        private class PagerTab {
            public CharSequence title;
            public Class fragmentClass;

            PagerTab(CharSequence title, Class cls) {
                this.title = title;
                this.fragmentClass = cls;
            }
        }

    }

}
