/*
 * Shows a swipeable full-screen gallery of image URLs with a position-and-total counter, and
 * offers sharing and saving of an image. The static start methods all lead into startWithList,
 * which packs the URL list, the start index and optional share info into the Intent. initViews
 * reads them back, clamps the index and wires up the toolbar, counter and pager. currentIndex is
 * shared state: the page listener updates it, and the menu and long-press handlers pass it to the
 * share dialog, whose save action stores that URL. Each page is a PhotoView loaded by Glide, and
 * its load listener sets what a tap does: after a failed load a tap retries, after a successful
 * one it closes the screen.
 */
package com.qihoo.lianxian.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.ShareInfo;
import com.bravero.bjtime.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.view.news.HackyViewPager;
import com.qihoo.lianxian.widget.dialog.ShareDialog2;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.lianxian.widget.transform.BitmapSaveTransformation;
import com.qihoo.lianxian.widget.transform.GifSaveTransformation;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends BaseSlidingActivity {
    @Bind(R.id.gc)
    ViewPager mViewPager;

    @Bind(R.id.el)
    Toolbar mToolbar;
    @Bind(R.id.ir)
    TextView current_position;
    @Bind(R.id.it)
    TextView sum_count;

    /**
     * Index of the last selected page, starting at the clamped start index; the share menu and
     * long press read it.
     */
    int currentIndex = 0;
    /**
     * Null when the caller passed no share info; then no share menu is inflated and share requests
     * do nothing.
     */
    private ShareInfo shareInfo;

    @Bind(R.id.iq)
    View indicator;
    /**
     * Filled from the "img_list" extra in initViews, where a missing list is replaced by an empty
     * one.
     */
    ArrayList<String> imageUrls;

    /**
     * Expects JSON like {"index":1,"imgArr":["a.jpg","b.jpg"]}. A missing array gives an empty
     * list and a missing index gives 0. Malformed JSON is only logged, and the screen still opens
     * with an empty list at index 0.
     */
    public static void startFromJson(final Context context, final String json,
                                     final ShareInfo shareInfo) {
        ArrayList<String> list = new ArrayList<String>();
        int index = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            index = jsonObject.optInt("index");
            JSONArray imgArr = jsonObject.optJSONArray("imgArr");
            if (imgArr != null && imgArr.length() > 0) {
                for (int i = 0; i < imgArr.length(); i++) {
                    // optString does not throw, so one odd entry does not abort the loop.
                    list.add(imgArr.optString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startWithList(context, list, index, shareInfo);
    }

    /**
     * Wraps a single URL in a list and passes the index through unchanged; initViews clamps it, so
     * any index still shows that one image.
     */
    public static void startWithUrl(final Context context, final String bitImgUrl,
                                    final int index, final ShareInfo shareInfo) {
        ArrayList<String> imgList = new ArrayList<String>();
        imgList.add(bitImgUrl);
        startWithList(context, imgList, index, shareInfo);
    }

    /**
     * Opens at the first image with no share info, so no share menu appears.
     */
    public static void start(final Context context, final ArrayList<String> imgList) {

        startWithList(context, imgList, 0, null);
    }

    /**
     * The extra keys "index", "img_list" and "share_info" set here must match the keys initViews
     * reads.
     */
    public static void startWithList(final Context context, final ArrayList<String> imgList,
                                     final int index, final ShareInfo shareInfo) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("img_list", imgList);
        intent.putExtra("share_info", shareInfo);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.at);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binding must come before the toolbar, counter and pager fields below are used.
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color
                .u)));
        mToolbar.setTitle("");
        // The toolbar acts as the action bar with an empty title, so the menu from
        // onCreateOptionsMenu appears on it.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.k_);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbar.setOnMenuItemClickListener(this::onMenuItemSelected);

        int startIndex = 0;
        if (getIntent() != null) {
            shareInfo = getIntent().getParcelableExtra("share_info");
            startIndex = getIntent().getIntExtra("index", 0);
            imageUrls = getIntent().getStringArrayListExtra("img_list");
            // A missing list becomes empty so the size checks and clamping below still work.
            if (imageUrls == null) {
                imageUrls = new ArrayList<String>();
            }
        }
        // The indicator view is hidden when there are two images or fewer.
        if (imageUrls.size() <= 2) {
            indicator.setVisibility(View.GONE);
        }

        // Clamps the requested index into 0..size-1: with 5 images, index 7 becomes 4 and -2
        // becomes 0. With an empty list, min gives -1 and max raises it to 0, so the counter reads
        // 1 with a total of 0.
        startIndex = Math.max(0, Math.min(startIndex, imageUrls.size() - 1));
        currentIndex = startIndex;
        sum_count.setText(String.valueOf(imageUrls.size()));
        // The counter is 1-based while pager positions are 0-based.
        current_position.setText(String.valueOf(startIndex + 1));

        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(imageUrls);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps currentIndex in step with the visible page, so share and long press act on
                // it.
                currentIndex = position;
                current_position.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // currentIndex was already set above, so the share target is correct even if this call
        // fires no page-change callback.
        mViewPager.setCurrentItem(startIndex);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Only the share item is handled; returning false reports the click as not consumed.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.x9:
                showShareDialog(currentIndex);
                break;
        }
        return false;
    }

    /**
     * Does nothing without share info. The index is captured when the dialog is built, so saving
     * from the dialog stores the image that was current at that moment.
     */
    private void showShareDialog(int index) {
        if (shareInfo != null) {
            ShareDialog2 shareDialog2 = new ShareDialog2.Builder(this, shareInfo).setOnSaveImageListener(
                    () -> saveImage(index)).create();
            shareDialog2.showDialog();
        }
    }

    /**
     * Looks up the URL by index in the same list the pager shows.
     */
    private void saveImage(int index) {
        ActivityUtils.saveImage((Context) this, imageUrls.get(index));
    }

    /**
     * With share info, the share menu is inflated, its icon is set, and true is returned so it
     * shows; otherwise the base class decides.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = false;
        if (shareInfo != null) {
            getMenuInflater().inflate(R.menu.l, menu);
            ret = super.onCreateOptionsMenu(menu);
            MenuItem item = menu.findItem(R.id.x9);
            if (item != null) {
                item.setIcon(R.drawable.ko);
            }
            ret = true;
        } else {
            ret = super.onCreateOptionsMenu(menu);
        }
        return ret;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the lock flag written by onSaveInstanceState; the cast requires the layout's
        // pager to be a HackyViewPager.
        if (savedInstanceState != null) {
            // 读取状态
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Uses the page the pager shows, not currentIndex. A URL containing ".gif" goes through
     * GifSaveTransformation; any other URL goes through BitmapSaveTransformation; both load at
     * original size.
     */
    public void onClickSave(View v) {
        final int index = mViewPager.getCurrentItem();
        String url = imageUrls.get(index);
        DrawableTypeRequest<String> builder = Glide.with(this).load(url);

        if (isGif(url)) {
            builder.asGif().transform(new GifSaveTransformation(getApplicationContext(), url)).into(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        } else {
            builder.asBitmap().transform(new BitmapSaveTransformation(getApplicationContext(), url)).into(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }

    /**
     * 根据url判断是否为gif图
     * @param url 图片地址
     * @return 是gif图时返回true
     */
    private boolean isGif(final String url) {
        // This is a substring test: "a.gif?x=1" counts as GIF, while "A.GIF" does not because
        // contains is case-sensitive.
        return !TextUtils.isEmpty(url) && url.contains(".gif");
    }

    private boolean isViewPagerLocked() {
        // True whenever the pager is a HackyViewPager; the lock flag itself is read by the caller.
        return mViewPager != null && (mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Stores the lock flag only for a HackyViewPager; onCreate reads it back with false as the
        // default.
        if (isViewPagerLocked()) {
            // 存储状态
            outState.putBoolean("isLocked", ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds one PhotoView per page on demand and removes it when the pager drops that page. The
     * page view itself is the key object, and isViewFromObject compares it by identity.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        /**
         * The same list object as imageUrls, so getCount follows it.
         */
        private ArrayList<String> urls;

        public PhotoPagerAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        /**
         * Each page starts with CENTER_INSIDE, and the load listener switches it to FIT_CENTER on
         * success. The view is added to the container here because instantiateItem returns it as
         * an already attached page.
         */
        public View createPageView(final ViewGroup container, final int position) {
            String url = urls.get(position);
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            loadImage(photoView, url);

            photoView.setOnLongClickListener(this::onPhotoLongPress);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT);
            return photoView;
        }

        /**
         * Shares the image at currentIndex rather than this page's position, and returns true so
         * the long press is consumed.
         */
        final boolean onPhotoLongPress(View v) {
            showShareDialog(currentIndex);
            return true;
        }

        /**
         * Called for the first load and again on each retry tap. The disk cache strategy is chosen
         * by the same ".gif" test as isGif: SOURCE for GIF URLs, ALL for others. The listener
         * keeps only a SoftReference to the page view.
         */
        private void loadImage(final PhotoView photoView, final String url) {
            DrawableTypeRequest<String> builder = Glide.with(PhotoActivity.this).load(url);
            builder.b(com.bravero.bjtime.R.drawable.q5);
            builder.a(com.bravero.bjtime.R.mipmap.ak);
            builder.d();
            builder.listener(new PhotoLoadListener(new SoftReference<PhotoView>(photoView)));

            if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
                builder.asGif();
                builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            } else {
                builder.asBitmap();
                builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            builder.into(photoView);
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object
                object) {
            // Removes the view added in createPageView, so pages the pager discards leave the
            // container.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            return createPageView(container, position);
        }

        @Override
        public boolean isViewFromObject(final View arg0, final Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Sets the tap behaviour of one page after each load attempt. Both callbacks return false,
         * so Glide still handles the result on the target as usual.
         */
        class PhotoLoadListener implements RequestListener<String, GlideDrawable> {

            SoftReference<PhotoView> viewRef;

            public PhotoLoadListener(SoftReference<PhotoView> viewRef) {
                this.viewRef = viewRef;
            }

            @Override
            public boolean onException(
                    final Exception e, final String model,
                    final Target<GlideDrawable> target,
                    final boolean isFirstResource) {
                // The page view may already be gone when the load fails; then nothing changes.
                PhotoView photoView = viewRef.get();
                if (photoView != null) {
                    // 加载失败时点击图片重新加载
                    photoView.setOnPhotoTapListener(
                            (view, x, y) -> reloadImage(photoView, model, view, x, y));
                }
                return false;
            }

            /**
             * Retries with the same model URL and ignores the tap coordinates. Each retry attaches
             * a fresh listener, so a second failure leaves tap-to-retry in place.
             */
            private void reloadImage(final PhotoView photoView, final String model, final View view, final float x, final float y) {
                loadImage(photoView, model);
            }

            @Override
            public boolean onResourceReady(
                    final GlideDrawable resource,
                    final String model, final Target<GlideDrawable>
                    target, final boolean isFromMemoryCache, final boolean isFirstResource) {
                // On success a tap closes the screen, and FIT_CENTER replaces the CENTER_INSIDE
                // set at creation so the image fills the page width or height.
                PhotoView photoView = viewRef.get();
                if (photoView != null) {
                    photoView.setOnPhotoTapListener(this::onPhotoTapFinish);
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                return false;
            }

            final void onPhotoTapFinish(final View view, final float x, final float y) {
                finish();
            }
        }
    }
}
