/*
 * Lists a live room's programs. onViewCreated sets up a RecyclerViewWrapper with a linear layout,
 * a divider decoration and a LiveProgramListAdapter, then fetches the programs through ApiClient.
 * The same fetch runs again on retry from the error view, when the page becomes visible, on
 * program refresh events and on each account callback. isFirstLoad limits the error view to
 * failures that happen before any response has arrived.
 */
package com.qihoo.lianxian.fragment.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.AccountManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.adapter.live.LiveProgramListAdapter;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.LiveProgram;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;

import java.util.List;

public class LivingRoomPgmlistFragment extends BaseFragment implements AccountManager.AccountListener {
    @Bind(R.id.c5)
    RecyclerViewWrapper recyclerViewWrapper;

    private LiveProgramListAdapter programAdapter;
    private String liveId;
    /**
     * Set to false by the first response that reaches onProgramsLoaded, whatever its errno. Later
     * failures then only log.
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eq, container, false);
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);

        AccountManager.addAccountListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An absent argument bundle or key gives "".
        liveId = getArguments() == null ? "" : getArguments().getString("live_id", "");
        recyclerViewWrapper = (RecyclerViewWrapper) view.findViewById(R.id.c5);
        programAdapter = new LiveProgramListAdapter(getActivity());
        recyclerViewWrapper.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewWrapper.setRefreshing(false);
        recyclerViewWrapper.addItemDecoration(new ListDividerDecoration(getContext()));
        recyclerViewWrapper.setAdapter(programAdapter);
        recyclerViewWrapper.setErrorViewClickListener(this::onRetryClick);
        recyclerViewWrapper.showContent();
        loadPrograms(liveId);
    }

    private void onRetryClick(View view) {
        recyclerViewWrapper.showContent();
        if (recyclerViewWrapper != null) {
            loadPrograms(liveId);
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeAccountListener(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists; recyclerViewWrapper is null then,
        // so no fetch starts.
        if (isVisibleToUser && recyclerViewWrapper != null) {
            loadPrograms(liveId);
        }
    }

    public void onEvent(TopicEvent.ProgramRefreshEvent event) {
        loadPrograms(liveId);
    }

    private void loadPrograms(String liveId) {
        // A successful response goes to onProgramsLoaded, and a failure goes to onLoadError.
        ApiClient.getInstance().getLivePrograms(liveId)
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .a(this::onProgramsLoaded,
                        this::onLoadError
                );
    }

    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        if (isFirstLoad && recyclerViewWrapper != null) {
            recyclerViewWrapper.showError();
        }
    }

    private void onProgramsLoaded(ModelBase<List<LiveProgram>> listModelBase) {
        // A response can arrive after onDestroyView has unbound the view, and it is then dropped.
        if (recyclerViewWrapper == null) {
            return;
        }
        isFirstLoad = false;
        recyclerViewWrapper.hideContent();
        // An errno of 0 with a null or empty list shows the loading view. A non-empty list
        // replaces the adapter's programs. Any other errno shows the server's errmsg as a toast.
        if (listModelBase.getErrno().intValue() == 0) {
            if (listModelBase.getData() == null || listModelBase.getData().size() == 0) {
                recyclerViewWrapper.showLoading();
            } else {
                programAdapter.setPrograms(listModelBase.getData());
            }
        } else {
            ToastUtils.show(listModelBase.getErrmsg());
        }
    }

    /**
     * Login, logout, user update and user refresh all re-fetch the list.
     */
    @Override
    public void onUserLogin() {
        loadPrograms(liveId);
    }

    @Override
    public void onUserLogout() {
        loadPrograms(liveId);
    }

    @Override
    public void onUserUpdate() {
        loadPrograms(liveId);
    }

    @Override
    public void onUserRefresh() {
        loadPrograms(liveId);
    }

    /**
     * Draws a divider under each visible child, spanning the list's padded width. For example, a
     * child with bottom 200 and bottom margin 10, using a divider 2 pixels high, gets the divider
     * from 210 to 212. onDrawOver paints it above the items.
     */
    class ListDividerDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        public ListDividerDecoration(Context context) {
            divider = context.getResources().getDrawable(R.drawable.d1);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
