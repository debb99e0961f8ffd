/*
 * Robolectric tests of MediaPlayerPlugin: which SettingOption it claims, when its create-player
 * call yields an IjkExoMediaPlayer, and that dispatch through Embrace does not give it a host.
 * Each test gets its own plugin, bound to a PlayerActivity by calling onCreated directly. The
 * codec choice is written into the preferences that Settings.getMediaCodec reads.
 */
package com.elrevik.diypi.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elrevik.diypi.settings.SettingOption;
import com.elrevik.diypi.settings.Settings;
import com.elrevik.diypi.ui.PlayerActivity;
import com.elrevik.invasion.Embrace;
import com.elrevik.invasion.EmbraceTest.ListElm;
import com.elrevik.invasion.component.BaseEnhancePlugin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerPluginTest {
  private final MediaPlayerPlugin plugin = new MediaPlayerPlugin();

  /**
   * Writes the same key that Settings.getMediaCodec reads, so the next create-player call sees the
   * new choice.
   */
  private static void chooseCodec(int codec) {
    PreferenceManager.getDefaultSharedPreferences(Embrace.app()).edit().putInt(Settings.KEY_MEDIA_CODEC, codec).commit();
  }

  /**
   * Builds a fully set-up PlayerActivity and binds it by hand through onCreated, without going
   * through Embrace.
   */
  private PlayerActivity boundPlayer() {
    PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
    plugin.onCreated(player, null);
    return player;
  }

  // The codec setting's hidden name comes out empty.
  @Test
  public void codecSettingGetsTheChoiceAndItsIndexCreatesThePlayer() {
    SettingOption other = new SettingOption("subtitles");
    assertFalse(plugin.updateSetting(other));
    assertEquals(0, other.getChildSize());

    SettingOption codec = new SettingOption("");
    codec.addItems(Arrays.asList("hardware", "software"));
    assertTrue(plugin.updateSetting(codec));
    // Two items were added, so the plugin is expected to append exactly one choice of its own,
    // which makes 3.
    assertEquals(3, codec.getChildSize());

    PlayerActivity player = boundPlayer();
    // Choice 2 is the third item, the one updateSetting appended above. With that choice and
    // argument 0, the call is expected to create an IjkExoMediaPlayer.
    chooseCodec(2);
    assertSame(player, plugin.getHost());
    assertTrue(plugin.invoke(MediaPlayerPlugin.METHOD_CREATE_PLAYER, 0) instanceof IjkExoMediaPlayer);
  }

  @Test
  public void createPlayerGivesNullOtherwise() {
    // No host is bound yet, so even argument 0 is expected to give null.
    plugin.updateSetting(new SettingOption(""));
    assertNull(plugin.invoke(MediaPlayerPlugin.METHOD_CREATE_PLAYER, 0));

    PlayerActivity player = boundPlayer();
    // With a live host, null is expected for argument 1, a String argument, an unknown method
    // name, codec 1, and codec 0 once the host has called finish.
    assertNull(plugin.invoke(MediaPlayerPlugin.METHOD_CREATE_PLAYER, 1));
    assertNull(plugin.invoke(MediaPlayerPlugin.METHOD_CREATE_PLAYER, "0"));
    assertNull(plugin.invoke("seek", 0));
    chooseCodec(1);
    assertNull(plugin.invoke(MediaPlayerPlugin.METHOD_CREATE_PLAYER, 0));
    chooseCodec(0);
    player.finish();
    assertNull(plugin.invoke(MediaPlayerPlugin.METHOD_CREATE_PLAYER, 0));
  }

  // The lifecycle method names are hidden, so EnhanceStore finds no method to call.
  @Test
  public void lifecycleCallsStopAtTheHiddenMethodNames() {
    BaseEnhancePlugin.handler = new Handler(Looper.getMainLooper());
    // Registers this exact instance, so a lookup by PLUGIN_NAME returns it rather than a copy.
    Embrace.init(RuntimeEnvironment.getApplication(), new ListElm(plugin));
    assertSame(plugin, Embrace.findPlugin(MediaPlayerPlugin.PLUGIN_NAME));

    Robolectric.buildActivity(PlayerActivity.class).setup().pause().stop().destroy();
    // This instance was never bound through onCreated here, and a full create-to-destroy run
    // leaves it with no host.
    assertNull(plugin.getHost());
  }
}
