package common.utils.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.common.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import common.utils.utils.GifUrlUtils;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows pictures full screen, one per page, zoomable, starting at the picture given; its toolbar
 * tells "n/count", goes back, and shares the page the pictures come from when one is given.
 */
public class PhotoActivity extends BaseActivity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_SHARE_INFO = "share_info";
    private static final String EXTRA_FROM = "from";

    private ArrayList<String> images;
    private ShareInfo shareInfo;
    private TextView indexText;

    public static void start(Context context, ArrayList<String> images) {
        start(context, images, 0, null, 0);
    }

    /**
     * @param from where the pictures come from (0 for a page's pictures)
     */
    public static void start(Context context, List<String> images, int index, ShareInfo shareInfo, int from) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_SHARE_INFO, shareInfo);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_photo);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        shareInfo = getIntent().getParcelableExtra(EXTRA_SHARE_INFO);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        initWidget(Math.max(0, Math.min(index, images.size() - 1)));
    }

    private void initWidget(int index) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(PhotoClickListener.create(this));
        if (shareInfo != null) {
            toolbar.getMenu().add(0, R.id.menu_photo_share, 0, "分享");
        }
        toolbar.setOnMenuItemClickListener(PhotoMenuItemListener.create(this));
        indexText = (TextView) findViewById(R.id.tv_photo_index);

        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(PhotoActivity.this).load(GifUrlUtils.adaptGifUrl(images.get(position))).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    final void showIndex(int position) {
        indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    static void onNavigationClick(PhotoActivity activity, View v) {
        activity.finish();
    }

    static boolean onMenuItemClick(PhotoActivity activity, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_photo_share && activity.shareInfo != null) {
            new ShareManager.ShareBuilder(activity, activity.shareInfo).build().show();
            return true;
        }
        return false;
    }
}
