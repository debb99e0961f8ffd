/*
 * Name-keyed registry of enhancement plugins that delivers activity lifecycle events to them by
 * reflection. The constructor maps event keys to ActivityEnhancePlugin methods. Embrace feeds
 * plugin lists into filterAndRegister and forwards each activity event to
 * onActivityLifecycleCallback, which calls lifecycle for every ActivityEnhancePlugin in
 * registration order.
 */
package com.elrevik.invasion;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elrevik.invasion.plugin.ActivityEnhancePlugin;
import com.elrevik.invasion.plugin.EnhancePlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import n.NPStringFog;

class EnhanceStore {
    private final Map<String, EnhancePlugin<?>> pluginsByName;
    private final List<EnhancePlugin<?>> activePlugins;
    /**
     * Maps an event key to an ActivityEnhancePlugin method; lifecycle skips events whose key has
     * no entry here.
     */
    private final Map<String, Method> lifecycleMethods;

    EnhanceStore() {
        this.pluginsByName = new ArrayMap<>();
        this.activePlugins = new ArrayList<>();
        this.lifecycleMethods = new ArrayMap<>();

        // Any lookup failure aborts the rest of this setup, leaving later keys unmapped and
        // unaccessible; the exception is printed only when Planet.DEFAULT is loggable.
        try {
            // The single entry taking an Activity and a Bundle; the five below take only an
            // Activity.
            this.lifecycleMethods.put(NPStringFog.decode(new byte[]{}, "", 1.921919303E09), ActivityEnhancePlugin.class.getMethod(NPStringFog.decode(new byte[]{}, "", 24827), Activity.class, Bundle.class));

            String[] methods = new String[]{NPStringFog.decode(new byte[]{}, "", -32279), NPStringFog.decode(new byte[]{}, "", false), NPStringFog.decode(new byte[]{}, "", 1.811931038E09), NPStringFog.decode(new byte[]{}, "", false, true), NPStringFog.decode(new byte[]{}, "", -1.153057621E09)};
            for (String method : methods) {
                this.lifecycleMethods.put(method, ActivityEnhancePlugin.class.getMethod(method, Activity.class));
            }

            for (Method method : this.lifecycleMethods.values()) {
                method.setAccessible(true);
            }
        } catch (Exception e) {
            if (Planet.DEFAULT.isLoggable()) {
                e.printStackTrace();
            }
        }

    }

    List<EnhancePlugin<?>> filterAndRegister(List<EnhancePlugin<?>> plugins) {
        List<EnhancePlugin<?>> added = new ArrayList<>();
        for (EnhancePlugin<?> p : plugins) {
            String pluginName = p.pluginName();
            EnhancePlugin<?> prev = this.pluginsByName.get(pluginName);
            // The first plugin with a given name wins and later same-name ones are dropped. An
            // incompatible plugin is not stored, so a compatible one with that name can still
            // register later.
            if (prev == null && p.isCompatible()) {
                this.pluginsByName.put(pluginName, p);
                this.activePlugins.add(p);
                added.add(p);
            }
        }

        return added;
    }

    @SuppressWarnings("unchecked")
    <T> EnhancePlugin<T> findPlugin(String name) {
        return (EnhancePlugin<T>) this.pluginsByName.get(name);
    }

    void lifecycle(String methodName, ActivityEnhancePlugin<?> plugin, Object... arguments) {
        if (arguments.length >= 1) {
            Class<?> hostClass = plugin.getHostClass();
            Object arg = arguments[0];
            // Events reach a plugin only when the first argument is an instance of its host class
            // or a subclass, so a plugin hosted by PlayerActivity ignores other activities.
            if (arg != null && !TextUtils.isEmpty(methodName) && hostClass.isAssignableFrom(arg.getClass())) {
                Method method = this.lifecycleMethods.get(methodName);
                if (method != null) {
                    try {
                        // All arguments are passed, so their count must match the mapped method's
                        // parameters; failures, including exceptions thrown inside the plugin, are
                        // swallowed.
                        method.invoke(plugin, arguments);
                    } catch (Exception e) {
                        if (Planet.DEFAULT.isLoggable()) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    void onActivityLifecycleCallback(String methodName, Object... arguments) {
        for (EnhancePlugin<?> plugin : this.activePlugins) {
            if (plugin instanceof ActivityEnhancePlugin) {
                this.lifecycle(methodName, (ActivityEnhancePlugin<?>) plugin, arguments);
            }
        }

    }

    List<EnhancePlugin<?>> plugins() {
        // Returns the internal list itself, so callers see later registrations.
        return this.activePlugins;
    }
}
