/*
 * Shows a list row with an icon, a count followed by "场", and a scrolling marquee of titles. The
 * constructor collects the titles and models of the usable sub-news entries into two parallel
 * lists. Binding fills the views and wires the click handlers. It also builds start and stop
 * actions for the marquee, which lifecycle notifications then trigger on pause, resume, scroll-out
 * and scroll-in.
 */
package com.bravero.module.live.list_components.BookListItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.R;
import com.bravero.navigation.UrlOpener;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class BookListItemViewObject extends NewsViewObjectBase<BookListItemViewObject.ViewHolder> {
    /**
     * noticeTitle and noticeNews are filled together, so index i in one always matches index i in
     * the other. Marquee click positions depend on this alignment.
     */
    private List<String> noticeTitle = new ArrayList<>();
    private List<RefactorNewsItemModel> noticeNews = new ArrayList<>();
    public BookListItemViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
        if (extraData != null && extraData instanceof RefactorNewsItemModel) {
            newsItemModel = (RefactorNewsItemModel) extraData;
            if (newsItemModel.getData() != null) {
                List<RefactorNewsItemModel> notice = newsItemModel.getData().getNews();
                if (notice != null && notice.size() > 0) {
                    for (RefactorNewsItemModel item : notice) {
                        // A skipped entry is left out of both lists, so later positions shift
                        // down. For example, sub-news [A, null, C] yields titles [A, C], and
                        // position 1 then opens C.
                        if (item == null || item.getData() == null) {
                            continue;
                        }
                        noticeTitle.add(item.getData().getTitle());
                        noticeNews.add(item);
                    }
                }
            }
        }
    }

    private RefactorNewsItemModel newsItemModel;
    private int book_num;
    private List<String> book_title;
    /**
     * These fields capture the holder from the most recent bind. The lifecycle callback calls
     * through the fields, so it always acts on that latest holder.
     */
    private rx.functions.Action0 stopLunbo;
    private rx.functions.Action0 startLunbo;

    public void setBook_num(int book_num) {
        this.book_num = book_num;
    }

    public void setBook_title(List<String> book_title) {
        this.book_title = book_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_reserve_header_view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        // Resetting to empty keeps a recycled view from showing a stale count. For example, 3
        // shows "3场" and 0 shows nothing.
        if (book_num > 0) {
            holder.orderNum.setText(book_num + "场");
        } else {
            holder.orderNum.setText("");
        }
        // When a logo exists, clicks open URLs here directly. Otherwise they go out through
        // raiseAction with the click action id.
        if(newsItemModel != null && newsItemModel.getLogo_extend() != null && newsItemModel.getLogo_extend().size() > 0) {
            // Only the first logo_extend entry is loaded. dontAnimate turns off Glide's transition
            // animation for this image.
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(newsItemModel.getLogo_extend().get(0))).apply(new com.bumptech.glide.request.RequestOptions().dontAnimate()).into(holder.ivIcon);
            holder.orderTitle.setOnItemClickListener((pos, textView) -> {
                // pos indexes the displayed titles; sub-news titles map to the entries they came from.
                if (book_title == null && pos >= 0 && pos < noticeNews.size()) {
                    UrlOpener.open(getContext(), noticeNews.get(pos).getOpen_url());
                } else {
                    UrlOpener.open(getContext(), newsItemModel.getOpen_url());
                }
                newsItemModel.onItemCLicked();
            });
            holder.itemView.setOnClickListener(v->{
                newsItemModel.onItemCLicked();
                UrlOpener.open(getContext(), newsItemModel.getOpen_url());
            });
        }else {
            holder.orderTitle.setOnItemClickListener((pos, textView) -> {
                raiseAction(R.id.vo_action_id_click);
            });
            holder.itemView.setOnClickListener(v -> {
                // Only this fallback row click is logged through ActionLogger; the marquee click
                // in this branch just raises the action.
                ActionLogger.subscribeViewObjectClick(this);
                raiseAction(R.id.vo_action_id_click);
            });
        }
        // The null checks cover a layout where findViewById found no marquee view.
        stopLunbo = () -> {
            if (holder.orderTitle != null) {
                holder.orderTitle.stop();
            }
        };
        startLunbo = () -> {
            if (holder.orderTitle != null) {
                // This uses the same precedence as the click handler: book_title wins over the
                // sub-news titles.
                if (book_title != null) {
                    holder.orderTitle.start(book_title);
                } else {
                    holder.orderTitle.start(noticeTitle);
                }
            }
        };
        // The marquee starts as soon as the row is bound, without waiting for a resume or
        // scroll-in event.
        startLunbo.call();
        // Stop the marquee while the page is paused or the item is scrolled out, restart it otherwise
        registerLifeCycleNotify(((from, type) -> {
            if (type == LifecycleEvent.onContextPause) {
                if (stopLunbo != null) {
                    stopLunbo.call();
                }
            } else if (type == LifecycleEvent.onContextResume) {
                if (startLunbo != null) {
                    startLunbo.call();
                }
            } else if (type == LifecycleEvent.onScrollOut) {
                if (stopLunbo != null) {
                    stopLunbo.call();
                }
            } else if (type == LifecycleEvent.onScrollIn) {
                if (startLunbo != null) {
                    startLunbo.call();
                }
            }
        }));
        // Only the first raw sub-news entry is reported as shown, not every title in the marquee.
        if(newsItemModel != null && newsItemModel.getData() != null && newsItemModel.getData().getNews() != null && newsItemModel.getData().getNews().size() > 0){
            ActionLogger.subscribeModelShown(newsItemModel.getData().getNews().get(0));
        }
    }

    /**
     * Looks up the child views once per inflated row, so each bind can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView orderNum;
        MarqueeView orderTitle;

        public ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            orderNum = (TextView) view.findViewById(R.id.tv_num);
            orderTitle = (MarqueeView) view.findViewById(R.id.marqueeView_title);
        }
    }
}
