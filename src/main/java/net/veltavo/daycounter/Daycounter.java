/*
 * Common-side entry point whose only action is printing a load message.
 */
package net.veltavo.daycounter;

import net.fabricmc.api.ModInitializer;

public class Daycounter implements ModInitializer {

    public static final String MOD_ID = "daycounter";

    @Override
    public void onInitialize() {
        System.out.println("Day Counter carregado!");
    }
}
