// Stand-in for Fabric Loader's client entrypoint type (the real one comes with the game).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
