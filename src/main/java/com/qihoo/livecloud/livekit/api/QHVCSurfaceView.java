/*
 * A GLSurfaceView subclass that passes both constructors through unchanged, for use where the kit
 * needs its own view type.
 */
package com.qihoo.livecloud.livekit.api;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class QHVCSurfaceView extends GLSurfaceView {
    public QHVCSurfaceView(Context context) {
        super(context);
    }

    public QHVCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
