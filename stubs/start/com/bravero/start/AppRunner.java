package com.bravero.start;

import com.bravero.stubserver.BackendServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test as the app runs on a device: the backend stand-in is started before Robolectric creates
 * the Application of the manifest (ContentApplication, whose start-up already talks to the backend),
 * so the app's base URLs point at it from the first request.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer.start();
    }
}
