/*
 * Routable demo screen that inflates its layout, hands the texture view to the shared player
 * manager and plays one fixed stream on it.
 */
package com.bravero.common.videosdk.videoplayer.qhvcplayer;

import android.content.Context;
import android.content.Intent;

import com.bravero.annotation.RouterExport;
import com.bravero.common.videosdk.R;
import com.qihoo.videocloud.view.QHVCTextureView;

import common.utils.widget.base.BaseActivity;

@RouterExport
public class TestActivity extends BaseActivity {
    private String url = "https://media.example/video/sample.mp4";
    private int type = 7;
    private String channelId = "news";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test);
        QHVCTextureView playView = (QHVCTextureView) findViewById(R.id.playView);
        QHVCPlayerManager videoPlayer = QHVCPlayerManager.getInstance();
        videoPlayer.setPlayView(playView);
        // Empty sn and sign make the manager use the url data-source form.
        videoPlayer.play(this, type, url, "", "", channelId);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }
}
