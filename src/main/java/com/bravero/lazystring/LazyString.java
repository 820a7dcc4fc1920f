package com.bravero.lazystring;

/**
 * Text kept as its UTF-8 bytes until it is read.
 */
public final class LazyString {
    private final byte[] bytes;

    public LazyString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public String asString() {
        return Utf8.decode(bytes);
    }

    public boolean isValidUtf8() {
        return Utf8.isValid(bytes);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
