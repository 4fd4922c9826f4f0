package com.dorlatro.fssztTec.testing;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import server.BackendServer;

/**
 * Runs a test the way the app runs on a device here: a fresh backend stand-in on 127.0.0.1 for each
 * test, with the API setting pointed at it before the application starts. The stand-in and this
 * package (and Gson, which its accessors hand out) live outside Robolectric's sandbox, so the test sees
 * the server the app talks to.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The backend stand-in of the running test. */
    public static BackendServer server() {
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquirePackage("com.google.gson.")
                .doNotAcquirePackage("com.dorlatro.fssztTec.testing.")
                // configurations that differ only in packages are equal and share a sandbox: a class sets this one apart
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start();
        System.setProperty("fsszt.api.baseUrl", server.baseUrl());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
