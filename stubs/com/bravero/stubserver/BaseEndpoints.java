package com.bravero.stubserver;

/** The backend stand-in's endpoints for the base part's jobs (see BackendServer). */
final class BaseEndpoints {
    private BaseEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
