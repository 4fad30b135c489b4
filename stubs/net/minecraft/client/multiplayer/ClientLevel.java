// Stand-in for Minecraft's client world: its clock time (time of day, days included) and its game
// time, both moved on one a tick by the host.
package net.minecraft.client.multiplayer;

public class ClientLevel {

    private long clockTime;
    private long gameTime;

    public ClientLevel(long clockTime, long gameTime) {
        this.clockTime = clockTime;
        this.gameTime = gameTime;
    }

    public long getOverworldClockTime() {
        return clockTime;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        clockTime++;
        gameTime++;
    }
}
