/*
 * Shows no layout and finishes itself 200 milliseconds after creation, through a Handler bound to
 * the thread that runs onCreate.
 */
package com.qihoo.lianxian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class DummyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(this::finish, 200);
    }
}
