/*
 * Checks that ConfigManager round-trips DayCounterConfig.INSTANCE through daycounter.json in the
 * loader's config directory: save then load, load with no file, with a partial file and with
 * broken JSON. Each test starts with no file and a fresh default INSTANCE. Expected text comes
 * from a Gson set up like ConfigManager's, so a match means the file is exactly what that Gson
 * writes.
 */
package net.veltavo.daycounter;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.GsonBuilder;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Settings kept as JSON in the config dir. */
class ConfigManagerTest {

    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("daycounter.json");

    private static String json(DayCounterConfig config) {
        // Pretty printing matches ConfigManager's Gson, so the saved file and this string can be
        // compared character for character.
        return new GsonBuilder().setPrettyPrinting().create().toJson(config);
    }

    @BeforeEach
    void noFile() throws Exception {
        // Without this, a file left by one test would be read by the next test's load.
        Files.deleteIfExists(file);
        DayCounterConfig.INSTANCE = new DayCounterConfig();
    }

    @Test
    void savedSettingsComeBackOnLoad() throws Exception {
        DayCounterConfig changed = DayCounterConfig.INSTANCE;
        changed.position = "BELOW_CROSSHAIR";
        changed.nightCounterColor = "PURPLE";
        changed.fadeInTime = 30;
        changed.useSeparator = false;
        changed.yOffset = -7;
        ConfigManager.save();
        assertEquals(json(changed), Files.readString(file));

        // A fresh object before loading, so assertNotSame proves that load replaced INSTANCE
        // instead of keeping the object that was saved.
        DayCounterConfig.INSTANCE = new DayCounterConfig();
        ConfigManager.load();
        assertNotSame(changed, DayCounterConfig.INSTANCE);
        assertEquals(json(changed), json(DayCounterConfig.INSTANCE));
    }

    @Test
    void withNoFileTheDefaultsStayAndAreWritten() throws Exception {
        DayCounterConfig defaults = DayCounterConfig.INSTANCE;
        ConfigManager.load();
        // Still the same object: with no file, load only writes the defaults and reads nothing
        // back.
        assertSame(defaults, DayCounterConfig.INSTANCE);
        assertEquals(json(new DayCounterConfig()), Files.readString(file));
    }

    @Test
    void aFieldMissingFromTheFileKeepsItsDefault() throws Exception {
        // Only displayTime is given; the other fields keep their defaults, such as DARK_GRAY and
        // true below.
        Files.writeString(file, "{\"displayTime\": 40}");
        ConfigManager.load();
        assertEquals(40, DayCounterConfig.INSTANCE.displayTime);
        assertEquals("DARK_GRAY", DayCounterConfig.INSTANCE.nightCounterColor);
        assertTrue(DayCounterConfig.INSTANCE.showTimePlayed);
    }

    @Test
    void anUnreadableFileLeavesTheSettingsAsTheyWere() throws Exception {
        // Truncated JSON makes Gson throw, load catches it, and INSTANCE stays the very object it
        // was.
        Files.writeString(file, "{\"displayTime\": ");
        DayCounterConfig before = DayCounterConfig.INSTANCE;
        ConfigManager.load();
        assertSame(before, DayCounterConfig.INSTANCE);
    }
}
