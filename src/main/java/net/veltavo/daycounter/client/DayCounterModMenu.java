/*
 * Gives Mod Menu the config screen builder; ConfigScreen::create fits the factory's
 * parent-to-screen signature.
 */
package net.veltavo.daycounter.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class DayCounterModMenu
        implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?>
    getModConfigScreenFactory() {

        return ConfigScreen::create;
    }
}
