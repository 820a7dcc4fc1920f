package com.bravero.module.info.news_list_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.info.newsdetail.SwipeNewsDetailActivity;
import com.bravero.router.UrlOpener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The 24-hour hot list (job info 12), opened by its route: the channel's news from the backend, in
 * rows grouped under their day, and a tapped row opens the news detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwentyFourHourHotFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    /** The row at that position as the list binds it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theHotNewsAreListedUnderTheirDayAndATapOpensTheDetail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("cid", "hot24");
        args.putString("cname", "24小时");
        args.putString("is_paging", "1");
        Fragment fragment = UrlOpener.getFragment(activity, "info", "twenty_four_hour_hot", args);
        assertNotNull(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.revyclerview_lelayout);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 9; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the channel's 8 news and the load-more footer
        assertEquals(9, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("17", ((TextView) first.findViewById(R.id.tv_day_header_hot_content)).getText().toString());
        assertEquals("24小时热闻新闻第1条", ((TextView) first.findViewById(R.id.tv_title_hot_news_content)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_header_hot_news_content).getVisibility());
        View nextDay = row(list, 5);
        assertEquals(View.VISIBLE, nextDay.findViewById(R.id.ll_header_hot_news_content).getVisibility());
        assertEquals("16", ((TextView) nextDay.findViewById(R.id.tv_day_header_hot_content)).getText().toString());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the row opened a page", started);
        assertEquals(SwipeNewsDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
