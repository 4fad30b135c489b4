// Stand-in for Minecraft's HUD drawing target: it has the GUI size and records each text drawn,
// so the host can print or check it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {

    public record Draw(String text, int x, int y, int color) {
    }

    private final int width;
    private final int height;
    private final List<Draw> draws = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void text(Font font, Component text, int x, int y, int color) {
        draws.add(new Draw(text.getString(), x, y, color));
    }

    public List<Draw> draws() {
        return draws;
    }
}
