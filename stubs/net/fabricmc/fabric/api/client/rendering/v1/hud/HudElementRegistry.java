// Stand-in for Fabric API's HUD registry: keeps the attached elements, each with the element it
// follows, in the order the host renders them.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {

    public record Attached(Identifier after, Identifier id, HudElement element) {
    }

    private static final List<Attached> ATTACHED = new ArrayList<>();

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        ATTACHED.add(new Attached(after, id, element));
    }

    public static List<Attached> attached() {
        return List.copyOf(ATTACHED);
    }
}
