/*
 * Drives the settings screen that the modmenu entrypoint builds, through ExampleHost.openSettings.
 * start() runs once for the class, so the entrypoints are called a single time. Each test starts
 * from no file, a fresh default INSTANCE and the parent as the current screen. The first test
 * checks labels and shown values, that saveAll puts edits into INSTANCE, the file and the HUD,
 * that defaults restore every entry and that closing returns to the parent. The second checks that
 * a negative time blocks saving.
 */
package net.veltavo.daycounter.client;

import static org.junit.jupiter.api.Assertions.*;

import host.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.veltavo.daycounter.DayCounterConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Mod Menu opens the settings screen through the modmenu entrypoint. */
class ConfigScreenTest {

    private final Screen parent = new Screen(Component.literal("Mods")) { };
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("daycounter.json");
    private ClothConfigScreen screen;

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    @BeforeEach
    void open() throws Exception {
        // With no file to start from, a test can prove that a refused save wrote nothing.
        Files.deleteIfExists(file);
        DayCounterConfig.INSTANCE = new DayCounterConfig();
        Minecraft.getInstance().setScreen(parent);
        screen = ExampleHost.openSettings(parent);
    }

    private List<ConfigListEntry<?>> entries() {
        // Categories are flattened in order, so the indices used below follow the fifteen labels
        // checked at the start of the first test.
        return screen.getCategories().stream().flatMap(category -> category.getEntries().stream()).toList();
    }

    @Test
    void theScreenShowsSavesAndClosesOverTheLiveSettings() throws Exception {
        assertEquals("Day Counter Settings", screen.getTitle().getString());
        assertEquals(List.of("General", "Animation", "Additional HUD", "Appearance"),
                screen.getCategories().stream().map(category -> category.getCategoryKey().getString()).toList());
        assertEquals(List.of("Position: Above hotbar", "Always show counter: false",
                "Show counter when joining a world: true", "Display time (ticks): 160", "Fade in time (ticks): 20",
                "Fade out time (ticks): 20", "Show night counter: true", "Show time played: true",
                "Always show time played: false", "Time played on its own line: true", "Text color: White",
                "Night counter color: Dark gray", "Time played color: White", "X offset: 0", "Y offset: 0"),
                entries().stream().map(entry -> entry.getFieldName().getString() + ": " + entry.getValueText()).toList());

        List<ConfigListEntry<?>> entries = entries();
        // By that order: 0 Position, 3 Display time, 4 Fade in time, 7 Show time played, 10 Text
        // color.
        entries.get(0).setValue(ConfigScreen.DayCounterPosition.TOP_CENTER);
        entries.get(3).setValue(40);
        // With no fade-in, the frame drawn at join is at full opacity, so the colour keeps its
        // 0xFF alpha.
        entries.get(4).setValue(0);
        entries.get(7).setValue(false);
        entries.get(10).setValue(ConfigScreen.TextColor.ORANGE);
        // Every entry is valid, so saveAll returns true; only now do the edited values reach
        // INSTANCE and the file.
        assertTrue(screen.saveAll());

        DayCounterConfig config = DayCounterConfig.INSTANCE;
        assertEquals(List.of("TOP_CENTER", 40, false, "ORANGE"),
                List.of(config.position, config.displayTime, config.showTimePlayed, config.textColor));
        String saved = Files.readString(file);
        assertTrue(saved.contains("\"position\": \"TOP_CENTER\""));
        assertTrue(saved.contains("\"displayTime\": 40"));
        assertTrue(saved.contains("\"showTimePlayed\": false"));
        assertTrue(saved.contains("\"textColor\": \"ORANGE\""));
        ExampleHost.join(0, 0);
        // One draw, because time played is off. x is (427 - 5 * 6) / 2 = 198, y 10 is top centre,
        // and 0xFFFFAA00 is orange.
        assertEquals(List.of(new Draw("Day 1", 198, 10, 0xFFFFAA00)), ExampleHost.frame());

        // This resets only the screen's values; nothing is saved afterwards, so INSTANCE keeps the
        // saved edits.
        entries.forEach(entry -> entry.setValue(entry.getDefaultValue()));
        assertEquals(List.of(ConfigScreen.DayCounterPosition.ABOVE_HOTBAR, false, true, 160, 20, 20, true, true,
                false, true, ConfigScreen.TextColor.WHITE, ConfigScreen.TextColor.DARK_GRAY,
                ConfigScreen.TextColor.WHITE, 0, 0), entries.stream().map(ConfigListEntry::getValue).toList());

        screen.onClose();
        assertSame(parent, Minecraft.getInstance().screen);
    }

    @Test
    void aTimeBelowZeroIsNotSaved() {
        entries().get(0).setValue(ConfigScreen.DayCounterPosition.TOP_CENTER);
        // -5 is below the display time's minimum, so saveAll refuses. The TOP_CENTER picked just
        // before is therefore not saved either, and no file appears.
        entries().get(3).setValue(-5);
        assertFalse(screen.saveAll());
        assertEquals("ABOVE_HOTBAR", DayCounterConfig.INSTANCE.position);
        assertFalse(Files.exists(file));
    }
}
