/*
 * Base for plugins tied to one Activity type: it keeps the host class given to setHostClass and
 * makes every lifecycle callback a no-op, so a subclass overrides only the callbacks it needs.
 */
package com.elrevik.diypi.plugin.internal;

import android.app.Activity;
import android.os.Bundle;

import com.elrevik.diypi.settings.SettingOption;
import com.elrevik.invasion.component.BaseEnhancePlugin;
import com.elrevik.invasion.plugin.ActivityEnhancePlugin;

public abstract class BaseActivitySettingsPlugin<T extends Activity> extends BaseEnhancePlugin<T> implements ActivityEnhancePlugin<T> {
    private Class<T> hostClass;

    @Override
    public Class<T> getHostClass() {
        return this.hostClass;
    }

    @Override
    public void setHostClass(Class<T> hostClass) {
        this.hostClass = hostClass;
    }

    @Override
    public void onCreated(T host, Bundle savedInstanceState) {
    }

    @Override
    public void onResumed(T host) {
    }

    @Override
    public void onPaused(T host) {
    }

    @Override
    public void onStarted(T host) {
    }

    @Override
    public void onStopped(T host) {
    }

    @Override
    public void onDestroyed(T host) {
    }

    /**
     * Each subclass reports whether it took the setting. MediaPlayerPluginTest expects false, with
     * no items added, for a setting the plugin does not own.
     */
    public abstract boolean updateSetting(SettingOption setting);
}
