package com.bravero.stubserver;

/** The backend stand-in's endpoints for the info part's jobs (see BackendServer). */
final class InfoEndpoints {
    private InfoEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
