package com.bravero.module.live.live_topic_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.live.LiveScreens;
import com.bravero.module.live.activity.LiveChannelCategoryActivity;
import com.bravero.start.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Job live 33: a topic page opened from a live item's topic tag in a live channel (its summary and its lives, "join"
 * starting a live on the topic) and the topic's live list page.
 */
@RunWith(AppRunner.class)
public class LiveTopicTest {
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void topicPageListsItsLivesAndJoinStartsALive() throws Exception {
        LiveScreens screens = LiveScreens.startToMain();
        screens.signIn("13300000033");

        // the live category page's newest channel; a live's topic tag opens the topic page
        screens.device.startByClassName(LiveChannelCategoryActivity.class.getName());
        assertTrue(screens.waitUntil(() -> screens.device.find("\"最新\"") != null));
        screens.device.step("click \"最新\"");
        assertTrue(screens.waitUntil(() -> screens.device.find("\"#路况\"") != null));
        screens.device.step("click \"#路况\"");
        assertTrue(screens.device.current() instanceof LiveTopicEventActivity);
        assertTrue(screens.waitUntil(() -> screens.device.find("\"北京实时路况\"") != null));
        assertTrue(screens.waitUntil(() -> screens.device.find("\"早高峰路况直播\"") != null));
        // scrolled on to the topic's next live
        RecyclerView lives = firstList(screens.device.find("collection_view"));
        lives.scrollBy(0, lives.getHeight());
        assertTrue(screens.waitUntil(() -> screens.device.find("\"晚高峰路况预告\"") != null));

        // join: the broadcasting page opens with the topic
        screens.device.find("btn_join").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("com.bravero.module.live.activity.LiveRecordActivity", started.getComponent().getClassName());
        assertEquals("路况", started.getStringExtra("topic"));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // the topic's live list page
        Intent list = new Intent();
        list.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LiveTopicListActivity.class.getName()));
        list.putExtra("topic_id", "t2");
        list.putExtra("title", "夜景");
        screens.device.startActivity(list);
        screens.device.settle(300);
        assertEquals("夜景", ((TextView) screens.device.find("toolbar_title")).getText().toString());
        assertTrue(screens.waitUntil(() -> screens.device.find("\"冬季城市夜景回放\"") != null));
    }

    /** "join" on a topic page starts the live on the topic's id, not on its name. */
    @Test
    public void joinStartsALiveOnTheTopicsId() throws Exception {
        LiveScreens screens = LiveScreens.startToMain();
        screens.signIn("13300000034");
        Intent topic = new Intent();
        topic.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LiveTopicEventActivity.class.getName()));
        topic.putExtra("topic_id", "t1");
        screens.device.startActivity(topic);
        assertTrue(screens.waitUntil(() -> screens.device.find("\"北京实时路况\"") != null));

        screens.device.find("btn_join").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("com.bravero.module.live.activity.LiveRecordActivity", started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("id"));
        assertEquals("路况", started.getStringExtra("topic"));
    }
}
