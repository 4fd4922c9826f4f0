package com.dorlatro.fssztTec.testing;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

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
                .doNotAcquireClass(AppTestRunner.class.getName()) // package rules are no part of the sandbox key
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
        // A device starts the app in a fresh process; the tests share one, so the libraries' process-wide
        // state starts over: ButterKnife's click debouncer open (a click shuts it until the main looper
        // runs again), a new default EventBus, no SharedPreferences cached from an earlier test's app, and
        // the app's double-tap guard with no earlier tap (the test clock starts over).
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        staticField(loader, "butterknife.internal.DebouncingOnClickListener", "enabled").setBoolean(null, true);
        staticField(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
        ((Map<?, ?>) staticField(loader, "com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP").get(null)).clear();
        staticField(loader, "app.ui.util.ClickUtils", "lastClick").setLong(null, Long.MIN_VALUE / 2);
    }

    private static Field staticField(ClassLoader loader, String className, String name) throws ReflectiveOperationException {
        Field field = loader.loadClass(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
