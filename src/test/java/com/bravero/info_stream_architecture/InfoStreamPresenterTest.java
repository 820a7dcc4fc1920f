package com.bravero.info_stream_architecture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.RecyclerViewAdapter;
import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.logger.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/** The presenter loads a page from its data source, turns the items into view objects through its registry, shows them, and routes their actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoStreamPresenterTest {
    static class Story {
        final String title;

        Story(String title) {
            this.title = title;
        }
    }

    static class StoryViewObject extends ViewObject<RecyclerView.ViewHolder> {
        StoryViewObject(Context context, Object data, ActionDelegateFactory actions, ViewObjectFactory factory) {
            super(context, data, actions, factory);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    static class ListView implements InfoStreamContract.InfoStreamView {
        final Context context;
        final RecyclerViewAdapter adapter;

        ListView(Context context) {
            this.context = context;
            adapter = new RecyclerViewAdapter(new RecyclerView(context));
        }

        @Override
        public void setViewObjects(List<ViewObject> viewObjectList, boolean animation) {
            adapter.setItems(viewObjectList, true);
        }

        @Override
        public List<ViewObject> getViewObjects() {
            return new ArrayList<>(adapter.getItems());
        }

        @Override
        public void scrollTo(int position) {
        }

        @Override
        public void insertViewObjects(int position, List<ViewObject> viewObjectList, boolean animation) {
            adapter.insertAll(position, viewObjectList, true);
        }

        @Override
        public void removeViewObject(ViewObject viewObject) {
            adapter.removeItem(viewObject);
        }

        @Override
        public ViewObject findViewObject(ViewObjectMatcher itemComparator) {
            return adapter.findItem(itemComparator);
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void setPresenter(InfoStreamContract.ListPresenter presenter) {
        }

        @Override
        public void attach() {
        }

        @Override
        public void detach() {
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    @Test
    public void aLoadedPageIsShownAsViewObjectsWhoseActionsReachTheirHandler() throws Exception {
        Logger2.init("test");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView view = new ListView(activity);
        InfoStreamDataSource dataSource = new InfoStreamDataSource() {
            @Override
            public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
                return Observable.just(new Pair<>(2, new InfoStreamDataList<>("2 new",
                        Arrays.asList(new Story("a"), new Story("b")))));
            }

            @Override
            public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
                return Observable.empty();
            }

            @Override
            public boolean accepts(Object params) {
                return true;
            }

            @Override
            public long getLastUpdateTime() {
                return 0;
            }
        };
        InfoStreamPresenter presenter = new InfoStreamPresenter(view, dataSource, null, new ReplaceStrategy());
        presenter.registerViewObjectCreator(Story.class, (story, context, actions, factory) -> new StoryViewObject(context, story, actions, factory));
        List<String> opened = new ArrayList<>();
        presenter.registerActionById(5, Story.class, (context, actionId, story, viewObject) -> opened.add(story.title));

        presenter.start();
        for (int i = 0; i < 1500 && view.adapter.getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(2, view.adapter.getItemCount());
        assertEquals("b", ((Story) view.adapter.getItem(1).getData()).title);
        view.adapter.getItem(1).raiseAction(5);
        assertEquals(Arrays.asList("b"), opened);
    }
}
