// Stand-in for Mod Menu's entrypoint type: a mod hands Mod Menu the factory of its settings screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
