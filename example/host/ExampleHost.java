// The example: does the host's part (Fabric Loader, Minecraft and Mod Menu) with the stand-ins in
// stubs/, so the mod can be run and watched outside the game.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.veltavo.daycounter.client.ConfigScreen.DayCounterPosition;

public final class ExampleHost {

    /** The GUI size of an 854x480 window at GUI scale 2. */
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;

    /**
     * One empty anonymous instance, passed to every element on every frame.
     */
    private static final DeltaTracker DELTA = new DeltaTracker() { };

    /** As Fabric Loader: calls the main, then the client entrypoints. */
    public static void start() {
        FabricLoader loader = FabricLoader.getInstance();
        // Every main entrypoint runs before the first client entrypoint, in the order Fabric
        // Loader uses.
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static void join(long clockTime, long gameTime) {
        Minecraft minecraft = Minecraft.getInstance();
        // Level and player are set before JOIN fires, so listeners see the new world when they
        // run.
        minecraft.level = new ClientLevel(clockTime, gameTime);
        minecraft.player = new LocalPlayer();
        // Handler and sender are null; listeners here get only the client.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, minecraft);
    }

    public static void leave() {
        Minecraft minecraft = Minecraft.getInstance();
        // DISCONNECT fires while level and player are still set; they are cleared only afterwards.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, minecraft);
        minecraft.level = null;
        minecraft.player = null;
    }

    /** One HUD frame: every attached element, in order. */
    public static List<Draw> frame() {
        // A new extractor each call, so the returned list holds only this frame's draws.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(WIDTH, HEIGHT);
        // Elements draw in attachment order into the shared extractor.
        HudElementRegistry.attached().forEach(attached -> attached.element().extractRenderState(graphics, DELTA));
        return graphics.draws();
    }

    /** As Mod Menu: opens the settings screen that the modmenu entrypoint's factory makes. */
    public static ClothConfigScreen openSettings(Screen parent) {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // The cast needs the factory to build a ClothConfigScreen; any other Screen throws
        // ClassCastException.
        ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(parent);
        // Made current so that the screen's onClose returns to the given parent.
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    private static void print(List<Draw> draws) {
        long tick = Minecraft.getInstance().level.getOverworldClockTime();
        // The text is quoted and padded to 28 columns, and the colour printed as eight hex digits,
        // alpha first.
        draws.forEach(draw -> System.out.printf("tick %d  %-28s x=%d y=%d 0x%08X%n",
                tick, '"' + draw.text() + '"', draw.x(), draw.y(), draw.color()));
    }

    /** Arguments: the world's clock time and game time. */
    public static void main(String[] args) throws IOException {
        // With no arguments the world starts at clock 12000 and game time 90000.
        long clockTime = args.length > 0 ? Long.parseLong(args[0]) : 12000;
        long gameTime = args.length > 1 ? Long.parseLong(args[1]) : 90000;

        start();
        join(clockTime, gameTime);
        ClientLevel level = Minecraft.getInstance().level;
        // This finds the next dusk at clock 13000 of a 24000-tick day. For 12000: 0 + 13000 =
        // 13000, which is later, so it is kept. For 14000 it would be 13000, not later, so it
        // becomes 37000.
        long dusk = clockTime - clockTime % 24000 + 13000;
        if (dusk <= clockTime) dusk += 24000;
        // The run lasts until both the next dusk and the next day start have passed, plus 400
        // ticks. For 12000: max(13000, 24000) + 400 = 24400.
        long end = Math.max(dusk, clockTime - clockTime % 24000 + 24000) + 400;
        int drawn = 0;
        while (level.getOverworldClockTime() <= end) {
            List<Draw> draws = frame();
            // Only frames with draws count. The post-increment prints the first of them and then
            // every 20th (0, 20, 40 and so on).
            if (!draws.isEmpty() && drawn++ % 20 == 0) print(draws);
            level.tick();
        }
        leave();

        // An empty anonymous Screen titled Mods is the parent that onClose brings back.
        ClothConfigScreen screen = openSettings(new Screen(Component.literal("Mods")) { });
        System.out.println("\n" + screen.getTitle().getString());
        for (ConfigCategory category : screen.getCategories()) {
            System.out.println("  " + category.getCategoryKey().getString());
            for (ConfigListEntry<?> entry : category.getEntries()) {
                System.out.println("    " + entry.getFieldName().getString() + ": " + entry.getValueText());
            }
        }
        // The first entry of the first category is the position selector. Setting it changes only
        // the screen until saveAll.
        screen.getCategories().get(0).getEntries().get(0).setValue(DayCounterPosition.TOP_CENTER);
        screen.saveAll();
        screen.onClose();
        // Shows the file that the save has just written.
        System.out.println("\n" + Files.readString(FabricLoader.getInstance().getConfigDir().resolve("daycounter.json")));

        // Rejoining with the same times shows the counter at its newly saved top-centre position.
        join(clockTime, gameTime);
        print(frame());
        leave();
    }
}
