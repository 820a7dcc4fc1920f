package com.bravero.stubserver;

/** The backend stand-in's endpoints for the account part's jobs (see BackendServer). */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
