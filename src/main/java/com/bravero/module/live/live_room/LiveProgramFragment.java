/*
 * Lists the programs of one live room. loadPrograms fetches the menu for liveId on the IO
 * scheduler and delivers the result on the main thread. Success goes to onProgramsLoaded, which
 * fills the adapter or shows the empty view. The view is set up, and the first load starts, in
 * onViewCreated. Event-bus events, login and logout callbacks, becoming visible and error-view
 * clicks each trigger a reload. Event-bus and account registration are made in onCreateView and
 * undone in onDestroyView.
 */
package com.bravero.module.live.live_room;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.account.AccountManager;
import com.bravero.account.user.User;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.model.LiveProgram;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.adapter.LiveProgramListAdapter;
import com.bravero.module.live.event.LiveEvents;

import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.widget.RecyclerViewWrapper;

import java.util.List;

public class LiveProgramFragment
  extends BaseFragment
  implements AccountManager.AccountListener
{
  /**
   * Created in onViewCreated, so it is null before the view exists.
   */
  private LiveProgramListAdapter adapter;
  String liveId;
  RecyclerViewWrapper recyclerView;
  /**
   * Stays true until the first response reaches onProgramsLoaded, whatever its errno. After that,
   * network failures no longer replace the list with the error view.
   */
  boolean toLoad = true;
  
  /**
   * Each call starts a new request, and earlier requests are not cancelled, so several reloads in
   * a row can each deliver a result.
   */
  private void loadPrograms(String paramString)
  {
    // The request runs on the IO scheduler, but both callbacks run on the main thread, because
    // they touch views.
    ApiClientFactory.getApi(LiveApi.class).getLiveMenu(paramString).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1()
    {
      @Override
      public void call(Object paramAnonymousObject)
      {
        LiveProgramFragment.this.onProgramsLoaded((ModelBase)paramAnonymousObject);
      }
    }, new rx.functions.Action1()
    {
      @Override
      public void call(Object paramAnonymousObject)
      {
        ((Throwable)paramAnonymousObject).printStackTrace();
        // The error view is only shown while nothing has been loaded yet
        if (LiveProgramFragment.this.toLoad) {
          LiveProgramFragment.this.recyclerView.showErrorView();
        }
      }
    });
  }
  
  private void onProgramsLoaded(ModelBase<List<LiveProgram>> paramModelBase)
  {
    // Cleared before the errno check, so a response with a nonzero errno also counts as loaded.
    this.toLoad = false;
    this.recyclerView.hideLoading();
    // With errno 0 and a non-empty list, the adapter is filled. With errno 0 and a null or empty
    // list, the empty view is shown. With any other errno, the errmsg is toasted and the list is
    // left unchanged.
    if (paramModelBase.getErrno().intValue() == 0)
    {
      if ((paramModelBase.getData() != null) && (paramModelBase.getData().size() != 0)) {
        this.adapter.setPrograms(paramModelBase.getData());
      } else {
        this.recyclerView.showEmptyView();
      }
    }
    else {
      ToastUtil.show(paramModelBase.getErrmsg());
    }
  }
  
  @Override
  public void onBindFailed(int paramInt) {}
  
  @Override
  public void onBindSuccess(int paramInt, com.bravero.account.user.ModelBase<User> paramModelBase) {}
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View view = paramLayoutInflater.inflate(LiveResources.layout.layout_live_show_video, paramViewGroup, false);
    this.recyclerView = ((RecyclerViewWrapper)view.findViewById(LiveResources.id.recyclerView));
    // Registered here and unregistered in onDestroyView, so the pair follows the view's lifetime
    // and not the fragment's.
    QEventBus.getEventBus().register(this);
    AccountManager.addListener(this);
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    QEventBus.getEventBus().unregister(this);
    AccountManager.removeListener(this);
    super.onDestroyView();
  }
  
  /**
   * Reloads when a LiveEvents.EmptyEvent arrives on the event bus.
   */
  public void onEvent(LiveEvents.EmptyEvent paramEmptyEvent)
  {
    loadPrograms(this.liveId);
  }
  
  @Override
  public void onLoginCancel()
  {
    // Each login outcome, including cancel and failure, and a logout, reloads the list through the
    // same path.
    loadPrograms(this.liveId);
  }
  
  @Override
  public void onLoginFailed(int paramInt)
  {
    loadPrograms(this.liveId);
  }
  
  @Override
  public void onLoginSuccess(int paramInt)
  {
    loadPrograms(this.liveId);
  }
  
  @Override
  public void onLogout()
  {
    loadPrograms(this.liveId);
  }
  
  @Override
  public void onShareCancel() {}
  
  @Override
  public void onShareFailed(int paramInt) {}
  
  @Override
  public void onShareSuccess(int paramInt) {}
  
  @Override
  public void onUnregisterAccount() {}
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Defaults to an empty string, both when there are no arguments and when live_id is absent.
    this.liveId = getArguments() == null ? "" : getArguments().getString("live_id", "");
    // Looked up again from the created view, the same one that onCreateView searched.
    this.recyclerView = ((RecyclerViewWrapper)paramView.findViewById(LiveResources.id.recyclerView));
    this.adapter = new LiveProgramListAdapter(getActivity());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Pull-to-refresh is turned off, so reloads come only from the triggers listed in the class.
    this.recyclerView.setRefreshing(false);
    this.recyclerView.addItemDecoration(new DividerDecoration(getContext()));
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setErrorViewClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        // Shows the loading state again before retrying with the current liveId.
        LiveProgramFragment.this.recyclerView.showLoading();
        if (LiveProgramFragment.this.recyclerView != null) {
          LiveProgramFragment.this.loadPrograms(LiveProgramFragment.this.liveId);
        }
      }
    });
    // The loading state is shown before the first request, and onProgramsLoaded hides it.
    this.recyclerView.showLoading();
    loadPrograms(this.liveId);
  }
  
  @Override
  public void setUserVisibleHint(boolean paramBoolean)
  {
    super.setUserVisibleHint(paramBoolean);
    // The null check skips a reload when visibility changes before onCreateView has set
    // recyclerView.
    if ((paramBoolean) && (this.recyclerView != null)) {
      loadPrograms(this.liveId);
    }
  }
  
  @Override
  public void uninstalled(int paramInt) {}
  
  /**
   * Draws a divider under every visible child, spanning the list's width between its horizontal
   * paddings.
   */
  class DividerDecoration
    extends RecyclerView.ItemDecoration
  {
    private Drawable divider;
    
    public DividerDecoration(Context paramContext)
    {
      // Loaded once per decoration instance and reused for every child on every draw.
      this.divider = paramContext.getResources().getDrawable(LiveResources.drawable.divider);
    }
    
    /**
     * Runs in onDrawOver, so the divider is painted on top of the item content.
     */
    @Override
    public void onDrawOver(Canvas paramCanvas, RecyclerView paramRecyclerView, RecyclerView.State paramState)
    {
      super.onDrawOver(paramCanvas, paramRecyclerView, paramState);
      int left = paramRecyclerView.getPaddingLeft();
      int right = paramRecyclerView.getWidth() - paramRecyclerView.getPaddingRight();
      int childCount = paramRecyclerView.getChildCount();
      for (int i = 0; i < childCount; i++)
      {
        View localView = paramRecyclerView.getChildAt(i);
        RecyclerView.LayoutParams localLayoutParams = (RecyclerView.LayoutParams)localView.getLayoutParams();
        // For example, a child with bottom 200, a bottom margin of 4 and a divider 2 pixels tall
        // gets bounds from 204 to 206.
        int top = localView.getBottom() + localLayoutParams.bottomMargin;
        int bottom = top + this.divider.getIntrinsicHeight();
        this.divider.setBounds(left, top, right, bottom);
        this.divider.draw(paramCanvas);
      }
    }
  }
}
