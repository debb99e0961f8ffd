/*
 * Process-wide singleton that reads the media codec choice from the default SharedPreferences of
 * Embrace.app(), giving 0 when nothing is stored.
 */
package com.elrevik.diypi.settings;

import android.preference.PreferenceManager;

import com.elrevik.invasion.Embrace;

public class Settings {
    public static final String KEY_MEDIA_CODEC = "media_codec";
    private static final Settings INSTANCE = new Settings();

    public static Settings get() {
        return INSTANCE;
    }

    public int getMediaCodec() {
        return PreferenceManager.getDefaultSharedPreferences(Embrace.app()).getInt(KEY_MEDIA_CODEC, 0);
    }
}
