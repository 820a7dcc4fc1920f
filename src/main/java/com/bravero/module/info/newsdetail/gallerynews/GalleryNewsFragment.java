/*
 * Shows a gallery news article as a swipeable pager of zoomable photos with a caption panel, which
 * can be followed by one page of recommended galleries. When the detail arrives,
 * onNewsDetailLoaded splits its content into image URLs and per-image captions and builds the
 * pager. It also fetches recommendations, which later add the extra last page through
 * RecommendPhotosSubscriber. Selecting a page updates the caption, the share flag, the highest
 * viewed image and a sticky visibility event. Tapping a photo toggles the caption panel, or
 * retries the load if it failed, and resume-to-pause times add up to a reading time that is logged
 * with viewing progress when the view is destroyed.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.R;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.NewsContent;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.module.info.model.RecommendPhotosResult;
import com.bravero.module.info.newsdetail.NewsDetailViewBase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import uk.co.senab.photoview.PhotoView;

import common.service_interface.HistoryListener;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.PointsToast;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.TextBottomLayout;
import common.utils.widget.shareWindow.ShareManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图集新闻
 */
@ReportName(name = "图集新闻")
public class GalleryNewsFragment extends NewsDetailViewBase {

    ViewPager viewPager;
    TextBottomLayout summaryLayout;
    TextView sumCount;
    TextView currentPosition;
    TextView editor;
    View emptyView;

    protected RecyclerView recommendRecyclerView;

    ViewStub emptyViewStub;

    /**
     * Captions keyed by image index in imageUrls, not by content position; images without a
     * caption have no entry.
     */
    private SparseArray<String> imageSummaries = new SparseArray<>();
    private String title;
    private ArrayList<String> imageUrls;
    /**
     * Index of the selected pager page; it can reach the recommendation page, which sits one past
     * the last image.
     */
    private int currentIndex = 0;
    private int photoCount;
    /**
     * Highest image index selected so far; stays 0 until a later page is selected.
     */
    private int maxViewedPosition;
    /**
     * Caption panel visibility chosen by the user's taps, restored when leaving the recommendation
     * page.
     */
    private int summaryVisibility;

    private NewsDetail newsDetail;
    /**
     * Start time of the current visible stretch, or 0 while paused.
     */
    private volatile long resumeTime;
    /**
     * Sum in milliseconds of all resume-to-pause stretches.
     */
    private volatile long totalReadTime;
    private String gid;


    /**
     * The adapter of this fragment's view pager
     */
    ImagePagerAdapter pagerAdapter;

    /**
     * Kept so a later bind can remove the old listener before adding a new one, instead of
     * stacking them.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // gid is only set in recordKeepHistory, so a call that finds it null takes the else branch
        // even when visible, recording history and filling gid and title from the arguments.
        if (isVisibleToUser && gid != null) {
            ActionLogger.logDetailView(gid);
        } else {
            recordKeepHistory();
        }
    }

    private void recordKeepHistory() {
        Bundle arguments = this.getArguments();
        title = arguments.getString("title");
        gid = arguments.getString("GID");
        // History is only kept for a non-empty GID argument.
        if (!TextUtils.isEmpty(gid)) {
            HistoryListener historyListener = UrlOpener.getService("info", "keep_history", HistoryListener.class);
            historyListener.keepHistory(gid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_gallery_news, null);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager);
        summaryLayout = rootView.findViewById(R.id.layout_photo_summary);
        sumCount = rootView.findViewById(R.id.sum_count);
        currentPosition = rootView.findViewById(R.id.current_position);
        editor = rootView.findViewById(R.id.editer);
        emptyViewStub = rootView.findViewById(R.id.empty_view_stub);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps an already running start time, so a repeated onResume without onPause does not
        // restart the stretch.
        if (resumeTime == 0) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds this stretch: resumed at 10000 and paused at 25000 adds 15000 ms. Resetting to 0
        // lets the next onResume start a new stretch.
        totalReadTime += System.currentTimeMillis() - resumeTime;
        resumeTime = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns a zero-based index into a count of images seen: reaching index 4 of 10 photos
        // gives 5 / 10 = 0.5 progress.
        maxViewedPosition++;
        float progress;
        if (photoCount > 0) {
            progress = 1f * maxViewedPosition / photoCount;
        } else {
            progress = 0;
        }
        // Nothing is logged if the detail never loaded.
        if (newsDetail != null) {
            ActionLogger.logDetailProgress(newsDetail.getS_log(), gid, totalReadTime, progress, maxViewedPosition);
        }
    }

    @Override
    public void onPageEnd() {
        ActivityUtil.handleImageUrl(getActivity(), imageUrls.get(currentIndex));
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onNewsDetailLoaded(NewsDetail result) {
        // The detail is stored first because updateSummary and the page listener read it;
        // recommendations are requested even when the content has no images.
        newsDetail = result;
        bindNewsContent(newsDetail);
        loadRecommendPhotos(newsDetail);
    }

    private void bindNewsContent(NewsDetail detail) {
        if (detail == null) {
            return;
        }
        // Empty or missing content leaves the URLs, captions and photo count from any earlier bind
        // untouched.
        ArrayList<NewsContent> content = detail.getContent();
        if (content == null || content.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(detail.getNews_edit_user())) {
            String userCode = "";
            if (!TextUtils.isEmpty(detail.getUser_code())) {
                userCode = " " + detail.getUser_code();
            }
            editor.setText("责任编辑: " + detail.getNews_edit_user() + userCode);
            editor.setVisibility(View.GONE);
        } else {
            editor.setVisibility(View.GONE);
        }
        // Resets the caption map, index and URL list so a repeat bind starts from the first image.
        imageSummaries.clear();
        currentIndex = 0;
        imageUrls = new ArrayList<>();

        /*
        按照顺序读取内容，只考虑图片后紧跟文字叙述的情况
        */
        int count = content.size();
        // For content [img A, txt/img_title "a", img B, txt "x"], imageUrls becomes [A, B] and
        // captions {0: "a"}; the plain txt after B has no img_title subtype, so it is not taken as
        // a caption.
        for (int position = 0; position < count; position++) {
            NewsContent contentItem = content.get(position);
            String curContentType = contentItem.getType();
            String curContentValue = contentItem.getValue();
            if ("img".equals(curContentType)) {
                imageUrls.add(curContentValue);
                int summaryPosition = position + 1;
                if (summaryPosition < count) {
                    contentItem = content.get(summaryPosition);
                    String summaryContentType = contentItem.getType();
                    String summaryContentValue = contentItem.getValue();
                    String subType = contentItem.getSubtype();
                    if ("txt".equals(summaryContentType) && "img_title".equals(subType)) {
                        imageSummaries.put(imageUrls.size() - 1, summaryContentValue);
                        // Skips the caption item so the loop does not visit it again.
                        position++;
                    }
                }
            }
        }

        title = detail.getTitle();
        photoCount = imageUrls.size();
        // Without images or a bound view, no new adapter is created; on a first bind pagerAdapter
        // stays null, so recommendations that arrive later are ignored.
        if (photoCount == 0 || viewPager == null) {
            return;
        }

        //默认位置为0，设置图片总数和标题，内容
        updateSummary(currentIndex);
        ShareManager.shareEnabled = true;
        // Takes the panel's current visibility as the starting user choice.
        summaryVisibility = summaryLayout.getVisibility();
        pagerAdapter = new ImagePagerAdapter(imageUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //每次切换都需要更新currentIndex
                currentIndex = position;
                // PointsToast.requestPoints is called each time the second page is selected.
                if (currentIndex == 1) {
                    PointsToast.requestPoints(true, getContext(), "app_detail_view",
                            newsDetail.getRead_formid(), newsDetail.getGid(),
                            newsDetail.getTitle(), 13);
                }

                // The position < photoCount check keeps the recommendation page out of read
                // progress.
                if (maxViewedPosition < position && position < photoCount) {
                    maxViewedPosition = position;
                }

                boolean isRecommendPhotosViewSelected = false;
                // With no recommendations, the panel and share flag are not touched here and stay
                // as set at bind or by taps.
                boolean isNotEmpty = pagerAdapter.hasRecommendPhotos();
                if (isNotEmpty) {
                    int nextPosition = position + 1;
                    // The recommendation page is always the last one, so with 5 images it sits at
                    // position 5 of a 6-page count.
                    if (nextPosition == pagerAdapter.getCount()) {
                        isRecommendPhotosViewSelected = true;
                    }

                    // 滑到查看推荐页面时不显示文本内容
                    if (isRecommendPhotosViewSelected) {
                        summaryLayout.setVisibility(View.GONE);
                        ShareManager.shareEnabled = false;
                    } else {
                        // Restores the user's choice instead of forcing the panel visible.
                        summaryLayout.setVisibility(summaryVisibility);
                        ShareManager.shareEnabled = true;
                    }
                }
                updateSummary(position);

                // True unless the selected page is the extra recommendation page: 5 images plus
                // recommendations give 6 pages, and only position 5 posts an event with true.
                boolean visibility = imageUrls.size() == pagerAdapter.getCount() || position != pagerAdapter.getCount() - 1;
                QEventBus.getEventBus().postSticky(new UiEventMessages.VisibilityEvent(!visibility));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentIndex);
    }

    //加载推荐数据
    private void loadRecommendPhotos(NewsDetail detail) {
        // The response is filtered to errno 0, reduced to its data and delivered on the main
        // thread; errors are only printed, and the gallery then has no extra page.
        InfoStreamApi api = ApiClientFactory.getApiOfType(7, InfoStreamApi.class);
        api.getRecommendPhotos(detail.getNews_id(), detail.getChannel_parents(), "6")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(ErrnoCheckFunc.getInstance())
                .map(ModelDataExtractor.getInstance())
                .subscribe(RecommendPhotosSubscriber.create(this), ErrorPrinter.getInstance());
    }

    static void onRecommendPhotosLoaded(GalleryNewsFragment fragment, RecommendPhotosResult result) {
        // Recommendations that arrive before any adapter exists are discarded; otherwise the
        // adapter gains one page at the end.
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter.setRecommendPhotos(result.getData());
        }
    }

    //创建推荐图集显示view
    private View createRecommendView(List<RecommendPhotosResult.RecommendPhotos> photos) {
        View recommendPhotosView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_photos, null);
        recommendRecyclerView = recommendPhotosView.findViewById(R.id.rv_recommend_photos);
        // Two columns. The decoration adds no top space, 12dp below each cell and on the outer
        // sides, and 1dp between the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        recommendRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(0f), DensityUtils.dp2px(12f), DensityUtils.dp2px(12f), DensityUtils.dp2px(1f)));
        RecommendPhotosAdapter adapter = new RecommendPhotosAdapter(getContext());
        adapter.setPhotos(photos);
        recommendRecyclerView.setAdapter(adapter);
        return recommendPhotosView;
    }

    private void loadPhoto(PhotoView photoView, String imgUrl) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(com.bravero.base.R.mipmap.loading_img).error(com.bravero.base.R.drawable.placeholder_img_load_err);

        // The listener reaches the view through a SoftReference, and its callbacks do nothing once
        // that view has been cleared.
        Glide.with(this)
                .load(imgUrl)
                .apply(options)
                .listener(new PhotoLoadListener(new SoftReference<PhotoView>(photoView)))
                .into(photoView);
    }

    private void updateSummary(int position) {
        // Images without a caption show an empty caption followed by the editor line.
        String summary = imageSummaries.get(position, "");
        String newsEditUser = newsDetail.getNews_edit_user();
        String userCode = "";
        if (!TextUtils.isEmpty(newsDetail.getUser_code())) {
            userCode = " " + newsDetail.getUser_code();
        }

        summaryLayout.setContent(summary + "\n\n责任编辑: " + newsEditUser + userCode);
        summaryLayout.setTtitle(TextUtils.isEmpty(title) ? "" : title + "");
        // Position text is one-based: position 2 of 5 photos shows 3 and 5.
        summaryLayout.setPositionText(String.valueOf(position + 1), String.valueOf(photoCount));
        summaryLayout.scrollContentToTop();
    }

    private void refreshSummaryVisibility() {
        // Showing the panel first refreshes its text for the current image; the resulting
        // visibility is stored as the new user choice.
        if (summaryVisibility != View.VISIBLE) {
            updateSummary(currentIndex);
            summaryLayout.setVisibility(View.VISIBLE);
        } else {
            summaryLayout.setVisibility(View.GONE);
        }
        summaryVisibility = summaryLayout.getVisibility();
    }

    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        viewPager.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Glide callbacks for one PhotoView: after a successful load a tap toggles the caption, and
     * after a failed load a tap retries the same URL.
     */
    class PhotoLoadListener implements RequestListener {
        SoftReference<PhotoView> photoViewRef;

        PhotoLoadListener(SoftReference<PhotoView> photoViewSoftReference) {
            this.photoViewRef = photoViewSoftReference;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            if (photoViewRef.get() == null) {
                // Returning false lets Glide go on to show the error drawable.
                return false;
            }
            // The failed model, which is the image URL, is kept so onFailedPhotoTap can reload it.
            photoViewRef.get().setOnPhotoTapListener(PhotoFailedTapListener.create(this, model));
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return applyPhotoStyle((Drawable) resource, model, target, dataSource, isFirstResource);
        }

        public boolean applyPhotoStyle(Drawable resource, Object model, final Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (photoViewRef.get() == null) {
                return false;
            }

            // Switches from the CENTER_INSIDE used while loading to FIT_CENTER, and replaces any
            // retry tap listener left by an earlier failed attempt.
            photoViewRef.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoViewRef.get().setOnPhotoTapListener(PhotoTapListener.create(this));
            photoViewRef.get().setOnLongClickListener(EmptyLongClickListener.getInstance());
            // Returning false lets Glide set the drawable into the view itself.
            return false;
        }

        /**
         * A tap on a shown photo shows or hides the text.
         */
        void onPhotoTap() {
            refreshSummaryVisibility();
        }

        /**
         * A tap on a photo that failed to load loads it again.
         */
        void onFailedPhotoTap(Object model) {
            // Only String models are retried, matching the URLs that loadPhoto passes.
            if (photoViewRef.get() != null && model instanceof String) {
                loadPhoto(photoViewRef.get(), (String) model);
            }
        }
    }

    /**
     * One page per image URL, plus one last page holding the recommendation grid once a non-empty
     * recommendation list is set.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> imageUrls;

        //该集合用于存放推荐图集
        private List<RecommendPhotosResult.RecommendPhotos> recommendPhotos = new ArrayList<>();

        List<RecommendPhotosResult.RecommendPhotos> getRecommendPhotos() {
            return recommendPhotos;
        }

        void setRecommendPhotos(List<RecommendPhotosResult.RecommendPhotos> photos) {
            // notifyDataSetChanged makes the pager read the new count from getCount and add the
            // extra page.
            this.recommendPhotos = photos;
            notifyDataSetChanged();
        }

        boolean hasRecommendPhotos() {
            return !ActivityUtil.isEmpty(getRecommendPhotos());
        }

        ImagePagerAdapter(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            if (hasRecommendPhotos()) {
                return imageUrls.size() + 1;
            } else {
                return imageUrls.size();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // The last page becomes the recommendation grid only when recommendations exist;
            // otherwise every position maps to an image URL.
            if ((position + 1) == getCount() && hasRecommendPhotos()) {
                view = createRecommendView(getRecommendPhotos());
                container.addView(view);
            } else {
                String imgUrl = imageUrls.get(position);
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                loadPhoto(photoView, imgUrl);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view = photoView;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's key is its view, so the object from instantiateItem is removed directly;
            // for the same reason isViewFromObject compares by identity.
            container.removeView(((View) object));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
