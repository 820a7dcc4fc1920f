/*
 * Shows a titled group of news items as a two-column grid, with an optional "more" link and a
 * footer that pages through the items. createViewObject copies the model's title, link and log
 * data into the object and fills the first page. onBindViewHolder wires the header, footer and an
 * inner adapter to that page. The outer object and its inner adapter share the mutable list field:
 * the footer's change button refills the list in place and notifies the adapter. Corner badges and
 * a duration label are drawn per cell, and resizeImageView sizes the badge container from the
 * screen width.
 */
package com.bravero.module.info.news_list_ui.BTVSelectedView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.NewsCornerView;
import common.utils.utils.ScreenUtils2;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * BTV精选的Group
 */

public class BTVSelectedViewObject extends ThemedViewObjectGroup<BTVSelectedViewObject.ViewHolder> {
    private String title;
    private String moreText;
    private String moreOpenUrl;
    private String sLog;
    /**
     * True only when the model's per_limit splits the news into several pages. It controls whether
     * the footer and divider are shown.
     */
    private boolean isShowFooter;
    /**
     * list holds the page currently shown and is read directly by NewsItemAdapter; lists is the
     * model's complete news list that pages are cut from.
     */
    private List<RefactorNewsItemModel> list ,lists;
    /**
     * Page size, set only when paging applies; otherwise it stays 0.
     */
    private int perlimit;
    /**
     * Index of the page the next change click will show. It starts at 1 because page 0 is already
     * displayed after creation.
     */
    private int changeNum = 1;
    private List<RefactorNewsItemModel.NewsItemInfoModel.CornerInfo> cornerInfos;

    public BTVSelectedViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String moreText) {
        this.moreText = moreText;
    }

    public void setMoreOpenUrl(String moreOpenUrl) {
        this.moreOpenUrl = moreOpenUrl;
    }

    public void setsLog(String sLog) {
        this.sLog = sLog;
    }

    /**
     * Builds the group from a model. Title, s_log and the more link are copied only when the group
     * title is non-empty, so a group without a title also has no clickable more link.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel groupItem, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BTVSelectedViewObject groupViewObject = new BTVSelectedViewObject(context, groupItem, actionDelegateFactory, viewObjectFactory);
        if (!TextUtils.isEmpty(groupItem.getGroupTitle())) {
            groupViewObject.setTitle(groupItem.getGroupTitle());
            groupViewObject.setsLog(groupItem.getS_log());
            if (groupItem.getMore() != null) {
                groupViewObject.setMoreOpenUrl(groupItem.getMore().getOpen_url());
                groupViewObject.setMoreTitle(groupItem.getMore().getName());
            }
        }
        groupViewObject.cornerInfos = groupItem.getData().getCorner();
        // A separate ArrayList, so the change button can clear and refill it without touching the
        // model's news list.
        List<RefactorNewsItemModel> list = new ArrayList<>();
        groupViewObject.lists = groupItem.getData().getNews();
        int per_limit = groupItem.getPer_limit();
        // With per_limit 0, or at least the list size, all items are shown and there is no footer.
        // For example, 10 items with per_limit 4 show items 0 to 3 and enable the footer.
        if (per_limit == 0 || per_limit >= groupViewObject.lists.size()) {
            list.addAll(groupViewObject.lists);
            groupViewObject.isShowFooter = false;
        } else {
            List<RefactorNewsItemModel> sub = groupViewObject.lists.subList(0, per_limit);
            list.addAll(sub);
            groupViewObject.isShowFooter = true;
            groupViewObject.perlimit = per_limit;
        }
        groupViewObject.list = list;
        // The group passes itself to its own addViewObject before being returned.
        groupViewObject.addViewObject(groupViewObject);
        return groupViewObject;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_channel_selected_group;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(moreText)) {
                viewHolder.title.setText(title);
            } else {
                viewHolder.title.setText(title);
            }
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            // The whole group row becomes clickable only when a more text exists. The click logs
            // with sLog, then opens moreOpenUrl.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLogger.logActionWithSlog("@click", sLog);
                    UrlOpener.openUrl(viewHolder.itemView.getContext(), moreOpenUrl);
                }
            });
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            // Clears a listener a previous bind may have left on a reused holder.
            viewHolder.itemView.setOnClickListener(null);
        }
        if (isShowFooter) {
            viewHolder.layoutFooter.setVisibility(View.VISIBLE);
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutFooter.setVisibility(View.GONE);
            viewHolder.viewLine.setVisibility(View.GONE);
        }
        // A fresh adapter and grid are set on each bind. Both read the shared list field, so
        // paging state survives rebinding.
        final NewsItemAdapter adapter = new NewsItemAdapter();
        viewHolder.recyclerViewBtvSelected.setAdapter(adapter);
        viewHolder.recyclerViewBtvSelected.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A reused holder keeps its decorations, so adding another on each bind would stack the
        // spacing.
        if (viewHolder.recyclerViewBtvSelected.getItemDecorationCount() == 0) {
            viewHolder.recyclerViewBtvSelected.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(3)));
        }
        viewHolder.rlMoreChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.openUrl(viewHolder.itemView.getContext(), moreOpenUrl);
            }
        });
        viewHolder.rlChangeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills the shown page in place. The adapter holds no copy, so
                // notifyDataSetChanged is enough to redraw it.
                list.clear();
                List<RefactorNewsItemModel> subList;
                // The end index is capped at the list size. With 10 items, perlimit 4 and
                // changeNum 1 this shows 4 to 8; with changeNum 2 it shows the short last page 8
                // to 10.
                if (perlimit * changeNum + perlimit < lists.size()) {
                    subList = lists.subList(perlimit * changeNum, perlimit * changeNum + perlimit);
                } else {
                    subList = lists.subList(perlimit * changeNum, lists.size());
                }
                list.addAll(subList);

                adapter.notifyDataSetChanged();
                // Moves to the next page while one starts before the end, otherwise wraps to 0.
                // With 10 items and perlimit 4, changeNum goes 1, 2, 0, 1, and so on.
                if (perlimit * (changeNum + 1) < lists.size()) {
                    changeNum++;
                } else {
                    changeNum = 0;
                }

            }
        });

    }

    /**
     * Caches the group layout's header, grid and footer views, found once when the holder is
     * created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView moreText;
        RecyclerView recyclerViewBtvSelected;
        LinearLayout layoutFooter;
        RelativeLayout rlMoreChannel;
        RelativeLayout rlChangeChannel;
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = itemView.findViewById(AppResources.IdRes.tv_look_more);
            recyclerViewBtvSelected = itemView.findViewById(AppResources.IdRes.recycler_btv_selected);
            layoutFooter = itemView.findViewById(AppResources.IdRes.layout_footer);
            rlMoreChannel = itemView.findViewById(AppResources.IdRes.rl_more_channel);
            rlChangeChannel = itemView.findViewById(AppResources.IdRes.rl_change_channel);
            viewLine = itemView.findViewById(AppResources.IdRes.view_line);
        }
    }

    /**
     * Inner class that renders the outer object's current list page. Its positions always index
     * that shared list.
     */
    public class NewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * A tap on a cell opens its news item.
         */
        void onItemClick(int position, View view) {
            // Null entries are ignored, matching the hidden cell drawn for them in
            // onBindViewHolder.
            RefactorNewsItemModel item = list.get(position);
            if (item != null) {
                UrlOpener.openUrl(view.getContext(), item.getOpen_url());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BTVSelectedViewHolder(LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.item_selected,parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            BTVSelectedViewHolder viewHolder = (BTVSelectedViewHolder) holder;
            // A null entry keeps its grid slot but hides the cell's content.
            if (list.get(position)==null){
                viewHolder.rlItem.setVisibility(View.GONE);
            }else {
                viewHolder.rlItem.setVisibility(View.VISIBLE);
                viewHolder.llLeft.setOnClickListener(ItemClickListener.create(this, viewHolder, position));
                // With a subtitle the title gets one line, and without one it gets two, so each
                // cell keeps the same text height.
                if (list.get(position).getData().getSubtitle() != null) {
                    viewHolder.tvSubtitleLeft.setVisibility(View.VISIBLE);
                    viewHolder.tvSubtitleLeft.setText(list.get(position).getData().getSubtitle());
                    viewHolder.tvTitleLeft.setLines(1);
                } else {
                    viewHolder.tvSubtitleLeft.setVisibility(View.GONE);
                    viewHolder.tvTitleLeft.setLines(2);
                }
                if (list.get(position).getData().getCovers() != null && list.get(position).getData().getCovers().size() > 0) {
                    String coverUrl = list.get(position).getData().getCovers().get(0);
                    if (!TextUtils.isEmpty(coverUrl)) {
                        // Only the first cover is used. The requested size is half the screen
                        // width minus 1.5dp, which is the space a column takes in the two-column
                        // grid.
                        int imgWidth = DensityUtils.getScreenWidth()/2 - DensityUtils.dp2px(1.5f);
                        // Integer division runs before the multiply. A 536px width gives 536/16 =
                        // 33, then 33 × 9 = 297, where the exact 16:9 height would be about 301.
                        int imgHeight = imgWidth / 16 * 9;
                        String resizedUrl = ImageUrlUtils.getResizedUrl(coverUrl, imgWidth, imgHeight);
                        viewHolder.ivLeftImage.load(resizedUrl, new RequestOptions().placeholder(AppResources.DrawableRes.placeholder_w8_h5));
                    } else {
                        viewHolder.ivLeftImage.load(null);
                    }
                }
                //标题
                viewHolder.tvTitleLeft.setText(list.get(position).getData().getTitle());
                //角标
                List<RefactorNewsItemModel.NewsItemInfoModel.CornerInfo> cornerInfos = list.get(position).getData().getCorner();
                // When there are corner badges, they replace the duration label. The container is
                // resized and emptied first, so a recycled cell does not keep old badges.
                if (cornerInfos != null && cornerInfos.size() > 0) {
                    resizeImageView(viewHolder.rlCornerContainer);
                    viewHolder.rlCornerContainer.removeAllViews();
                    viewHolder.tvSelectedDuration.setVisibility(View.GONE);
                    for (RefactorNewsItemModel.NewsItemInfoModel.CornerInfo corner : cornerInfos) {
                        NewsCornerView cornerUtil = new NewsCornerView(getContext(), corner, viewHolder.rlItem);
                        View cornerView = cornerUtil.createView();
                        // Each badge view reuses the container's own layout params object.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rlCornerContainer.getLayoutParams();
                        cornerView.setLayoutParams(layoutParams);
                        viewHolder.rlCornerContainer.addView(cornerView);
                    }
                } else {
                    // With no badges, the duration shows when present; otherwise its text is
                    // blanked.
                    viewHolder.rlCornerContainer.removeAllViews();
                    //显示时长
                    if (list.get(position).getData().getDuration() != null) {
                        viewHolder.tvSelectedDuration.setVisibility(View.VISIBLE);
                        viewHolder.tvSelectedDuration.setText(list.get(position).getData().getDuration());
                    } else {
                        viewHolder.tvSelectedDuration.setText("");
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Caches one grid cell's views. The ScreenUtils2 sizing is applied once here at creation, not
     * on each bind.
     */
    public static class BTVSelectedViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private GlideImageView ivLeftImage;
        private ThemedTextView tvTitleLeft;
        private ThemedTextView tvSubtitleLeft;
        private TextView tvSelectedDuration;
        private LinearLayout llLeft;
        private RelativeLayout rlCornerContainer;

        public BTVSelectedViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(AppResources.IdRes.rl_item);
            ivLeftImage = itemView.findViewById(AppResources.IdRes.iv_item_left);
            tvTitleLeft = itemView.findViewById(AppResources.IdRes.tv_title_left);
            tvSubtitleLeft = itemView.findViewById(AppResources.IdRes.tv_subtitle_left);
            tvSelectedDuration = itemView.findViewById(AppResources.IdRes.tv_selected_duration);
            llLeft = itemView.findViewById(AppResources.IdRes.ll_left);
            rlCornerContainer = itemView.findViewById(AppResources.IdRes.rl_corner_container);
            ScreenUtils2.setHalfScreenImageSize(rlItem);
            ScreenUtils2.setFullScreenImageSize(ivLeftImage);
        }

    }

    /**
     * Adds a horizontal gap between the two grid columns by setting only the left offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        /**
         *
         * @param space 间距的像素值
         */
        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            // Even positions start a row in the two-column grid and get no left offset, so only
            // the right cell is pushed over. Position 0 gets 0, and position 1 gets the space
            // value.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Sizes a container from the display metrics of the context returned by ActivityTracker, not
     * from the view's own parent.
     */
    public static void resizeImageView(RelativeLayout rl) {
        WindowManager windowManager = (WindowManager) ActivityTracker.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width  = outMetrics.widthPixels-(2*DensityUtils.dp2px((float) 1.5));   // 屏幕宽度减去两侧间距
        // The truncated width/32 is multiplied by 9, giving half of a 16:9 height. For a 1072px
        // width this is 33 × 9 = 297.
        int height= ((width/32)*9);
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rl.setLayoutParams(layoutParams);
    }
}
