// Stand-in for Cloth Config's category: a named tab of entries, in the order they were added.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ConfigCategory {

    private final Component name;
    private final List<ConfigListEntry<?>> entries = new ArrayList<>();

    ConfigCategory(Component name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public Component getCategoryKey() {
        return name;
    }

    public List<ConfigListEntry<?>> getEntries() {
        return entries;
    }
}
