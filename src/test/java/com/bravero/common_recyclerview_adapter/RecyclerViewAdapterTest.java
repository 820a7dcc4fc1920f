package com.bravero.common_recyclerview_adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.FallbackActionRouter;
import com.bravero.common_recyclerview_adapter.d.FallbackViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A list built by view-object factories shows in a RecyclerView, and a row's click reaches the action registered for its model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerViewAdapterTest {
    static class Headline {
        final String title;
        final int kind;

        Headline(String title, int kind) {
            this.title = title;
            this.kind = kind;
        }
    }

    static class HeadlineViewObject extends ViewObject<HeadlineViewObject.Holder> {
        static class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }

        HeadlineViewObject(Context context, Object data, com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory actions,
                           com.bravero.common_recyclerview_adapter.d.ViewObjectFactory factory) {
            super(context, data, actions, factory);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(Holder holder) {
            holder.text.setText(((Headline) getData()).title);
            holder.itemView.setOnClickListener(v -> raiseAction(7));
        }
    }

    /** A day's header with its rows (as the history and past-live lists group theirs). */
    static class DayGroup extends ViewObjectGroup<HeadlineViewObject.Holder> {
        DayGroup(Context context, Object data) {
            super(context, data, null, null);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(HeadlineViewObject.Holder holder) {
            holder.text.setText(((Headline) getData()).title);
        }
    }

    @Test
    public void aRowTakenOutOfItsGroupLeavesTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerView);
        DayGroup today = new DayGroup(activity, new Headline("today", 0));
        HeadlineViewObject first = new HeadlineViewObject(activity, new Headline("first", 1), null, null);
        HeadlineViewObject second = new HeadlineViewObject(activity, new Headline("second", 1), null, null);
        today.addViewObject(today);
        today.addViewObject(first);
        today.addViewObject(second);
        List<ViewObject> rows = new ArrayList<>();
        rows.add(today);
        adapter.setItems(rows, true);
        assertEquals(3, adapter.getItemCount());

        // a deleted row: taken out of its group, then the group is bound again
        today.removeViewObject(first);
        today.notifyChanged();
        assertEquals(2, adapter.getItemCount());
        assertEquals(second, adapter.getViewObject(1));

        // the day's rows all go: the day leaves the list with them
        today.removeAll();
        today.notifyChanged();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aGroupShownOnlyByItsRowsLeavesTheListWithThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerView);
        HeadlineViewObject above = new HeadlineViewObject(activity, new Headline("above", 1), null, null);
        DayGroup today = new DayGroup(activity, new Headline("today", 0));
        today.addViewObject(new HeadlineViewObject(activity, new Headline("first", 1), null, null));
        today.addViewObject(new HeadlineViewObject(activity, new Headline("second", 1), null, null));
        List<ViewObject> rows = new ArrayList<>();
        rows.add(above);
        rows.add(today);
        adapter.setItems(rows, true);
        assertEquals(3, adapter.getItemCount());

        assertEquals(2, adapter.removeItem(today));
        assertEquals(1, adapter.getItemCount());
        assertEquals(above, adapter.getViewObject(0));
    }

    @Test
    public void replacingARowNotInTheListLeavesTheListAsItWas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(new RecyclerView(activity));
        HeadlineViewObject shown = new HeadlineViewObject(activity, new Headline("shown", 1), null, null);
        List<ViewObject> rows = new ArrayList<>();
        rows.add(shown);
        adapter.setItems(rows, true);

        adapter.replaceItem(new HeadlineViewObject(activity, new Headline("gone", 1), null, null),
                new HeadlineViewObject(activity, new Headline("new", 1), null, null));
        assertEquals(1, adapter.getItemCount());
        assertEquals(shown, adapter.getViewObject(0));
    }

    @Test
    public void factoryBuiltRowsShowAndClicksReachTheirAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);

        FallbackViewObjectFactory factory = new FallbackViewObjectFactory();
        factory.addKeyedCreator(Headline.class, headline -> headline.kind, 1,
                (model, context, actions, viewObjectFactory) -> new HeadlineViewObject(context, model, actions, viewObjectFactory));
        FallbackActionRouter actions = new FallbackActionRouter();
        List<String> clicked = new ArrayList<>();
        actions.addViewObjectAction(HeadlineViewObject.class, Headline.class,
                (context, actionId, model, viewObject) -> clicked.add(actionId + ":" + model.title));

        List<ViewObject> rows = new ArrayList<>();
        for (Headline headline : new Headline[]{new Headline("first", 1), new Headline("no view", 2), new Headline("second", 1)}) {
            ViewObject row = factory.create(headline, activity, actions);
            if (row != null) {
                rows.add(row);
            }
        }
        adapter.setItems(rows, true);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(2, recyclerView.getChildCount());
        assertEquals("second", ((TextView) recyclerView.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, clicked.size());
        assertEquals("7:second", clicked.get(0));
    }
}
