package com.bravero.start;

import com.bravero.stubserver.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Runs a test as the app runs on a device: the backend stand-in is started before Robolectric creates
 * the Application of the manifest (ContentApplication, whose start-up already talks to the backend),
 * so the app's base URLs point at it from the first request. Each test is one run of the app: at its
 * end the activities its devices started are destroyed ({@link Device#endRun()}).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer.start();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // the Device class of the test's sandbox, not this runner's own copy
            Class.forName(Device.class.getName(), true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("endRun").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
