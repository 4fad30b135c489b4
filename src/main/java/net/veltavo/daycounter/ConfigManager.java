package net.veltavo.daycounter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps DayCounterConfig.INSTANCE as JSON in daycounter.json in the game's config directory. A
 * failure is printed and the game goes on with what INSTANCE holds.
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("daycounter.json");

    public static void load() {

        // With no file the defaults stay and are written out.
        if (!Files.exists(FILE)) {
            save();
            return;
        }

        // Gson starts from the no-argument constructor, so a field missing from the file keeps its
        // default.
        try (Reader reader = Files.newBufferedReader(FILE)) {
            DayCounterConfig.INSTANCE = GSON.fromJson(reader, DayCounterConfig.class);
        } catch (IOException | JsonParseException e) {
            System.out.println("Day Counter: could not read " + FILE + ": " + e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(DayCounterConfig.INSTANCE, writer);
            }
        } catch (IOException e) {
            System.out.println("Day Counter: could not write " + FILE + ": " + e);
        }
    }
}
