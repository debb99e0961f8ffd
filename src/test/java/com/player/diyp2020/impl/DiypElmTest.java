/*
 * Tests how DiypElm builds its plugin list from a JSON config; each test supplies the JSON by
 * overriding getConfigJson.
 */
package com.player.diyp2020.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrevik.diypi.plugin.MediaPlayerPlugin;
import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiypElmTest {
  static DiypElm elm(String json) {
    return new DiypElm() {
      @Override String getConfigJson() { return json; }
    };
  }

  // The hidden JSON keys come out empty: "" lists the plugin classes.
  @Test
  public void pluginsCreatesTheListedEnhancePluginsOnly() {
    // Of four listed names, only MediaPlayerPlugin is expected to come back. String is not an
    // EnhancePlugin, and the missing class and the empty name are skipped.
    List<EnhancePlugin<?>> plugins = elm("{\"\": [\"" + MediaPlayerPlugin.class.getName()
        + "\", \"java.lang.String\", \"com.player.NoSuchPlugin\", \"\"]}").plugins(RuntimeEnvironment.getApplication());
    assertEquals(1, plugins.size());
    assertSame(MediaPlayerPlugin.class, plugins.get(0).getClass());
  }

  @Test
  public void configThatIsNoJsonGivesNoPlugins() {
    // Text that does not parse as JSON gives an empty list rather than an exception.
    assertTrue(elm("[not json").plugins(RuntimeEnvironment.getApplication()).isEmpty());
  }
}
