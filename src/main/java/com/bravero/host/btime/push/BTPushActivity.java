/*
 * Activity started from a push notification: it opens the open_url extra through UrlOpener,
 * cancels the notification whose id arrived in the num extra, and finishes at once.
 */
package com.bravero.host.btime.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.router.UrlOpener;

public class BTPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("open_url");
        // When num is absent it defaults to -1, and cancel then targets id -1.
        int num = getIntent().getIntExtra("num", -1);
        UrlOpener.open(this, url);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(num);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 reopens the URL taken from the launching intent.
        if(requestCode == 10000){
            String url = getIntent().getStringExtra("open_url");
            UrlOpener.open(this, url);
        }
    }


}
