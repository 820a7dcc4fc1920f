/*
 * Shows a fixed layout whose only behaviour is a back control: setContentView supplies the layout,
 * and onPostInflation attaches a click listener to the back view that closes the activity.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.annotation.RouterExport;

import android.view.View;

import com.bravero.module.wemedia.WemediaResources;

import common.utils.widget.base.BaseActivity;

@RouterExport
public class BlankManuscriptActivity extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(WemediaResources.LayoutRes.activity_blank_manuscript);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        initBackButton();
    }

    private void initBackButton() {
        findViewById(WemediaResources.IdRes.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
