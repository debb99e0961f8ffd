package com.player.diyp2020.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;

import com.elrevik.invasion.component.BaseElm;
import com.elrevik.invasion.plugin.EnhancePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import n.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class DiypElm extends BaseElm {
  final Map<String, Map<String, Object>> configs = new ArrayMap<>();
  final List<String> plugins = new ArrayList<>();

  private Map<String, Object> toMap(JSONObject jsonObject) {
    ArrayMap<String, Object> map = new ArrayMap<>();
    Iterator<String> keys = jsonObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object value = jsonObject.opt(key);
      if (value == null) { continue; }

      Object obj = toJavaValue(value);
      if (obj != null) { map.put(key, obj); }
    }

    return map;
  }

  private Object toJavaValue(Object jsonValue) {
    Object result = null;

    if (jsonValue instanceof JSONObject) {
      result = toMap((JSONObject) jsonValue);
    } else if (jsonValue instanceof JSONArray) {
      JSONArray array = (JSONArray) jsonValue;
      ArrayList<Object> list = new ArrayList<>();
      for (int i = 0, length = array.length(); i < length; i++) {
        Object opt = array.opt(i);
        if (opt == null) { continue; }

        Object obj = toJavaValue(opt);
        if (obj != null) { list.add(obj); }
      }

      result = list;
    } else if (jsonValue instanceof Boolean
      || jsonValue instanceof Byte
      || jsonValue instanceof Character
      || jsonValue instanceof Double
      || jsonValue instanceof Float
      || jsonValue instanceof Integer
      || jsonValue instanceof Long
      || jsonValue instanceof Short
      || jsonValue instanceof String) {
      result = jsonValue;
    }

    return result;
  }

  String decode(String input) {
    return new String(Base64.decode(input, Base64.DEFAULT));
  }

  abstract String getConfigJson();

  @Override public List<EnhancePlugin<?>> plugins(Application app) {
    String configJson = getConfigJson();
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject jsonObject = new JSONObject(configJson);
        JSONArray jsonArray = jsonObject.optJSONArray(NPStringFog.decode(new byte[]{}, "", 191935326L));
        if (jsonArray != null) {
          for (int i = 0, length = jsonArray.length(); i < length; i++) {
            String className = jsonArray.optString(i);
            if (!TextUtils.isEmpty(className)) { this.plugins.add(className); }
          }

          JSONObject configObj = jsonObject.optJSONObject(NPStringFog.decode(new byte[]{}, "", false));
          if (configObj != null) {
            Iterator<String> keys = configObj.keys();
            while (keys.hasNext()) {
              String key = keys.next();
              Object value = configObj.get(key);
              if (value instanceof JSONObject) {
                this.configs.put(key, toMap((JSONObject) value));
              }
            }
          }
        }
      } catch (Exception e) {
        if (planet().isLoggable()) { e.printStackTrace(); }
      }
    }

    List<EnhancePlugin<?>> list = new ArrayList<>();
    for (String className : plugins) {
      if (TextUtils.isEmpty(className)) { continue; }

      try {
        Class cls = Class.forName(className);
        if (EnhancePlugin.class.isAssignableFrom(cls)) {
          EnhancePlugin<?> plugin = (EnhancePlugin<?>) cls.newInstance();
          Map<String, Object> config = this.configs.get(plugin.pluginName());
          if (config != null) { plugin.setConfigs(config); }

          list.add(plugin);
        }
      } catch (Exception e) {
        if (planet().isLoggable()) { e.printStackTrace(); }
      }
    }

    return list;
  }
}
