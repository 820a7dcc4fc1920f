package com.bravero.module.live.activity;

import com.bravero.annotation.RouterExport;
import com.bravero.common.videosdk.videoplayer.qhvcplayer.QHVCPlayerManager;
import com.bravero.module.live.R;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.view.QHVCTextureView;

import common.utils.model.LiveChannelStreams;
import common.utils.widget.base.BaseActivity;

/**
 * Plays the first video_stream of the LiveChannelStreams it is given under "streams", opened as
 * "live"/"stream_player" (a transcoded video of wemedia's material library).
 */
@RouterExport
public class StreamPlayerActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_stream_player);
        LiveChannelStreams streams = getIntent().getParcelableExtra("streams");
        QHVCTextureView playView = (QHVCTextureView) findViewById(R.id.playView);
        QHVCPlayerManager videoPlayer = QHVCPlayerManager.getInstance();
        videoPlayer.setPlayView(playView);
        // play type 1: a video on demand
        videoPlayer.play(this, 1, streams.getVideo_stream().get(0).getStream_url(), "", "", "news");
    }

    @Override
    protected void onDestroy() {
        IQHVCPlayer player = ((QHVCTextureView) findViewById(R.id.playView)).getPlayer();
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }
}
