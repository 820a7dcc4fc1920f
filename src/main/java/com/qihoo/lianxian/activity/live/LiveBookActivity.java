/*
 * Shows the information stream for the "book_zb" channel in a fragment below a titled toolbar
 * whose navigation button closes the screen.
 */
package com.qihoo.lianxian.activity.live;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.information_stream.InfoStreamFragment;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class LiveBookActivity extends BaseSlidingActivity {

    InfoStreamFragment infoFragment;

    @Override
    protected void onInit() {

        setContentView(R.layout.ac);

        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        toolbar.setTitle(R.string.az);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        infoFragment = new InfoStreamFragment();
        infoFragment.setChannel("book_zb");

        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // at the cost of possibly losing the transaction on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.ge, infoFragment, InfoStreamFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The fragment added in onInit is marked visible to the user once creation has finished.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        infoFragment.setUserVisibleHint(true);
    }
}
