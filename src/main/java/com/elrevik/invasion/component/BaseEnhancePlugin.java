package com.elrevik.invasion.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import com.elrevik.invasion.Embrace;
import com.elrevik.invasion.plugin.EnhancePlugin;
import com.elrevik.invasion.plugin.MethodParam;

import java.util.Map;

import n.NPStringFog;

public abstract class BaseEnhancePlugin<T> implements EnhancePlugin<T> {

  private final Map<String, Object> configs = new ArrayMap<>();
  private T host;

  @Override
  public Map<String, ?> getConfigs() {
    return configs;
  }

  @Override
  public T getHost() {
    return host;
  }

  @Override
  public void init(T host) {
    this.host = host;
  }

  @Override
  public Object invoke(String method, Object... args) {
    return null;
  }

  @Override
  public void invoke(MethodParam param) {

  }

  @Override
  public boolean isCompatible() {
    return pluginVersion() >= Embrace.VERSION;
  }

  @Override
  public void onAppInit(Application app) {
    if (handler == null && Embrace.isUiProcess()) {
      handler = new Handler(Looper.getMainLooper());
    }
  }

  @Override
  public void setConfigs(Map<String, ?> configs) {
    if (configs != null) {
      this.configs.putAll(configs);
    }
  }

  protected String storageKey(String key) {
    return pluginName() + NPStringFog.decode(new byte[]{}, "", -17632) + key;
  }

  protected void toast(String msg) {
    if (TextUtils.isEmpty(msg) || handler == null) { return; }

    Application app = Embrace.app();
    if (app != null) { handler.post(new ToastRunnable(app, msg)); }
  }

  public static Handler handler;

  static class ToastRunnable implements Runnable {
    private final Context context;
    private final String msg;

    public ToastRunnable(Context context, String msg) {
      this.context = context;
      this.msg = msg;
    }

    @Override
    public void run() {
      Toast.makeText(this.context, this.msg, Toast.LENGTH_SHORT).show();
    }
  }
}
