// Stand-in for Cloth Config's entry builders (enum selector, toggle, int field) in one class.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {

    private final Component name;
    private final T value;
    private T defaultValue;
    private Integer min;
    private Consumer<T> saveConsumer;
    private Function<T, Component> nameProvider;

    FieldBuilder(Component name, T value) {
        this.name = name;
        this.value = value;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    /** For int fields: a value below this cannot be saved. */
    public FieldBuilder<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setEnumNameProvider(Function<T, Component> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }

    public ConfigListEntry<T> build() {
        return new ConfigListEntry<>(name, value, defaultValue, min, saveConsumer, nameProvider);
    }
}
