// Stand-in for Cloth Config's settings screen: its categories and entries, saving and closing.
package me.shedaniel.clothconfig2.api;

import java.util.Collection;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {

    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(Component title, Screen parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** Refused (false) while an entry is invalid; else saves every entry, then runs the saving runnable. */
    public boolean saveAll() {
        List<ConfigListEntry<?>> entries = categories.stream().flatMap(category -> category.getEntries().stream()).toList();
        if (!entries.stream().allMatch(ConfigListEntry::isValid)) return false;
        entries.forEach(ConfigListEntry::save);
        savingRunnable.run();
        return true;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
