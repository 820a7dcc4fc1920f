package com.bravero.bjtime;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bravero.jsbridge.JsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource table that aapt links is the one Robolectric loads, with the ids the code holds as numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceTableTest {
    @Test
    public void numericIdsInTheCodeResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.app_name, com.bravero.barcodesdk.R2.string.app_name);
        assertEquals(R.drawable.corner_left_top, com.bravero.barcodesdk.R2.drawable.corner_left_top);
        assertEquals(R.id.view_object_tag, com.bravero.common_recyclerview_adapter.R2.id.view_object_tag);
        assertEquals("align_qrcode", context.getResources().getResourceEntryName(com.bravero.barcodesdk.R2.string.align_qrcode));
        assertEquals(com.bravero.module.info.R.string.app_name, R.string.app_name);
    }

    @Test
    public void jsCallbackCallsTheNamedFunctionWithItsData() {
        assertEquals("javascript:onLogin({\"ok\":1})", JsCallback.create("onLogin", "{\"ok\":1}").toScript());
    }
}
