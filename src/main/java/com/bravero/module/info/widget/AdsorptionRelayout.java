/*
 * Shows a list of TwentyFourHourModel rows under a date header that stays pinned at the top; when
 * a header row scrolls into it, a second header appears and both are pushed along with that row.
 * The adapter holds the rows, and setDataSource and setFooterStatus pass data and a footer state
 * to it. Two scroll listeners run on each scroll. One calls the AddMoreListener when the last row
 * is fully visible during a drag or fling. The other reads the row at the top-left corner and
 * moves and relabels the two headers.
 */
package com.bravero.module.info.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.adapter.AdsorptiontAdapter;
import com.bravero.module.info.model.TwentyFourHourModel;

import java.util.ArrayList;
import java.util.List;

/**
 *吸附效果
 */
public class AdsorptionRelayout extends RelativeLayout {
    private Context context;
    private TextView topDayText, topDateText, bottomDayText, bottomDateText;
    private RelativeLayout topHeaderLayout, bottomHeaderLayout;
    private AdsorptiontAdapter adapter;
    private RecyclerView recyclerView;
    private String footerStatus;
    /* 加载更多的接口 */
    private AddMoreListener addMoreListener;
    /**
     * Set this before the list can reach its last row, because the end-of-list callback calls the
     * listener directly.
     */
    public void setAddMoreListener(AddMoreListener addMoreListener) {
        this.addMoreListener = addMoreListener;
    }
    public interface AddMoreListener{
        void onAddMore();
    }
    public AdsorptionRelayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdsorptionRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdsorptionRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    public void setFooterStatus(String footerStatus) {
        this.footerStatus = footerStatus;
        adapter.setLoadStatus(footerStatus);
    }

    private void initView() {
        //数据
        List<TwentyFourHourModel> list = new ArrayList<TwentyFourHourModel>();
        adapter = new AdsorptiontAdapter(list,context);
        //加载布局
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.adsorption_relayout, this, true);
        //main_top
        topHeaderLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.rl_main_top);
        topDayText = (TextView) view.findViewById(AppResources.IdRes.tv_day_header_hot_content_top);
        topDateText = (TextView) view.findViewById(AppResources.IdRes.tv_date_header_hot_content_top);

        //RecycleView
        recyclerView = (RecyclerView) view.findViewById(AppResources.IdRes.revyclerview_lelayout);
        // The vertical LinearLayoutManager matters because EndlessScrollListener reads positions
        // only from that manager type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        //main_bottom
        bottomHeaderLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.rl_main_bottom);
        bottomDayText = (TextView) view.findViewById(AppResources.IdRes.tv_day_header_hot_content_bottom);
        bottomDateText = (TextView) view.findViewById(AppResources.IdRes.tv_date_header_hot_content_bottom);

        //滑动到底部时加载更多
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
           @Override
            protected void onLoadMore(int itemCount, int lastVisibleItem) {
               // Runs while the user drags or flings with the last row fully visible, and can run
               // again on later scroll events.
               addMoreListener.onAddMore();

           }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the child that covers the list's top-left pixel, which is the row under
                // the pinned header. It is null when no row is laid out there, such as with an
                // empty list.
                View childTopView = recyclerView.findChildViewUnder(0, 0);
                if (childTopView == null) {
                    //没有子项，隐藏所有标题
                    topHeaderLayout.setVisibility(View.GONE);
                    bottomHeaderLayout.setVisibility(View.GONE);
                } else if (childTopView != null) {
                    topHeaderLayout.setVisibility(View.VISIBLE);
                    // A row is recognised by its view tag. If the tag is not a
                    // TwentyFourHourModel, the header texts and offsets stay as they were.
                    if (childTopView.getTag() instanceof TwentyFourHourModel) {
                        TwentyFourHourModel item = (TwentyFourHourModel) childTopView.getTag();
                        if (item.isHeader()) {
                            // A header row whose top is above minus the header height overlaps the
                            // pinned header. Example: with a header height of 40 and a row top of
                            // -15, the test -15 > -40 passes and both headers shift up 15 px. The
                            // top header shows the previous day and the bottom header shows this
                            // row's day. At a row top of -50 the else branch resets the offset.
                            if (childTopView.getTop() > -topHeaderLayout.getMeasuredHeight()) {
                                //下移（头部被顶起）
                                bottomHeaderLayout.setVisibility(View.VISIBLE);
                                topHeaderLayout.setTranslationY(childTopView.getTop());
                                bottomHeaderLayout.setTranslationY(childTopView.getTop());
                                String preDate = item.getPreYearMonthDay();
                                // Text before the first '/' goes to the day view, and the rest,
                                // '/' included, goes to the date view, so 'a/b' gives 'a' and
                                // '/b'. A string without '/' makes substring throw, so each date
                                // must contain one.
                                topDayText.setText(preDate.substring(0, preDate.indexOf("/")));
                                topDateText.setText(preDate.substring(preDate.indexOf("/")));
                                String date = item.getYearMonthDay();
                                bottomDayText.setText(date.substring(0, date.indexOf("/")));
                                bottomDateText.setText(date.substring(date.indexOf("/")));
                            } else {
                                //移动（正常状态）
                                bottomHeaderLayout.setVisibility(View.GONE);
                                topHeaderLayout.setTranslationY(0);
                                String date = item.getYearMonthDay();
                                topDayText.setText(date.substring(0, date.indexOf("/")));
                                topDateText.setText(date.substring(date.indexOf("/")));
                            }
                        } else {
                            // An ordinary row leads to the same state as a header row fully past
                            // the top: one header, no offset, and this row's date.
                            bottomHeaderLayout.setVisibility(View.GONE);
                            topHeaderLayout.setTranslationY(0);
                            String date = item.getYearMonthDay();
                            topDayText.setText(date.substring(0, date.indexOf("/")));
                            topDateText.setText(date.substring(date.indexOf("/")));
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the adapter's rows and makes the second header INVISIBLE. The next scroll
     * recomputes both headers from the new top row.
     */
    public void setDataSource(List<TwentyFourHourModel> dataSource) {
        adapter.updateData(dataSource);
        bottomHeaderLayout.setVisibility(INVISIBLE);

    }
}
