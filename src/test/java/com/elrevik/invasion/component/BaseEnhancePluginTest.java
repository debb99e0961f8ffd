/*
 * Tests the shared plugin base through Probe: config merging, the version check, storage keys and
 * toasts. The After method resets the static handler, so a handler set in one test does not reach
 * the next.
 */
package com.elrevik.invasion.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.elrevik.invasion.EmbraceTest.Probe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseEnhancePluginTest {
  @After
  public void dropHandler() {
    BaseEnhancePlugin.handler = null;
  }

  @Test
  public void setConfigsMergesAndVersionDecidesCompatibility() {
    Probe plugin = Probe.named("base", 102);
    Map<String, Object> later = new HashMap<>();
    later.put("b", 2);
    later.put("a", 3);
    // Later maps overwrite earlier keys ("a" goes from 1 to 3) and a null map changes nothing, so
    // the result equals later.
    plugin.setConfigs(Collections.singletonMap("a", 1));
    plugin.setConfigs(later);
    plugin.setConfigs(null);
    assertEquals(later, plugin.getConfigs());

    assertTrue(plugin.isCompatible());
    assertFalse(Probe.named("base", 101).isCompatible());
  }

  @Test
  public void storageKeyStartsWithThePluginName() {
    String key = Probe.named("base", 102).storageKey("volume");
    assertTrue(key.startsWith("base"));
    assertTrue(key.endsWith("volume"));
  }

  @Test
  public void toastShowsThroughTheMainLooperHandlerOnly() {
    Probe plugin = Probe.named("base", 102);
    // Without a handler the toast is dropped. With a handler set, an empty text still shows no
    // toast.
    plugin.toast("before the handler");
    BaseEnhancePlugin.handler = new Handler(Looper.getMainLooper());
    plugin.toast("");
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowToast.getTextOfLatestToast());

    plugin.toast("saved");
    // The toast is posted to the main looper, so the looper must run before the text appears.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("saved", ShadowToast.getTextOfLatestToast());
  }
}
