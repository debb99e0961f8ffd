/*
 * A named setting whose child items only accumulate: addItems appends and never replaces, and
 * getChildSize counts every item, duplicates included.
 */
package com.elrevik.diypi.settings;

import java.util.ArrayList;
import java.util.List;

public class SettingOption {
    public final String name;
    private final List<String> items = new ArrayList<>();

    public SettingOption(String name) {
        this.name = name;
    }

    public int getChildSize() {
        return this.items.size();
    }

    public void addItems(List<String> items) {
        this.items.addAll(items);
    }
}
