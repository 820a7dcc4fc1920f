/*
 * Static entry points into the fotosoften native library. drawFrame passes a texture id, its width
 * and height, vertex and texture-coordinate buffers and a float level; releaseRes is a separate
 * no-argument call.
 */
package com.brinedor.beauty;

import com.qihoo.livecloud.tools.Logger;

import java.nio.FloatBuffer;

public class FotoSoften {

    private static final String TAG = "FotoSoften";

    // Loads the 'fotosoften' native library when the class is initialized.
    static {
        // A failed load is only logged, so the class still initializes and later native calls
        // throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("fotosoften");
        } catch (Throwable e) {
            if (Logger.LOG_ENABLE){
                Logger.e(TAG,"loadLibrary :"+ e.getMessage());
            }
        }
    }

    public static native void drawFrame(int textureId, int width, int height,
                                        FloatBuffer vertexBuffer, FloatBuffer textureBuffer, float level);

    public static native void releaseRes();
}
