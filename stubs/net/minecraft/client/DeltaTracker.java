// Stand-in for Minecraft's frame timing, handed to HUD elements; nothing in the mod reads it.
package net.minecraft.client;

public interface DeltaTracker {
}
