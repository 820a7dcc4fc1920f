package com.bravero.lazystring;

import java.io.IOException;

/**
 * Thrown when bytes are not a well-formed message.
 */
public class v extends IOException {
    public v(String message) {
        super(message);
    }
}
