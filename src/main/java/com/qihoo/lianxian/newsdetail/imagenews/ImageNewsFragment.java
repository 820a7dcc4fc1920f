/*
 * Shows a news item's images as a swipeable gallery with a per-image caption, a position counter
 * and the item title, and reports how long and how far the reader viewed it. onCreateView inflates
 * and binds the layout and reads the title and id from the arguments. onDetailLoaded hands the
 * detail to showDetail, which splits its content into image URLs and captions and attaches the
 * pager adapter. Page selection updates the caption and the farthest page reached, onResume and
 * onPause add up visible time, and onDestroyView sends both figures to
 * CacheCleaner.reportReadProgress.
 */
package com.qihoo.lianxian.newsdetail.imagenews;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.log.TraceLog;
import com.bravero.bjtime.R;
import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.f_2;
import com.bumptech.glide.load.resource.a.b_2;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.NewsContent;
import com.qihoo.lianxian.model.news.NewsDetail;
import com.qihoo.lianxian.newsdetail.NewsDetailBaseFragment;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.report.CacheCleaner;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageNewsFragment extends NewsDetailBaseFragment {

    @Bind(R.id.gc)
    ViewPager mViewPager;

    @Bind(R.id.nv)
    TextView news_title;

    @Bind(R.id.nw)
    TextView news_summary;

    /**
     * Captions keyed by image index, not content index; images without a caption have no entry.
     */
    private SparseArray<String> subtitles = new SparseArray<>();

    private ArrayList<String> imageUrls;

    @Bind(R.id.nt)
    View summary_lay;

    @Bind(R.id.it)
    TextView sum_count;

    @Bind(R.id.ir)
    TextView current_position;

    /**
     * slideCount is the highest page index ever selected, zero-based; pageCount is the number of
     * images from the last loaded detail.
     */
    private int slideCount, pageCount;
    /**
     * resumeTime is the start of the current visible stretch, 0 while not timing; durationMs
     * accumulates visible milliseconds across pause and resume cycles.
     */
    private volatile long resumeTime, durationMs;
    private String gid;

    /**
     * Index of the page now shown, used to pick the URL for image actions.
     */
    int currentIndex = 0;

    private String title;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // slideCount is zero-based, so one is added: with 5 pages and index 2 as the farthest
        // reached, 3 pages were seen and percent is 0.6; with no pages percent stays 0.
        int seenCount = slideCount + 1;
        float percent = pageCount > 0 ? (seenCount * 1.0f / pageCount) : 0f;
        CacheCleaner.reportReadProgress(gid, durationMs, percent, seenCount);
        TraceLog.d("dev   2002==   duration: " + durationMs + "====percent:  " + percent + " ======slidingcnt:  " + seenCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing only if no stretch is open, so a second resume without a pause keeps the
        // earlier start.
        if (0 == resumeTime) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the closed stretch, for example resume at 1000 ms and pause at 4000 ms adds 3000,
        // then clears resumeTime so the next onResume opens a new stretch.
        durationMs = durationMs + (System.currentTimeMillis() - resumeTime);
        resumeTime = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.d6, null);

        ButterKnife.bind(this, rootView);

        // Needs arguments holding "title" and "GID"; the id is later sent with the read-progress
        // report.
        loadArguments();

        return rootView;
    }

    private void loadArguments() {
        title = this.getArguments().getString("title");
        gid = this.getArguments().getString("GID");
    }

    @Override
    public void onShowStateChanged(boolean show) {

    }

    @Override
    public void onImageAction() {
        // Acts on the image of the page last reported by the pager listener.
        ActivityUtils.handleImage((Context) getActivity(), imageUrls.get(currentIndex));
    }

    @Override
    public void onPositionSelected(int position) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onDetailLoaded(NewsDetail detail, boolean sterilization) {
        super.onDetailLoaded(detail, sterilization);
        showDetail(detail);
    }

    class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> imageUrls;

        public ImagePagerAdapter(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        /**
         * The page view itself is the page key, which is why isViewFromObject compares by identity
         * and destroyItem can remove it directly.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            View itemView = createItemView(container, i);
            return itemView;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        public View createItemView(ViewGroup container, int position) {
            final String imageUrl = imageUrls.get(position);
            final Context context = container.getContext();
            PhotoView photoView = new PhotoView(context);

            // CENTER_INSIDE holds until a load succeeds; the success callback switches it to
            // FIT_CENTER.
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            loadImage(photoView, imageUrl);

            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        private void loadImage(final PhotoView photoView, final String imageUrl) {
            final d_2<String> request = i_2.a(getActivity()).a(imageUrl);
            request.b(R.drawable.q5);
            request.a(R.mipmap.ak);
            request.d();
            // Of the two callbacks, the one given an Exception only arms the tap retry; the one
            // given the loaded resource switches to FIT_CENTER, makes taps toggle the caption
            // panel and makes long presses send action 0 to getActionHandler().
            request.a(new f_2<String, b_2>() {
                @Override
                public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {
                    // tapping a failed image retries the load
                    photoView.setOnPhotoTapListener((view, x, y) -> reloadImage(photoView, imageUrl, view, x, y));
                    return false;
                }

                private void reloadImage(PhotoView photoView, String imageUrl, View v, float v2, float v3) {
                    // Re-runs the whole request setup for the same view and URL, so a repeated
                    // failure re-arms the retry tap.
                    loadImage(photoView, imageUrl);
                }

                @Override
                public boolean a(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
                    photoView.setOnLongClickListener(view -> onLongClick(view));
                    return false;
                }

                void onPhotoTap(View view, float v, float v2) {
                    toggleSummary();
                }

                boolean onLongClick(View view) {
                    getActionHandler().handleAction(0);
                    return false;
                }
            });

            // URLs containing ".gif" take a separate request setup, passing SOURCE where all other
            // URLs pass ALL.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(".gif")) {
                request.k();
                request.a(com.bumptech.glide.load.b.b_2.SOURCE);
            } else {
                request.j();
                request.a(com.bumptech.glide.load.b.b_2.ALL);
            }

            request.a(photoView);
        }
    }

    /**
     * Rebuilds imageUrls and subtitles from scratch and resets to the first page each time a
     * detail arrives; a null detail or empty content leaves the previous state untouched.
     */
    private void showDetail(NewsDetail detail) {
        if (null == detail) {
            return;
        }
        ArrayList<NewsContent> content = detail.getContent();
        if (content == null || content.size() == 0) {
            return;
        }
        subtitles.clear();
        currentIndex = 0;
        imageUrls = new ArrayList<String>();
        for (int i = 0, N = content.size(); i < N; i++) {
            NewsContent item = content.get(i);
            String type = item.getType();
            String value = item.getValue();
            // Example: content [img A, txt/img_title "cap", img B] yields imageUrls [A, B] and
            // subtitles {0: "cap"}; the i++ skips the caption entry so the loop does not read it
            // again. Entries that are neither images nor such captions are ignored.
            if ("img".equals(type)) {
                imageUrls.add(value);
                if (i + 1 < N) {
                    NewsContent sub = content.get(i + 1);
                    type = sub.getType();
                    value = sub.getValue();
                    String subtype = sub.getSubtype();
                    // an image title directly after an image becomes its caption
                    if ("txt".equals(type) && "img_title".equals(subtype)) {
                        subtitles.put(imageUrls.size() - 1, value);
                        i++;
                    }
                }
            }
        }
        pageCount = imageUrls.size();
        // No images, or no bound view, means no adapter is attached, though pageCount is still
        // updated for the progress report.
        if (pageCount == 0 || mViewPager == null) return;
        updateCaption(currentIndex);
        ImagePagerAdapter mImagePagerAdapter = new ImagePagerAdapter(imageUrls);
        mViewPager.setAdapter(mImagePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only moves forward, so swiping back does not lower the progress reported on
                // destroy.
                if (slideCount < position) {
                    slideCount = position;
                }
                currentIndex = position;
                updateCaption(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onCommentAdded(Comment comment) {

    }

    @Override
    public void onCommentRemoved(Comment comment) {

    }

    /**
     * A page without a caption gets null from the SparseArray, which clears the summary text; the
     * counter is one-based, so index 0 reads 1 of pageCount.
     */
    private void updateCaption(int position) {
        String txt = subtitles.get(position);
        news_summary.setText(txt);
        current_position.setText(String.valueOf(position + 1));
        sum_count.setText(""+pageCount);

        news_title.setText(TextUtils.isEmpty(title) ? "" : ("" + title));
    }

    final void toggleSummary() {
        // Both INVISIBLE and GONE count as hidden, so either becomes VISIBLE; a visible panel
        // becomes GONE.
        if (summary_lay.getVisibility() != View.VISIBLE) {
            summary_lay.setVisibility(View.VISIBLE);
        } else {
            summary_lay.setVisibility(View.GONE);
        }
    }
}
