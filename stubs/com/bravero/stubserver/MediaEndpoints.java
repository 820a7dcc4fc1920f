package com.bravero.stubserver;

/** The backend stand-in's endpoints for the media part's jobs (see BackendServer). */
final class MediaEndpoints {
    private MediaEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
