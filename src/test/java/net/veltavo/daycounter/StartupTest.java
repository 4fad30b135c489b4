/*
 * Checks start-up as the host runs it. The three entrypoints resolve to the mod's classes, and
 * ExampleHost.start() prints the load message, reads a settings file written beforehand and
 * attaches one HUD element after the hotbar. A join at clock time 0 must then draw the counter
 * where the file's position puts it.
 */
package net.veltavo.daycounter;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import host.ExampleHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.loader.api.FabricLoader;
import net.veltavo.daycounter.client.DayCounterModMenu;
import net.veltavo.daycounter.client.DaycounterClient;
import org.junit.jupiter.api.Test;

/** The host reads fabric.mod.json and calls the entrypoints. */
class StartupTest {

    @Test
    void startUpLoadsTheSettingsAndAttachesTheCounterAfterTheHotbar() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("daycounter.json");
        Files.createDirectories(file.getParent());
        // Written before start, so a position other than the default ABOVE_HOTBAR proves the file
        // was read during start-up.
        Files.writeString(file, "{\"position\": \"TOP_CENTER\"}");

        FabricLoader loader = FabricLoader.getInstance();
        assertInstanceOf(Daycounter.class, loader.getEntrypoints("main", ModInitializer.class).get(0));
        assertInstanceOf(DaycounterClient.class, loader.getEntrypoints("client", ClientModInitializer.class).get(0));
        assertInstanceOf(DayCounterModMenu.class, loader.getEntrypoints("modmenu", ModMenuApi.class).get(0));

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured to find the load message; the finally block puts the console back
        // even if start throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ExampleHost.start();
        } finally {
            System.setOut(console);
        }

        assertTrue(printed.toString().contains("Day Counter carregado!"));
        assertEquals("TOP_CENTER", DayCounterConfig.INSTANCE.position);
        List<HudElementRegistry.Attached> hud = HudElementRegistry.attached();
        assertEquals(1, hud.size());
        assertEquals(VanillaHudElements.HOTBAR, hud.get(0).after());

        ExampleHost.join(0, 0);
        // At TOP_CENTER with no offset the first line sits at y 10, while ABOVE_HOTBAR would give
        // 175.
        assertEquals(10, ExampleHost.frame().get(0).y());
    }
}
