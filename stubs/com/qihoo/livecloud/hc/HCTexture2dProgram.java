package com.qihoo.livecloud.hc;

/** Stand-in for the 360 LiveCloud SDK's HCTexture2dProgram (not served): a GL shader program; there is no GL here. */
public class HCTexture2dProgram {
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT
    }

    private final ProgramType programType;
    private int texWidth;
    private int texHeight;

    public HCTexture2dProgram(ProgramType programType) {
        this.programType = programType;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    public void setTexSize(int width, int height) {
        texWidth = width;
        texHeight = height;
    }

    public void release() {
    }
}
