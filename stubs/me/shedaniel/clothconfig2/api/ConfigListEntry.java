// Stand-in for Cloth Config's entry on the screen: its label, the value being edited, the reset
// value, and the save consumer that writes the value back.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class ConfigListEntry<T> {

    private final Component name;
    private T value;
    private final T defaultValue;
    private final Integer min;
    private final Consumer<T> saveConsumer;
    private final Function<T, Component> nameProvider;

    ConfigListEntry(Component name, T value, T defaultValue, Integer min,
                    Consumer<T> saveConsumer, Function<T, Component> nameProvider) {
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.saveConsumer = saveConsumer;
        this.nameProvider = nameProvider;
    }

    public Component getFieldName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    /** The value as the screen shows it: an enum by its name provider. */
    public String getValueText() {
        return nameProvider == null ? String.valueOf(value) : nameProvider.apply(value).getString();
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /** What the user picks or types; the settings change only on save. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        this.value = (T) value;
    }

    public boolean isValid() {
        return min == null || (Integer) value >= min;
    }

    void save() {
        saveConsumer.accept(value);
    }
}
