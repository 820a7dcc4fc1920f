package com.bravero.module.info.module_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravero.module.info.activity.ScreenRunner;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.router.UrlOpener;

import common.service_interface.HistoryListener;
import common.service_interface.IChannelLikeService;
import common.service_interface.INewsLikeService;
import common.service_interface.ListenerContainer;
import common.service_interface.NewsReadManager;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The news services other modules call (job info 28), each got by its router name: the like
 * service sends a reader's like and a report to the backend and tells its listeners, the read
 * service tells its listeners, the history service adds a read item to the user's history, the
 * channel-like service answers a channel's follow state, and the thumb-up and collect service
 * collects and likes an item and tells its toggle listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsServicesTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private <T> T answer(rx.Observable<T> request) throws Exception {
        List<T> answers = java.util.Collections.synchronizedList(new ArrayList<>());
        request.subscribe(answers::add);
        screens.waitUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void theLikeReadHistoryAndChannelServicesReachTheirStores() throws Exception {
        screens.signIn("13300000281");

        INewsLikeService likes = UrlOpener.getService("info", "news_like_service", INewsLikeService.class);
        List<String> heard = new ArrayList<>();
        INewsLikeService.NewsLikeListener likeListener = (gid, flag) -> heard.add(gid + " " + flag);
        likes.registerNotify(likeListener);
        assertTrue(answer(likes.feedback("n0001", "http://news/n0001", "1")));
        assertEquals("n0001 like", heard.get(0));
        assertTrue(answer(likes.report("n0002", "推荐新闻第2条", "http://news/n0002")));
        likes.unregisterNotify(likeListener);

        NewsReadManager reads = UrlOpener.getService("info", "news_read", NewsReadManager.class);
        NewsReadManager.NewsReadListener readListener = gid -> heard.add("read " + gid);
        reads.add(readListener);
        reads.setNewsRead("n0003");
        reads.remove(readListener);
        assertTrue(heard.contains("read n0003"));

        UrlOpener.getService("info", "keep_history", HistoryListener.class).keepHistory("n0004");
        screens.waitUntil(() -> {
            ModelBase<com.bravero.info_stream_architecture.DataSource.InfoStreamDataList<RefactorNewsItemModel>> history =
                    ApiClientFactory.getApiOfType(7, WemediaApi.class).fetchHistoryList(1).toBlocking().first();
            for (Object item : history.getData().getData()) {
                if ("n0004".equals(((RefactorNewsItemModel) item).getGid())) {
                    return true;
                }
            }
            return false;
        });

        IChannelLikeService channels = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        assertTrue(answer(channels.like("sports")));
        assertEquals(Integer.valueOf(1), answer(channels.getChannelLikeStatus("sports")));
        assertTrue(answer(channels.unlike("sports")));
        assertEquals(Integer.valueOf(0), answer(channels.getChannelLikeStatus("sports")));
    }

    @Test
    public void theThumbUpAndCollectServiceTellsItsToggleListeners() throws Exception {
        screens.signIn("13300000282");
        // no route names this service: it is made as the router makes a service
        ListenerContainer service = new ThumbsUpAndCollectService();
        List<String> heard = new ArrayList<>();
        service.registerNotify(new ListenerContainer.ToggleListener() {
            @Override
            public void onToggled() {
                heard.add("thumbed up");
            }

            @Override
            public void onToggleState(boolean isOn) {
                heard.add("collected " + isOn);
            }
        });
        service.doCollect("n0005");
        screens.waitUntil(() -> heard.contains("collected true"));
        service.doCancleCollect("n0005");
        screens.waitUntil(() -> heard.contains("collected false"));
        service.thumbUp("n0005");
        screens.waitUntil(() -> heard.contains("thumbed up"));
    }
}
