package com.bravero.info_stream_architecture;

final class ItemsSupplier implements d.c.n {

  private final InfoStreamPresenter presenter;

  private ItemsSupplier(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static d.c.n create(InfoStreamPresenter presenter) {
    return new ItemsSupplier(presenter);
  }

  @Override
  public Object call() {
    // Called with no input; each call goes through supplyItems again.
    return InfoStreamPresenter.supplyItems(presenter);
  }

}
