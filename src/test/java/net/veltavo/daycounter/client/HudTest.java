/*
 * Checks what the counter draws, frame by frame, by joining worlds through ExampleHost with chosen
 * clock and game times and then ticking the level. Before each test INSTANCE is a fresh default
 * config with time played hidden and no fades. It is held in the config field, so changing a field
 * changes what the next frame draws. The tests cover the join animation and its fade, the dusk and
 * new-day triggers, the always-show modes, the time-played line, positions with offsets, and
 * switching worlds.
 */
package net.veltavo.daycounter.client;

import static org.junit.jupiter.api.Assertions.*;

import host.ExampleHost;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.veltavo.daycounter.DayCounterConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The counter as the host draws it, frame by frame. GUI 427x240, 6 px a character. */
class HudTest {

    private static final int WHITE = 0xFFFFFFFF;
    private DayCounterConfig config;

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    @BeforeEach
    void defaults() {
        // Assigned to both, so edits through config go into the instance the HUD reads.
        config = DayCounterConfig.INSTANCE = new DayCounterConfig();
        config.showTimePlayed = false;
        // No fades, so each frame of the animation is drawn at full opacity.
        config.fadeInTime = config.fadeOutTime = 0;
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Minecraft.getInstance().level.tick();
    }

    /** Joins a world, draws its first frame, and returns the frame the given ticks later. */
    private static List<Draw> after(long clockTime, long gameTime, int ticks) {
        ExampleHost.join(clockTime, gameTime);
        ExampleHost.frame();
        tick(ticks);
        return ExampleHost.frame();
    }

    private static Draw line(String text, int y, int color) {
        // Centres the text: "Day 3" is 5 characters, so x = (427 - 30) / 2 = 198 by integer
        // division.
        return new Draw(text, (427 - text.length() * 6) / 2, y, color);
    }

    @Test
    void joiningShowsTheDayForTheAnimationThenNothing() {
        // Clock 50000 lies in the third 24000-tick day (50000 / 24000 = 2), so the text is "Day
        // 3". With no fades it stays for the 160 ticks of the default display time.
        ExampleHost.join(50000, 0);
        for (int tick = 0; tick < 160; tick++) {
            assertEquals(List.of(line("Day 3", 175, WHITE)), ExampleHost.frame());
            tick(1);
        }
        assertEquals(List.of(), ExampleHost.frame());

        config.showCounterWhenJoiningWorld = false;
        ExampleHost.join(50000, 0);
        assertEquals(List.of(), ExampleHost.frame());
    }

    @Test
    void fadeFollowsTheThreeLengths() {
        config = DayCounterConfig.INSTANCE = new DayCounterConfig(); // defaults 20 in, 160 held, 20 out
        // The defaults give 20 ticks of fade-in, 160 held and 20 of fade-out. At tick 10 the alpha
        // is half, 0x7F. At 190 it is 10 ticks into the fade-out, again 0x7F. At 200 nothing is
        // drawn.
        assertEquals(0x7FFFFFFF, after(0, 0, 10).get(0).color());
        assertEquals(WHITE, after(0, 0, 100).get(0).color());
        assertEquals(0x7FFFFFFF, after(0, 0, 190).get(0).color());
        assertEquals(List.of(), after(0, 0, 200));

        config.fadeInTime = config.displayTime = config.fadeOutTime = 0;
        ExampleHost.join(0, 0);
        // All three lengths are zero, so even the join frame draws nothing.
        assertEquals(List.of(), ExampleHost.frame());

        // Negative fades act like zero here: with a display time of 3, tick 2 is at full white and
        // tick 3 draws nothing.
        config.fadeInTime = config.fadeOutTime = -5;
        config.displayTime = 3;
        assertEquals(WHITE, after(0, 0, 2).get(0).color());
        assertEquals(List.of(), after(0, 0, 3));
    }

    @Test
    void duskShowsTheNightInItsColour() {
        config.showCounterWhenJoiningWorld = false;
        // 12990 + 10 reaches clock 13000, which triggers the night counter in its default dark
        // grey 0xFF555555.
        assertEquals(List.of(line("Night 1", 175, 0xFF555555)), after(12990, 0, 10));

        config.showNightCounter = false;
        // With the night counter off, the same crossing shows "Day 1" in the text colour.
        assertEquals(List.of(line("Day 1", 175, WHITE)), after(12990, 0, 10));
    }

    @Test
    void aNewDayShowsTheNextDay() {
        config.showCounterWhenJoiningWorld = false;
        // 23990 + 10 = 24000 starts the second day.
        assertEquals(List.of(line("Day 2", 175, WHITE)), after(23990, 0, 10));
    }

    @Test
    void alwaysShowDrawsEveryFrameAtFullOpacity() {
        config.showCounterWhenJoiningWorld = false;
        config.alwaysShowCounter = true;
        assertEquals(List.of(line("Day 1", 175, WHITE)), after(0, 0, 1000));

        config.showTimePlayed = true;
        config.useSeparator = false;
        // Game time 100 is 5 s at 20 ticks a second. With useSeparator false, the time joins the
        // counter's line after a bullet.
        assertEquals(List.of(line("Day 1 • 5 s", 175, WHITE)), after(0, 100, 1));
    }

    @Test
    void playedTimeGoesUnderTheCounterAndCanBePinned() {
        config.showTimePlayed = true;
        // 90000 ticks is 4500 s, which is 1 h 15 min 0 s, drawn 12 px below the counter at y 187.
        assertEquals(List.of(line("Day 1", 175, WHITE), line("1 h 15 min 0 s", 187, WHITE)), after(0, 90000, 0));

        config.alwaysShowTimePlayed = true;
        // Pinned: after 160 ticks the counter is gone but the time stays at y 187, now 90160
        // ticks, which is 4508 s.
        assertEquals(List.of(line("1 h 15 min 8 s", 187, WHITE)), after(0, 90000, 160));
    }

    @Test
    void playedTimeFormsAndTheCombinedLine() {
        config.showTimePlayed = true;
        // 18000 ticks is 900 s, shown as "15 min 0 s". The 1180-tick case shows that a zero hour
        // or minute is left out entirely.
        assertEquals("15 min 0 s", after(0, 18000, 0).get(1).text());
        assertEquals("59 s", after(0, 1180, 0).get(1).text());

        config.useSeparator = false;
        config.position = "BELOW_CROSSHAIR";
        config.textColor = "GREEN";
        // BELOW_CROSSHAIR puts the line at y 130; GREEN is 0xFF55FF55.
        assertEquals(List.of(line("Day 1 • 1 h 15 min 0 s", 130, 0xFF55FF55)), after(0, 90000, 0));
        config.alwaysShowTimePlayed = true;
        // When time played shares the counter's line, pinning it does not keep it: after the
        // animation nothing is drawn.
        assertEquals(List.of(), after(0, 90000, 160));
    }

    @Test
    void positionsOffsetsAndColours() {
        config.showTimePlayed = true;
        config.xOffset = 5;
        config.yOffset = -3;
        config.textColor = "RED";
        config.timePlayedColor = "CYAN";
        // Indexed by ordinal, with yOffset -3 applied: above the hotbar 175 becomes 172, below the
        // crosshair 130 becomes 127, top centre 10 becomes 7. The time line is 12 px lower each
        // time.
        int[][] ys = {{172, 184}, {127, 139}, {7, 19}};
        for (ConfigScreen.DayCounterPosition position : ConfigScreen.DayCounterPosition.values()) {
            config.position = position.name();
            List<Draw> draws = after(0, 0, 0);
            int[] y = ys[position.ordinal()];
            // xOffset 5 is added to the centred x: 198 + 5 = 203 for "Day 1" and (427 - 18) / 2 +
            // 5 = 209 for "0 s".
            assertEquals(List.of(new Draw("Day 1", 203, y[0], 0xFFFF5555), new Draw("0 s", 209, y[1], 0xFF55FFFF)), draws);
        }
        config.fadeInTime = 20;
        // The fade alpha replaces the top byte of the text colour too, turning red 0xFFFF5555 into
        // 0x7FFF5555 at tick 10.
        assertEquals(0x7FFF5555, after(0, 0, 10).get(0).color());
    }

    @Test
    void aNewWorldStartsFromItsOwnClock() {
        config.showCounterWhenJoiningWorld = false;
        Minecraft minecraft = Minecraft.getInstance();

        after(0, 0, 0);
        ExampleHost.leave();
        // After DISCONNECT, a level at clock 100000 is set without JOIN, and no counter is drawn.
        minecraft.level = new ClientLevel(100000, 0);
        minecraft.player = new LocalPlayer();
        assertEquals(List.of(), ExampleHost.frame());

        after(0, 0, 0);
        // Joining a fifth-day world draws nothing while the join display is off.
        ExampleHost.join(100000, 0);
        assertEquals(List.of(), ExampleHost.frame());

        after(0, 0, 0);
        // Here the level changes with neither event fired, and Day 5 is drawn (100000 / 24000 =
        // 4), unlike the two cases above.
        minecraft.level = new ClientLevel(100000, 0);
        assertEquals(List.of(line("Day 5", 175, WHITE)), ExampleHost.frame());
    }
}
