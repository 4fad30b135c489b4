// Stand-in for Minecraft's local player; the mod only checks that there is one.
package net.minecraft.client.player;

public class LocalPlayer {
}
