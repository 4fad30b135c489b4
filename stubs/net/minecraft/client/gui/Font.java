// Stand-in for Minecraft's font: a plain fixed advance per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
