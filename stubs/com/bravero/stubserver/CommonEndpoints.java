package com.bravero.stubserver;

/** The backend stand-in's endpoints for the common part's jobs (see BackendServer). */
final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
