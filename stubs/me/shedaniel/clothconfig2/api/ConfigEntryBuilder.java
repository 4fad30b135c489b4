// Stand-in for Cloth Config's entry builder: starts an enum selector, a toggle or an int field.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {

    public <T extends Enum<?>> FieldBuilder<T> startEnumSelector(Component name, Class<T> type, T value) {
        return new FieldBuilder<>(name, value);
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component name, boolean value) {
        return new FieldBuilder<>(name, value);
    }

    public FieldBuilder<Integer> startIntField(Component name, int value) {
        return new FieldBuilder<>(name, value);
    }
}
