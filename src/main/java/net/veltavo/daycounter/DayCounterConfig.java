/*
 * Mutable settings that the HUD renderer reads and the config screen writes. The String fields
 * hold enum constant names, and the time fields count game ticks.
 */
package net.veltavo.daycounter;

public class DayCounterConfig {

    public String position = "ABOVE_HOTBAR";
    public boolean alwaysShowCounter = false;
    public boolean showCounterWhenJoiningWorld = true;

    public int displayTime = 160;
    public int fadeInTime = 20;
    public int fadeOutTime = 20;

    public boolean showNightCounter = true;

    public boolean showTimePlayed = true;
    public boolean alwaysShowTimePlayed = false;

    public String textColor = "WHITE";
    public String nightCounterColor = "DARK_GRAY";
    public String timePlayedColor = "WHITE";

    public boolean useSeparator = true;

    public int xOffset = 0;
    public int yOffset = 0;

    /**
     * The single shared instance that every reader and writer uses directly.
     */
    public static DayCounterConfig INSTANCE = new DayCounterConfig();
}
