/*
 * Shows the user's live devices in a MyLiveDeviceFragment under a fixed toolbar title. The back
 * button finishes the screen, and a menu item opens the barcode scanner.
 */
package com.bravero.module.live.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ActivityUtils;
import com.bravero.module.live.R;
import com.bravero.module.live.fragment.MyLiveDeviceFragment;

import common.utils.activity.barcode.BarcodeScanActivity;
import common.utils.widget.base.BaseActivity;

@RouterExport
public class MyLiveDeviceActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wemedia_live_device);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.my_live_device);
        findViewById(R.id.layout_back).setOnClickListener(MyLiveDeviceClick.create(this));

        // The fragment is found by its class-name tag, so after recreation the restored instance
        // is kept instead of a second one being added.
        if (getSupportFragmentManager().findFragmentByTag(MyLiveDeviceFragment.class.getName()) == null) {
        MyLiveDeviceFragment fragment = new MyLiveDeviceFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_holder, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        }
    }

    static void onBackClick(MyLiveDeviceActivity activity, View v) {
        activity.finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_code, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_scan_code == item.getItemId()) {
            // The scan item only launches the scanner, and every item still goes on to the
            // superclass, so other items keep their default handling.
            ActivityUtils.start(this, BarcodeScanActivity.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

}
