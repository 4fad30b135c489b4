/*
 * Draws the on-screen day counter. The initializer loads settings, clears the tracking state on
 * join and disconnect, and attaches a HUD element after the hotbar that calls renderDayCounter
 * each frame. That method turns the overworld clock into a day number and a night flag. It
 * compares them with the previous frame's values, kept in static fields, to detect a new day or
 * nightfall, and on either event it records a start tick from the level's game time. Elapsed ticks
 * then drive a fade in, hold and fade out while the helpers position, color and print the text.
 */
package net.veltavo.daycounter.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.veltavo.daycounter.ConfigManager;
import net.veltavo.daycounter.DayCounterConfig;

public class DaycounterClient implements ClientModInitializer {

    /**
     * Identifier under which the HUD element takes its place in the HUD layer order.
     */
    private static final Identifier DAY_COUNTER =
            Identifier.fromNamespaceAndPath("daycounter", "day_counter");

    /**
     * Day number seen on the previous frame; -1 means no frame has run in this world yet, which
     * triggers initialization.
     */
    private static long lastDay = -1;
    /**
     * Day number the current animation shows, set whenever an animation starts.
     */
    private static long displayedDay = 0;
    /**
     * Night flag from the previous frame, used to catch the day-to-night edge.
     */
    private static boolean lastNight = false;
    /**
     * Level game tick at which the running fade began, or -1 when no fade is running.
     */
    private static long animationStart = -1;

    @Override
    public void onInitializeClient() {

        ConfigManager.load();

        // Resetting to the sentinels makes the first frame in a new world reinitialize. Without
        // it, that frame would compare against the old world's day and could fire a new-day
        // animation.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            lastDay = -1;
            displayedDay = 0;
            animationStart = -1;
            lastNight = false;
        });

        // Clears state on leaving as well, so no leftover fade or day number carries into the next
        // session.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            lastDay = -1;
            displayedDay = 0;
            animationStart = -1;
            lastNight = false;
        });

        // Attached after the vanilla hotbar so the counter is drawn on top of it.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.HOTBAR,
                DAY_COUNTER,
                new HudElement() {
                    @Override
                    public void extractRenderState(
                            GuiGraphicsExtractor graphics,
                            DeltaTracker deltaTracker
                    ) {
                        DaycounterClient.renderDayCounter(graphics);
                    }
                }
        );
    }

    /**
     * Called every frame. It updates the tracking state first and then draws, so a clock change
     * shows on the frame it happens.
     */
    private static void renderDayCounter(
            GuiGraphicsExtractor graphics
    ) {

        Minecraft minecraft = Minecraft.getInstance();
        // With no level or player, as on menus and loading screens, nothing is drawn and the state
        // stays untouched.
        if (minecraft.level == null || minecraft.player == null) return;

        DayCounterConfig config = DayCounterConfig.INSTANCE;

        long gameTime = minecraft.level.getOverworldClockTime();
        // A day is 24000 ticks, and the +1 makes the first day day 1. For example, clock 50000
        // gives 50000 / 24000 = 2, so day 3 at time of day 2000.
        long currentDay = (gameTime / 24000L) + 1;
        long timeOfDay = gameTime % 24000L;

        // Night spans time of day 13000 to 23999; for example, 2000 is day and 13500 is night.
        boolean currentNight =
                timeOfDay >= 13000 && timeOfDay < 24000;

        // =========================
        // INICIALIZAÇÃO
        // =========================
        if (lastDay == -1) {

            // On the first frame the current values are adopted without being treated as a
            // transition, so joining at night does not count as nightfall. An animation starts
            // only if the join setting is on.
            lastDay = currentDay;
            displayedDay = currentDay;
            lastNight = currentNight;

            if (config.showCounterWhenJoiningWorld) {
                animationStart =
                        minecraft.level.getGameTime();
            }
        }

        // =========================
        // TRANSIÇÃO PARA NOITE
        // =========================
        if (currentNight && !lastNight) {

            // Nightfall is the rising edge of the night flag. The day number stays the same, but
            // the fade restarts and the label switches to the night text if that is enabled.
            displayedDay = currentDay;
            animationStart =
                    minecraft.level.getGameTime();
        }

        // =========================
        // TRANSIÇÃO PARA DIA
        // =========================
        if (currentDay > lastDay) {

            // Fires only when the day number increases, including a jump of several days at once.
            // The start tick comes from level game time rather than the clock, so the fade length
            // is counted in game ticks whatever the clock does.
            displayedDay = currentDay;
            lastDay = currentDay;
            lastNight = false; // força estar em dia

            animationStart =
                    minecraft.level.getGameTime();
        }

        // Saved for the next frame's edge check, after both transition checks have used the
        // previous value.
        lastNight = currentNight;

        // =========================
        // MODO SEMPRE VISÍVEL
        // =========================
        if (config.alwaysShowCounter) {

            // Always-visible mode ignores the animation and shows the live day at full opacity.
            displayedDay = currentDay;

            // Played time on without a separator gives a single merged line. Otherwise the day
            // line is drawn, with played time on its own row if enabled.
            if (config.showTimePlayed &&
                    !config.useSeparator) {

                drawCombinedText(
                        graphics,
                        minecraft,
                        displayedDay,
                        1.0f,
                        currentNight
                );

            } else {

                drawDayText(
                        graphics,
                        minecraft,
                        displayedDay,
                        1.0f,
                        currentNight
                );

                if (config.showTimePlayed) {

                    drawPlayedTime(
                            graphics,
                            minecraft,
                            1.0f,
                            true
                    );
                }
            }

            // Returning here skips both the fixed played-time branch and the fade.
            return;
        }

        // =========================
        // PLAYED TIME FIXO (se ativo)
        // =========================

        if (config.showTimePlayed &&
                config.alwaysShowTimePlayed &&
                config.useSeparator) {

            // Drawn every frame at full opacity whether or not a fade is running; only the
            // separate-line layout supports it.
            drawPlayedTime(
                    graphics,
                    minecraft,
                    1.0f,
                    true
            );
        }

        // =========================
        // ANIMAÇÃO PADRÃO
        // =========================

        if (animationStart == -1) return;

        // Ticks since the animation began, on the same level game-time scale as animationStart.
        long elapsed =
                minecraft.level.getGameTime() - animationStart;

        // Negative durations are clamped to 0 so the phase boundaries below stay in order.
        int fadeIn =
                Math.max(0, config.fadeInTime);

        int display =
                Math.max(0, config.displayTime);

        int fadeOut =
                Math.max(0, config.fadeOutTime);

        int totalTime =
                fadeIn + display + fadeOut;

        // Once the animation has run its course the sentinel is restored, so later frames stop at
        // the early return.
        if (elapsed >= totalTime) {
            animationStart = -1;
            return;
        }

        float alpha;

        // With the defaults, elapsed 10 gives 10 / 20 = 0.5 and elapsed 100 gives 1.0. Elapsed 190
        // gives a fade time of 10 and 1 - 10 / 20 = 0.5. The fadeIn > 0 and fadeOut > 0 checks
        // keep a zero duration from being used as a divisor.
        if (fadeIn > 0 && elapsed < fadeIn) {

            alpha = (float) elapsed / fadeIn;

        } else if (elapsed < fadeIn + display) {

            alpha = 1.0f;

        } else if (
                fadeOut > 0 &&
                        elapsed < totalTime
        ) {

            long fadeTime =
                    elapsed - fadeIn - display;

            alpha =
                    1.0f -
                            ((float) fadeTime / fadeOut);

        } else {

            alpha = 0.0f;
        }

        // Keeps alpha within 0 to 1 before it is scaled to a byte.
        alpha =
                Math.max(
                        0.0f,
                        Math.min(1.0f, alpha)
                );

        // Same layout choice as the always-visible branch, but with the faded alpha.
        if (
                config.showTimePlayed
                        && !config.useSeparator
        ) {

            drawCombinedText(
                    graphics,
                    minecraft,
                    displayedDay,
                    alpha,
                    currentNight
            );

        } else {

            drawDayText(
                    graphics,
                    minecraft,
                    displayedDay,
                    alpha,
                    currentNight
            );

            if (config.showTimePlayed) {

                drawPlayedTime(
                        graphics,
                        minecraft,
                        alpha,
                        true
                );
            }
        }
    }

    /**
     * Draws the day or night label centered horizontally, on the row set by position plus the
     * offsets, in the day or night color with the given alpha.
     */
    private static void drawDayText(
            GuiGraphicsExtractor graphics,
            Minecraft minecraft,
            long day,
            float alpha,
            boolean isNight
    ) {

        Component text;

        if (
                isNight &&
                        DayCounterConfig.INSTANCE.showNightCounter
        ) {

            text =
                    Component.translatable(
                            "hud.daycounter.night",
                            day
                    );

        } else {

            text =
                    Component.translatable(
                            "hud.daycounter.day",
                            day
                    );
        }

        // Measured from the translated component, so centering follows the localized text length.
        int width =
                minecraft.font.width(text);

        // For example, a 480-wide GUI and a 60-pixel label give x = 210 before xOffset.
        int x =
                (graphics.guiWidth() - width) / 2;

        x += DayCounterConfig.INSTANCE.xOffset;

        int y;

        // valueOf throws if position is not a DayCounterPosition name. The rows are 65 up from the
        // bottom, 10 below screen center, or 10 from the top, and the played-time line uses rows
        // 12 pixels lower.
        switch (
                ConfigScreen.DayCounterPosition.valueOf(
                        DayCounterConfig.INSTANCE.position
                )
                ) {

            case ABOVE_HOTBAR ->
                    y = graphics.guiHeight() - 65;

            case BELOW_CROSSHAIR ->
                    y = (graphics.guiHeight() / 2) + 10;

            case TOP_CENTER ->
                    y = 10;

            default ->
                    y = graphics.guiHeight() - 65;
        }

        y += DayCounterConfig.INSTANCE.yOffset;

        // Alpha 1.0 gives 255 and 0.5 gives 127.
        int alphaInt =
                (int) (alpha * 255);

        int colorValue;

        // Uses the same condition that chose the night label, so the text and its color always
        // match.
        if (
                isNight &&
                        DayCounterConfig.INSTANCE.showNightCounter
        ) {

            colorValue =
                    ConfigScreen.TextColor.valueOf(
                            DayCounterConfig.INSTANCE.nightCounterColor
                    ).color;

        } else {

            colorValue =
                    ConfigScreen.TextColor.valueOf(
                            DayCounterConfig.INSTANCE.textColor
                    ).color;
        }

        // Packs ARGB with alpha in the top byte over the 24-bit color; for example, 127 with WHITE
        // gives 0x7FFFFFFF.
        int color =
                (alphaInt << 24) | colorValue;

        graphics.text(
                minecraft.font,
                text,
                x,
                y,
                color
        );
    }

    /**
     * Formats the level's game time, not the clock time, as play time and picks the key by the
     * largest nonzero unit. For example, 75000 ticks is 3750 seconds: 1 hour, 2 minutes, 30
     * seconds with the hours key. 1200 ticks is 60 seconds, giving the minutes key with 1 and 0.
     */
    private static Component createPlayedTimeText(
            Minecraft minecraft
    ) {

        long gameTime = minecraft.level.getGameTime();

        // A second is 20 ticks, and any remainder is dropped.
        long totalSeconds = gameTime / 20;

        long hours = totalSeconds / 3600;

        long minutes =
                (totalSeconds % 3600) / 60;

        long seconds = totalSeconds % 60;

        if (hours > 0) {

            return Component.translatable(
                    "hud.daycounter.played_time_hours",
                    hours,
                    minutes,
                    seconds
            );
        }

        if (minutes > 0) {

            return Component.translatable(
                    "hud.daycounter.played_time_minutes",
                    minutes,
                    seconds
            );
        }

        return Component.translatable(
                "hud.daycounter.played_time_seconds",
                seconds
        );
    }

    /**
     * Draws played time centered on its own row 12 pixels below the day row.
     */
    private static void drawPlayedTime(
            GuiGraphicsExtractor graphics,
            Minecraft minecraft,
            float alpha,
            boolean separator
    ) {

        Component text =
                createPlayedTimeText(minecraft);

        int width =
                minecraft.font.width(text);

        int x =
                (graphics.guiWidth() - width) / 2;

        x += DayCounterConfig.INSTANCE.xOffset;

        int y;

        switch (
                ConfigScreen.DayCounterPosition.valueOf(
                        DayCounterConfig.INSTANCE.position
                )
                ) {

            case ABOVE_HOTBAR ->
                    y = graphics.guiHeight() - 53;

            case BELOW_CROSSHAIR ->
                    y = (graphics.guiHeight() / 2) + 22;

            case TOP_CENTER ->
                    y = 22;

            default ->
                    y = graphics.guiHeight() - 53;
        }

        y += DayCounterConfig.INSTANCE.yOffset;

        int alphaInt =
                (int) (alpha * 255);

        // Unlike the day label, this color does not change at night.
        int colorValue =
                ConfigScreen.TextColor.valueOf(
                        DayCounterConfig.INSTANCE.timePlayedColor
                ).color;

        int color =
                (alphaInt << 24) | colorValue;

        graphics.text(
                minecraft.font,
                text,
                x,
                y,
                color
        );
    }

    /**
     * Builds one line from the day or night label and the played time, joined by a bullet, and
     * draws it on the day row.
     */
    private static void drawCombinedText(
            GuiGraphicsExtractor graphics,
            Minecraft minecraft,
            long day,
            float alpha,
            boolean isNight
    ) {

        Component dayText;

        // =========================
        // TEXTO DO DIA / NOITE
        // =========================

        if (
                isNight &&
                        DayCounterConfig.INSTANCE.showNightCounter
        ) {

            dayText =
                    Component.translatable(
                            "hud.daycounter.night",
                            day
                    );

        } else {

            dayText =
                    Component.translatable(
                            "hud.daycounter.day",
                            day
                    );
        }

        Component playedText =
                createPlayedTimeText(minecraft);

        // getString resolves each translation now, so the literal holds the final text and its
        // width can be measured as one piece.
        String combined =
                dayText.getString()
                        + " • "
                        + playedText.getString();

        Component finalText =
                Component.literal(combined);

        int width =
                minecraft.font.width(finalText);

        int x =
                (graphics.guiWidth() - width) / 2;

        x += DayCounterConfig.INSTANCE.xOffset;

        int y;

        switch (
                ConfigScreen.DayCounterPosition.valueOf(
                        DayCounterConfig.INSTANCE.position
                )
                ) {

            case ABOVE_HOTBAR ->
                    y = graphics.guiHeight() - 65;

            case BELOW_CROSSHAIR ->
                    y = (graphics.guiHeight() / 2) + 10;

            case TOP_CENTER ->
                    y = 10;

            default ->
                    y = graphics.guiHeight() - 65;
        }

        y += DayCounterConfig.INSTANCE.yOffset;

        int alphaInt =
                (int) (alpha * 255);

        int colorValue;

        // The whole merged line takes the day or night color; timePlayedColor is not used here.
        if (
                isNight &&
                        DayCounterConfig.INSTANCE.showNightCounter
        ) {

            colorValue =
                    ConfigScreen.TextColor.valueOf(
                            DayCounterConfig.INSTANCE.nightCounterColor
                    ).color;

        } else {

            colorValue =
                    ConfigScreen.TextColor.valueOf(
                            DayCounterConfig.INSTANCE.textColor
                    ).color;
        }

        int color =
                (alphaInt << 24) | colorValue;

        graphics.text(
                minecraft.font,
                finalText,
                x,
                y,
                color
        );
    }
}
