/*
 * Process-wide singleton, held in a lazy holder class, that links Elm providers to the application
 * and fans activity lifecycle events out to registered plugins. init attaches an Elm under a lock.
 * It captures the Application, registers itself for activity callbacks, chains the Elm and hands
 * the Elm's plugins to an EnhanceStore, which registers new ones so onAppInit can be called on
 * them. The static accessors then read that shared state, while host-scoped lookup and release go
 * to EnhanceStoreV2 instead.
 */
package com.elrevik.invasion;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.List;

import n.NPStringFog;

import org.jetbrains.annotations.NotNull;

public class Embrace implements Application.ActivityLifecycleCallbacks {
    public static final int VERSION = 102;
    private static final Object lock = new Object();
    private final EnhanceStore enhanceStore;
    private Application application;
    private Elm currentElm;

    private Embrace() {
        this.enhanceStore = new EnhanceStore();
    }

    private void attachElm(Context context, Elm elm) {
        // Re-attaching the current Elm or passing null does nothing, so repeated init calls with
        // the same Elm do not register its plugins again.
        if (this.currentElm == elm || elm == null) {
            return;
        }

        if (context instanceof Application) {
            this.application = (Application) context;
        } else {
            this.application = (Application) context.getApplicationContext();
        }

        // Unregistering first keeps this object registered at most once when init runs with
        // several Elms.
        this.application.unregisterActivityLifecycleCallbacks(this);
        this.application.registerActivityLifecycleCallbacks(this);
        // The first Elm stays current; a later one is passed to setNext on it rather than
        // replacing it, so planet keeps reading the first.
        if (this.currentElm == null) {
            this.currentElm = elm;
        } else {
            this.currentElm.setNext(elm);
        }

        List<EnhancePlugin<?>> plugins = elm.plugins(this.application);
        if (plugins != null && !plugins.isEmpty()) {
            // onAppInit runs only on plugins the store newly accepted, not on duplicates by name
            // or incompatible ones.
            for (EnhancePlugin<?> plugin : this.enhanceStore.filterAndRegister(plugins)) {
                plugin.onAppInit(this.application);
            }

        }
    }

    public static List<EnhancePlugin<?>> allPlugins() {
        return Holder.EMBRACE.enhanceStore.plugins();
    }

    public static Application app() {
        // Null until init has been called.
        return Holder.EMBRACE.application;
    }

    public static <T> EnhancePlugin<T> findPlugin(String name) {
        return Holder.EMBRACE.enhanceStore.findPlugin(name);
    }

    public static <T> EnhancePlugin<T> findPlugin(String name, @NotNull T host, boolean strong) {
        return EnhanceStoreV2.instance().findPlugin(name, host, strong);
    }

    public static void init(Context context, Elm elm) {
        synchronized (lock) {
            Holder.EMBRACE.attachElm(context, elm);
        }

    }

    public static boolean isUiProcess() {
        return isUiProcess(app());
    }

    public static boolean isUiProcess(Context context) {
        // Finds this process's entry among the running processes and compares its name with the
        // package name; a null list or no matching pid gives false.
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(NPStringFog.decode(new byte[]{}, "", false))).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }

        return false;
    }

    @NotNull
    public static Planet planet() {
        Elm elm = Holder.EMBRACE.currentElm;
        Planet planet = elm == null ? null : elm.planet();
        // Falls back to Planet.DEFAULT when no Elm is attached or the Elm returns null, so callers
        // never get null.
        if (planet == null) {
            planet = Planet.DEFAULT;
        }

        return planet;
    }

    public static void releasePlugin(String name, @NotNull Object host) {
        EnhanceStoreV2.instance().releasePlugin(name, host);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.enhanceStore.onActivityLifecycleCallback(NPStringFog.decode(new byte[]{}, "", false), activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.enhanceStore.onActivityLifecycleCallback(NPStringFog.decode(new byte[]{}, "", 628332745L), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.enhanceStore.onActivityLifecycleCallback(NPStringFog.decode(new byte[]{}, "", -2.46895804E08), activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.enhanceStore.onActivityLifecycleCallback(NPStringFog.decode(new byte[]{}, "", 7.88326703E08), activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.enhanceStore.onActivityLifecycleCallback(NPStringFog.decode(new byte[]{}, "", false), activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.enhanceStore.onActivityLifecycleCallback(NPStringFog.decode(new byte[]{}, "", true, false), activity);
    }

    private static class Holder {
        static final Embrace EMBRACE = new Embrace();
    }
}
