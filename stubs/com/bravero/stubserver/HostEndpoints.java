package com.bravero.stubserver;

/** The backend stand-in's endpoints for the host part's jobs (see BackendServer). */
final class HostEndpoints {
    private HostEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
