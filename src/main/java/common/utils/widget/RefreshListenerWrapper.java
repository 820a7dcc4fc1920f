package common.utils.widget;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListenerWrapper implements SwipeRefreshLayout.OnRefreshListener {
  private final SwipeRefreshLayout.OnRefreshListener listener;

  private RefreshListenerWrapper(SwipeRefreshLayout.OnRefreshListener listener) {
    this.listener = listener;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SwipeRefreshLayout.OnRefreshListener listener) {
    return new RefreshListenerWrapper(listener);
  }

  /**
   * The wrapped listener is not called here. It is handed to RecyclerViewWrapper.onRefresh,
   * which decides what happens.
   */
  @Override public void onRefresh() {
    RecyclerViewWrapper.onRefresh(listener);
  }
}
