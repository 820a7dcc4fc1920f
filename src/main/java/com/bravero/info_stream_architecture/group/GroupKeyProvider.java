package com.bravero.info_stream_architecture.group;

/**
 * An item that tells the key of the group it belongs to.
 */
public interface GroupKeyProvider {
    String generateKey();
}
