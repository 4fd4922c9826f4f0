// Stand-in for the MVPArms framework's BaseApplication (the application the manifest names): finds the
// ConfigModules named in the manifest's meta-data, lets them set the options, builds the one
// AppComponent, and registers the lifecycle callbacks they hand in.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.component.AppComponent;
import config.GlobalConfigModule;
import lifecycle.AppLifecycle;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import module.ConfigModule;
import okhttp3.OkHttpClient;
import repository.RepositoryManager;

public class BaseApplication extends Application {
    private static final String CONFIG_MODULE_VALUE = "ConfigModule";

    private final List<AppLifecycle> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        // Unlike MVPArms, whose BaseApplication hands attachBaseContext, onCreate and onTerminate
        // on to an AppDelegate, this stub does all module setup here in onCreate and never gives
        // the AppLifecycles an attachBaseContext or onTerminate call.
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : parseConfigModules(this)) {
            module.applyOptions(this, builder);
            module.injectAppLifecycle(this, mAppLifecycles);
            module.injectActivityLifecycle(this, mActivityLifecycles);
            module.injectFragmentLifecycle(this, mFragmentLifecycles);
        }
        GlobalConfigModule config = builder.build();
        Gson gson = config.provideGson(this);
        OkHttpClient client = config.provideClient(this);
        RepositoryManager repositoryManager = new RepositoryManager(config.provideRetrofit(this, client, gson));
        RxErrorHandler rxErrorHandler = config.provideRxErrorHandler(this);
        // The AppComponent is built with a plain constructor here, where MVPArms builds it with
        // Dagger from the GlobalConfigModule.
        mAppComponent = new AppComponent(this, gson, repositoryManager, rxErrorHandler);

        registerActivityLifecycleCallbacks(new FragmentCallbacksInstaller());
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycle lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    static AppComponent appComponent(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }

    /** Whether the class or one of its supertypes declares an EventBus subscriber method. */
    static boolean hasSubscriber(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<ConfigModule> parseConfigModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if (CONFIG_MODULE_VALUE.equals(info.metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to load the ConfigModule named in the manifest", e);
        }
        return modules;
    }

    /** Registers the ConfigModules' fragment callbacks on every activity that hosts fragments. */
    private final class FragmentCallbacksInstaller implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    manager.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
