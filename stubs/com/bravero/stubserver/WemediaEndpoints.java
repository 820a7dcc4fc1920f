package com.bravero.stubserver;

/** The backend stand-in's endpoints for the wemedia part's jobs (see BackendServer). */
final class WemediaEndpoints {
    private WemediaEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
