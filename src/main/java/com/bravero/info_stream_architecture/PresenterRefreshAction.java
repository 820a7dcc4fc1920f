package com.bravero.info_stream_architecture;

final class PresenterRefreshAction implements d.c.b_2 {

  private final InfoStreamPresenter presenter;

  private PresenterRefreshAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static d.c.b_2 create(InfoStreamPresenter presenter) {
    return new PresenterRefreshAction(presenter);
  }

  @Override
  public void a() {
    // Passes the presenter captured at creation to the static onRefreshAction.
    InfoStreamPresenter.onRefreshAction(presenter);
  }
}
