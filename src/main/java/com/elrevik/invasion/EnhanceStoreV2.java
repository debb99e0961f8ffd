/*
 * Keeps one plugin instance per host and plugin name, created on the first request. findPlugin
 * first looks in the host's own map. If the plugin is not there, it copies the plugin registered
 * with Embrace: it makes a new instance of that plugin's class, hands it the registered configs
 * and binds it to the host. releasePlugin drops one name for one host. A host is held either
 * strongly or through a WeakHashMap, which keeps the entry only while the host is referenced
 * elsewhere. Both methods lock the instance, so the two maps are never changed concurrently.
 */
package com.elrevik.invasion;

import android.util.ArrayMap;

import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

class EnhanceStoreV2 {
    private static final EnhanceStoreV2 INSTANCE = new EnhanceStoreV2();
    private final Map<Object, Map<String, EnhancePlugin<?>>> strongHosts = new HashMap<>();
    private final Map<Object, Map<String, EnhancePlugin<?>>> weakHosts = new WeakHashMap<>();

    static EnhanceStoreV2 instance() {
        return INSTANCE;
    }

    private Map<String, EnhancePlugin<?>> bound(Object host) {
        Map<String, EnhancePlugin<?>> plugins = this.strongHosts.get(host);
        return plugins != null ? plugins : this.weakHosts.get(host);
    }

    @SuppressWarnings("unchecked")
    synchronized <T> EnhancePlugin<T> findPlugin(String name, T host, boolean strong) {
        Map<String, EnhancePlugin<?>> plugins = bound(host);
        EnhancePlugin<T> plugin = plugins == null ? null : (EnhancePlugin<T>) plugins.get(name);
        if (plugin != null) {
            return plugin;
        }

        EnhancePlugin<T> registered = Embrace.findPlugin(name);
        if (registered == null) {
            return null;
        }

        try {
            // newInstance needs an accessible no-argument constructor. A class without one, or one
            // whose constructor throws, makes findPlugin give null; the stack trace is printed
            // only when the Planet is loggable.
            plugin = registered.getClass().newInstance();
        } catch (Exception e) {
            if (Embrace.planet().isLoggable()) {
                e.printStackTrace();
            }
            return null;
        }

        plugin.setConfigs(registered.getConfigs());
        plugin.init(host);
        // The first plugin made for a host decides which map holds that host. Later requests reuse
        // the same map whatever their strong flag is.
        if (plugins == null) {
            plugins = new ArrayMap<>();
            (strong ? this.strongHosts : this.weakHosts).put(host, plugins);
        }
        plugins.put(name, plugin);
        return plugin;
    }

    synchronized void releasePlugin(String name, Object host) {
        Map<String, EnhancePlugin<?>> plugins = bound(host);
        if (plugins != null) {
            plugins.remove(name);
        }
    }
}
