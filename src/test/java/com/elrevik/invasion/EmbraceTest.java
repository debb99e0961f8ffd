/*
 * Tests Embrace.init and the plugin registry. Two reusable fakes, Probe and ListElm, are defined
 * here; HostPluginTest, BaseEnhancePluginTest and MediaPlayerPluginTest use them as well.
 */
package com.elrevik.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.elrevik.invasion.component.BaseEnhancePlugin;
import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application, so that the Elms attached here are the first that Embrace sees.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmbraceTest {
  /**
   * Minimal plugin whose name and version are set per instance. It counts onAppInit calls, so the
   * tests can check whether and how often it was initialised.
   */
  public static class Probe extends BaseEnhancePlugin<Object> {
    String name = "probe";
    /**
     * Defaults to Embrace.VERSION. BaseEnhancePluginTest expects version 102 to be compatible and
     * 101 not.
     */
    int version = Embrace.VERSION;
    int appInits;

    public static Probe named(String name, int version) {
      Probe probe = new Probe();
      probe.name = name;
      probe.version = version;
      return probe;
    }

    @Override public String pluginName() { return name; }
    @Override public int pluginVersion() { return version; }
    @Override public void onAppInit(Application app) { appInits++; }
  }

  /**
   * Elm that serves a fixed list. Its planet is null, and the test still expects Embrace.planet()
   * to be Planet.DEFAULT.
   */
  public static class ListElm implements Elm {
    final List<EnhancePlugin<?>> plugins;
    Elm next;

    public ListElm(EnhancePlugin<?>... plugins) { this.plugins = Arrays.asList(plugins); }

    @Override public void setNext(Elm next) { this.next = next; }
    @Override public List<EnhancePlugin<?>> plugins(Application app) { return plugins; }
    @Override public Planet planet() { return null; }
  }

  @Test
  public void initRegistersCompatiblePluginsOncePerNameAndChainsLaterElms() {
    Application app = RuntimeEnvironment.getApplication();
    // a and twin share a name, so only a, listed first, is registered and initialised. old has
    // version 101, so it is skipped and onAppInit never runs on it.
    Probe a = Probe.named("init-a", 102), twin = Probe.named("init-a", 102), old = Probe.named("init-old", 101);
    ListElm first = new ListElm(a, twin, old);
    Embrace.init(app, first);

    assertSame(app, Embrace.app());
    assertEquals(Arrays.asList(a), Embrace.allPlugins());
    assertSame(a, Embrace.findPlugin("init-a"));
    assertNull(Embrace.findPlugin("init-old"));
    assertEquals(1, a.appInits);
    assertEquals(0, twin.appInits + old.appInits);
    assertSame(Planet.DEFAULT, Embrace.planet());

    Probe b = Probe.named("init-b", 103);
    // second lists a again, and a keeps a single registration and a single onAppInit. Calling init
    // with first once more adds nothing, and second stays first's next link.
    ListElm second = new ListElm(b, a);
    Embrace.init(app, second);
    Embrace.init(app, first);

    assertSame(second, first.next);
    assertEquals(Arrays.asList(a, b), Embrace.allPlugins());
    assertEquals(1, a.appInits);
    assertEquals(1, b.appInits);
  }
}
