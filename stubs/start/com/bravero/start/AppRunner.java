package com.bravero.start;

import com.bravero.stubserver.BackendServer;
import com.qihoo.livecloud.recorder.ShadowPublish;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a test as the app runs on a device: the backend stand-in is started before Robolectric creates
 * the Application of the manifest (ContentApplication, whose start-up already talks to the backend),
 * so the app's base URLs point at it from the first request. Each test is one run of the app: at its
 * end the activities its devices started are destroyed ({@link Device#endRun()}). The backend stand-in's
 * classes stay out of Robolectric's sandbox, so a test sees the one backend that runs (its state, its
 * chat server), not a copy of its classes. The native publisher of live broadcasting runs on its
 * stand-in (ShadowPublish), a toast made without text shows (ShadowDeviceToast), and an activity's
 * current focus is its window's (ShadowDeviceActivity).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.bravero.stubserver")
                .build();
    }

    /** The device's parts Robolectric does not have: the live publisher's engine, a toast made without text, an activity's focus. */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        List<Class<?>> shadows = new ArrayList<>(Arrays.asList(super.getExtraShadows(method)));
        shadows.add(ShadowPublish.class);
        shadows.add(ShadowDeviceToast.class);
        shadows.add(ShadowDeviceActivity.class);
        return shadows.toArray(new Class<?>[0]);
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
