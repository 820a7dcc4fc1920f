/*
 * Activity that sets no layout: it reads the open_url extra, passes it to Router.open and finishes
 * immediately.
 */
package com.bravero.host.btime;

import android.app.Activity;
import android.os.Bundle;

import com.bravero.router.Router;

/**
 * 空Activity用来截获点击activity 的intent,
 */
public class DummyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String openUrl = getIntent().getStringExtra("open_url");
        Router.open(this, openUrl);
        finish();
    }
}
