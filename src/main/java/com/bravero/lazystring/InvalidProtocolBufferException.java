package com.bravero.lazystring;

import java.io.IOException;

/**
 * Thrown when bytes are not a well-formed message.
 */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
