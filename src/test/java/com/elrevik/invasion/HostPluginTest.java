/*
 * Checks Embrace's per-host lookup: each host gets its own new instance of the registered plugin's
 * class, carrying the registered configs. That instance is reused until it is released and then
 * rebuilt.
 */
package com.elrevik.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.elrevik.invasion.EmbraceTest.ListElm;
import com.elrevik.invasion.EmbraceTest.Probe;
import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostPluginTest {
  @Test
  public void eachHostGetsItsOwnConfiguredPluginUntilReleased() {
    Probe registered = Probe.named("per-host", 102);
    registered.setConfigs(Collections.singletonMap("quality", "hd"));
    Embrace.init(RuntimeEnvironment.getApplication(), new ListElm(registered));
    Object host = new Object(), other = new Object();

    EnhancePlugin<Object> plugin = Embrace.findPlugin("per-host", host, false);
    assertSame(Probe.class, plugin.getClass());
    assertNotSame(registered, plugin);
    assertSame(host, plugin.getHost());
    assertEquals("hd", plugin.getConfigs().get("quality"));
    // A second lookup for the same host gives the same instance even though the strong flag now
    // differs.
    assertSame(plugin, Embrace.findPlugin("per-host", host, true));

    EnhancePlugin<Object> strong = Embrace.findPlugin("per-host", other, true);
    assertNotSame(plugin, strong);
    assertSame(strong, Embrace.findPlugin("per-host", other, true));

    // Release affects only this host: other keeps its instance, and a new lookup for host builds a
    // fresh one bound to it.
    Embrace.releasePlugin("per-host", host);
    EnhancePlugin<Object> fresh = Embrace.findPlugin("per-host", host, false);
    assertNotSame(plugin, fresh);
    assertSame(host, fresh.getHost());
    assertSame(strong, Embrace.findPlugin("per-host", other, false));

    // A name that was never registered gives null rather than an instance.
    assertNull(Embrace.findPlugin("not-registered", host, true));
  }
}
