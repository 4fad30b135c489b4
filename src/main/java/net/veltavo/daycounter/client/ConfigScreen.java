/*
 * Builds the in-game settings screen with the Cloth Config API as four categories, each editing
 * fields of the shared DayCounterConfig.INSTANCE. Every entry starts from the field's current
 * value and carries a reset default. Its save consumer writes the edited value straight back into
 * that same object, so the HUD renderer sees it on its next frame. The two enums define which
 * strings the position and color fields may hold and which RGB each color name maps to, and the
 * renderer relies on them too. Persistence is handed to ConfigManager.save through the saving
 * runnable.
 */
package net.veltavo.daycounter.client;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.veltavo.daycounter.ConfigManager;
import net.veltavo.daycounter.DayCounterConfig;

public class ConfigScreen {

    /**
     * Allowed values of DayCounterConfig.position, stored by name. The renderer maps each one to a
     * row for the day line and a row 12 pixels lower for played time.
     */
    public enum DayCounterPosition {
        ABOVE_HOTBAR,
        BELOW_CROSSHAIR,
        TOP_CENTER
    }

    /**
     * Selectable HUD colors, stored in the config by constant name and resolved back with valueOf
     * when drawing. Each value is a 24-bit RGB with no alpha byte, because the renderer ORs the
     * fade alpha into the top 8 bits.
     */
    public enum TextColor {
        WHITE(0xFFFFFF),
        GRAY(0xAAAAAA),
        DARK_GRAY(0x555555),
        RED(0xFF5555),
        ORANGE(0xFFAA00),
        YELLOW(0xFFFF55),
        GREEN(0x55FF55),
        CYAN(0x55FFFF),
        BLUE(0x5555FF),
        PURPLE(0xAA00AA),
        PINK(0xFF55FF);

        /**
         * Packed as 0xRRGGBB; for example GREEN is red 0x55, green 0xFF and blue 0x55.
         */
        public final int color;

        TextColor(int color) {
            this.color = color;
        }
    }

    /**
     * Returns a new screen on each call; parent is the screen shown again when this one closes.
     */
    public static Screen create(Screen parent) {

        // The entries capture this reference, so their save consumers change the live instance
        // that the renderer reads.
        DayCounterConfig config =
                DayCounterConfig.INSTANCE;

        ConfigBuilder builder =
                ConfigBuilder.create()
                        .setParentScreen(parent)
                        .setTitle(Component.translatable(
                                "text.daycounter.title"
                        ));

        ConfigEntryBuilder entryBuilder =
                builder.entryBuilder();

        /* =========================
           GENERAL
        ========================= */

        ConfigCategory general =
                builder.getOrCreateCategory(
                        Component.translatable(
                                "text.daycounter.category.general"
                        )
                );

        // valueOf turns the stored string back into the enum and throws IllegalArgumentException
        // if it is not an exact constant name, so the screen opens only when position is valid.
        // The name provider lowercases the constant to form the label key: BELOW_CROSSHAIR becomes
        // text.daycounter.position.below_crosshair. The save consumer stores name(), so the
        // renderer's own valueOf reads it back.
        general.addEntry(
                entryBuilder.startEnumSelector(
                        Component.translatable(
                                "text.daycounter.position"
                        ),
                        DayCounterPosition.class,
                        DayCounterPosition.valueOf(
                                config.position
                        )
                )
                        .setDefaultValue(
                                DayCounterPosition.ABOVE_HOTBAR
                        )
                        .setSaveConsumer(v ->
                                config.position = v.name()
                        )
                        .setEnumNameProvider(v ->
                                Component.translatable(
                                        "text.daycounter.position."
                                                + v.name().toLowerCase()
                                )
                        )
                        .build()
        );

        // When enabled, the renderer draws the counter every frame at full opacity and returns
        // before the fade logic, which also skips the fixed played-time branch.
        general.addEntry(
                entryBuilder.startBooleanToggle(
                        Component.translatable(
                                "text.daycounter.always_show"
                        ),
                        config.alwaysShowCounter
                )
                        .setDefaultValue(false)
                        .setSaveConsumer(v ->
                                config.alwaysShowCounter = v
                        )
                        .build()
        );

        // Controls only whether the first frame after joining starts a fade; day and night
        // transitions animate either way.
        general.addEntry(
                entryBuilder.startBooleanToggle(
                        Component.translatable(
                                "text.daycounter.show_when_joining"
                        ),
                        config.showCounterWhenJoiningWorld
                )
                        .setDefaultValue(true)
                        .setSaveConsumer(v ->
                                config.showCounterWhenJoiningWorld = v
                        )
                        .build()
        );

        /* =========================
           ANIMATION
        ========================= */

        ConfigCategory animation =
                builder.getOrCreateCategory(
                        Component.translatable(
                                "text.daycounter.category.animation"
                        )
                );

        // Ticks the counter stays at full opacity between fade in and fade out. setMin(0) rejects
        // negatives in the field, and the renderer also clamps with Math.max, so a negative value
        // acts as 0.
        animation.addEntry(
                entryBuilder.startIntField(
                        Component.translatable(
                                "text.daycounter.display_time"
                        ),
                        config.displayTime
                )
                        .setDefaultValue(160)
                        .setMin(0)
                        .setSaveConsumer(v ->
                                config.displayTime = v
                        )
                        .build()
        );

        // Ticks to ramp alpha from 0 to 1. With 0 the counter appears at full opacity at once,
        // because the renderer skips the division in that case.
        animation.addEntry(
                entryBuilder.startIntField(
                        Component.translatable(
                                "text.daycounter.fade_in_time"
                        ),
                        config.fadeInTime
                )
                        .setDefaultValue(20)
                        .setMin(0)
                        .setSaveConsumer(v ->
                                config.fadeInTime = v
                        )
                        .build()
        );

        // Ticks to ramp alpha back to 0 after the display time. With the defaults, 20 + 160 + 20
        // gives a full animation of 200 ticks.
        animation.addEntry(
                entryBuilder.startIntField(
                        Component.translatable(
                                "text.daycounter.fade_out_time"
                        ),
                        config.fadeOutTime
                )
                        .setDefaultValue(20)
                        .setMin(0)
                        .setSaveConsumer(v ->
                                config.fadeOutTime = v
                        )
                        .build()
        );

        /* =========================
           ADDITIONAL HUD
        ========================= */

        ConfigCategory additionalHud =
                builder.getOrCreateCategory(
                        Component.translatable(
                                "text.daycounter.category.additional_hud"
                        )
                );

        // When on, times of day from 13000 to 23999 switch the label to the night translation key
        // and to nightCounterColor.
        additionalHud.addEntry(
                entryBuilder.startBooleanToggle(
                        Component.translatable(
                                "text.daycounter.show_night_counter"
                        ),
                        config.showNightCounter
                )
                        .setDefaultValue(true)
                        .setSaveConsumer(v ->
                                config.showNightCounter = v
                        )
                        .build()
        );

        // Adds played time, built from the level's game time, either on its own line or joined to
        // the day text depending on useSeparator.
        additionalHud.addEntry(
                entryBuilder.startBooleanToggle(
                        Component.translatable(
                                "text.daycounter.show_time_played"
                        ),
                        config.showTimePlayed
                )
                        .setDefaultValue(true)
                        .setSaveConsumer(v ->
                                config.showTimePlayed = v
                        )
                        .build()
        );

        // Keeps played time drawn at full opacity between animations. The renderer honors it only
        // while showTimePlayed and useSeparator are both on and alwaysShowCounter is off.
        additionalHud.addEntry(
                entryBuilder.startBooleanToggle(
                        Component.translatable(
                                "text.daycounter.always_show_time_played"
                        ),
                        config.alwaysShowTimePlayed
                )
                        .setDefaultValue(false)
                        .setSaveConsumer(v ->
                                config.alwaysShowTimePlayed = v
                        )
                        .build()
        );

        additionalHud.addEntry(
                entryBuilder.startBooleanToggle(
                        Component.translatable(
                                "text.daycounter.use_separator"
                        ),
                        config.useSeparator
                )
                        .setDefaultValue(true)
                        .setSaveConsumer(v ->
                                config.useSeparator = v
                        )
                        .build()
        );

        /* =========================
           APPEARANCE
        ========================= */

        ConfigCategory appearance =
                builder.getOrCreateCategory(
                        Component.translatable(
                                "text.daycounter.category.appearance"
                        )
                );

        // Color of the day label, and of the whole merged line when useSeparator is off during the
        // day.
        appearance.addEntry(
                entryBuilder.startEnumSelector(
                        Component.translatable(
                                "text.daycounter.text_color"
                        ),
                        TextColor.class,
                        TextColor.valueOf(
                                config.textColor
                        )
                )
                        .setDefaultValue(
                                TextColor.WHITE
                        )
                        .setSaveConsumer(v ->
                                config.textColor = v.name()
                        )
                        .setEnumNameProvider(v ->
                                Component.translatable(
                                        "text.daycounter.text_color."
                                                + v.name().toLowerCase()
                                )
                        )
                        .build()
        );

        // Reuses TextColor and the same label key prefix as the day color, so both selectors show
        // the same option names. It applies only while the night label is shown.
        appearance.addEntry(
                entryBuilder.startEnumSelector(
                        Component.translatable(
                                "text.daycounter.night_counter_color"
                        ),
                        TextColor.class,
                        TextColor.valueOf(
                                config.nightCounterColor
                        )
                )
                        .setDefaultValue(
                                TextColor.DARK_GRAY
                        )
                        .setSaveConsumer(v ->
                                config.nightCounterColor = v.name()
                        )
                        .setEnumNameProvider(v ->
                                Component.translatable(
                                        "text.daycounter.text_color."
                                                + v.name().toLowerCase()
                                )
                        )
                        .build()
        );

        // Applies only to the separate played-time line; the merged line ignores it.
        appearance.addEntry(
                entryBuilder.startEnumSelector(
                        Component.translatable(
                                "text.daycounter.time_played_color"
                        ),
                        TextColor.class,
                        TextColor.valueOf(
                                config.timePlayedColor
                        )
                )
                        .setDefaultValue(
                                TextColor.WHITE
                        )
                        .setSaveConsumer(v ->
                                config.timePlayedColor = v.name()
                        )
                        .setEnumNameProvider(v ->
                                Component.translatable(
                                        "text.daycounter.text_color."
                                                + v.name().toLowerCase()
                                )
                        )
                        .build()
        );

        // No minimum is set. The value is added after horizontal centering, so negative values
        // shift the text left and positive values shift it right.
        appearance.addEntry(
                entryBuilder.startIntField(
                        Component.translatable(
                                "text.daycounter.x_offset"
                        ),
                        config.xOffset
                )
                        .setDefaultValue(0)
                        .setSaveConsumer(v ->
                                config.xOffset = v
                        )
                        .build()
        );

        // Added after the position's base row, so positive values move text down the screen. Both
        // lines share it and keep their 12 pixel gap.
        appearance.addEntry(
                entryBuilder.startIntField(
                        Component.translatable(
                                "text.daycounter.y_offset"
                        ),
                        config.yOffset
                )
                        .setDefaultValue(0)
                        .setSaveConsumer(v ->
                                config.yOffset = v
                        )
                        .build()
        );

        // Runs when the user saves and hands persistence to ConfigManager. The entries' save
        // consumers only change the in-memory object.
        builder.setSavingRunnable(
                ConfigManager::save
        );

        return builder.build();
    }
}
