package com.bravero.stubserver;

/** The backend stand-in's endpoints for the live part's jobs (see BackendServer). */
final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
