package com.qihoo.livecloud.hc;

/** Stand-in for the 360 LiveCloud SDK's HCFullFrameRect (not served): draws a texture over the frame; there is no GL here. */
public class HCFullFrameRect {
    private static int nextTexture = 1;
    private final HCTexture2dProgram program;
    private final HCDrawable2d rectDrawable = new HCDrawable2d(HCDrawable2d.Prefab.FULL_RECTANGLE);

    public HCFullFrameRect(HCTexture2dProgram program) {
        this.program = program;
    }

    public HCTexture2dProgram getProgram() {
        return program;
    }

    public HCDrawable2d GetRectDrawable() {
        return rectDrawable;
    }

    public synchronized int createTextureObject() {
        return nextTexture++;
    }

    public void drawFrame(int textureId, float[] texMatrix, boolean mirror) {
    }

    public void release(boolean doEglCleanup) {
        program.release();
    }
}
