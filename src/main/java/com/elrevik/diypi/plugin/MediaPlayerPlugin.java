/*
 * Plugin bound to PlayerActivity that can supply an IjkExoMediaPlayer in place of the default
 * player. updateSetting adds one entry to a matching settings option and records the index it
 * expects that entry to take. invoke later compares the stored media-codec setting with that index
 * to decide whether to build the player.
 */
package com.elrevik.diypi.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.elrevik.diypi.plugin.internal.BaseActivitySettingsPlugin;
import com.elrevik.diypi.settings.SettingOption;
import com.elrevik.diypi.settings.Settings;
import com.elrevik.diypi.ui.PlayerActivity;

import java.util.Collections;
import java.util.List;

import n.NPStringFog;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;

public class MediaPlayerPlugin extends BaseActivitySettingsPlugin<PlayerActivity> {
    public static final String METHOD_CREATE_PLAYER = NPStringFog.decode(new byte[]{}, "", -936);
    public static final String PLUGIN_NAME = NPStringFog.decode(new byte[]{}, "", false, true);
    private final List<String> optionItems = Collections.singletonList(NPStringFog.decode(new byte[]{}, "", 8.26300052E08));
    /**
     * Stays -1 until updateSetting sees the matching option, so before that invoke returns null
     * unless the stored codec is also -1.
     */
    private int selectedCodec = -1;

    public MediaPlayerPlugin() {
        this.setHostClass(PlayerActivity.class);
    }

    @Override
    public String pluginName() {
        return PLUGIN_NAME;
    }

    @Override
    public Object invoke(String methodName, Object... args) {
        if (METHOD_CREATE_PLAYER.equals(methodName)) {
            // A null or empty argument array, or a first argument that is not an Integer, skips
            // this branch and falls through to super.invoke.
            Object arg = args != null && args.length >= 1 ? args[0] : null;
            if (arg instanceof Integer) {
                int playerType = (Integer) arg;
                Activity act = this.getHost();
                if (act != null && !act.isFinishing()) {
                    // Only player type 0 with the matching codec gets a player; any other type
                    // returns null here instead of reaching super.
                    return playerType == 0 && Settings.get().getMediaCodec() == this.selectedCodec ? new IjkExoMediaPlayer(act) : null;
                } else {
                    return null;
                }
            }
        }

        return super.invoke(methodName, args);
    }

    @Override
    public void onCreated(PlayerActivity host, Bundle savedInstanceState) {
        super.onCreated(host, savedInstanceState);
        this.init(host);
    }

    @Override
    public int pluginVersion() {
        return 102;
    }

    @Override
    public boolean updateSetting(SettingOption setting) {
        if (NPStringFog.decode(new byte[]{}, "", 10347).equals(setting.name)) {
            // The child count is read before addItems runs, so an option that already holds 3
            // children sets selectedCodec to 3.
            this.selectedCodec = setting.getChildSize();
            setting.addItems(this.optionItems);
            return true;
        } else {
            return false;
        }
    }
}
