package com.qihoo.livecloud.audio;

/** Stand-in for the 360 LiveCloud SDK's BytesTransUtil (not served): one 16-bit little-endian PCM sample to and from two bytes. */
public class BytesTransUtil {
    private static final BytesTransUtil instance = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return instance;
    }

    public short getShort(byte[] bytes) {
        return (short) ((bytes[0] & 0xff) | (bytes[1] << 8));
    }

    public byte[] getBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
