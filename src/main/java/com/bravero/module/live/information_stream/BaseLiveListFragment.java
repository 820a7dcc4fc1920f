/*
 * Reads cid, pid, strategy and the lazy-load flag from the fragment arguments in onCreate. It
 * passes the first three to the abstract four-argument createPresenter that subclasses implement.
 */
package com.bravero.module.live.information_stream;

import android.os.Bundle;

import com.bravero.info_stream_architecture.InfoStreamContract;

public abstract class BaseLiveListFragment extends BaseChannelFragment {

    protected String pid;
    protected String cid;
    protected String strategy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments, all three strings stay null and setLazyLoad is never called.
        if (arguments != null) {
            this.cid = arguments.getString("cid");
            this.pid = arguments.getString("pid");
            this.strategy = arguments.getString("strategy");
            setLazyLoad(arguments.getBoolean("is_lazy_load", false));
        }
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        // Uses the values read in onCreate; if called before onCreate, it passes nulls.
        return createPresenter(view, cid, pid, strategy);
    }

    public abstract InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view, String cid, String pid, String strategy);

}
