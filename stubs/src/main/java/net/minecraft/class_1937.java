// Stand-in for Minecraft 1.20.1's World (intermediary class_1937; not served by any registry here): a dimension
// with no blocks, only the day, rain and open-sky state that the console sets.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private final class_5321<class_1937> key;
    private final class_8109 damageSources = new class_8109();
    public boolean day;
    public boolean raining;
    public boolean skyVisible;

    protected class_1937(class_2960 id) {
        this.key = new class_5321<>(id);
        boolean overworld = id.method_12832().equals("overworld");
        // Fixed-time dimensions (the Nether, the End) have no day and no open sky.
        this.day = overworld;
        this.skyVisible = overworld;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public abstract boolean method_8608();

    public MinecraftServer method_8503() { return null; }

    public boolean method_8530() { return day; }

    public boolean method_8311(class_2338 pos) { return skyVisible; }

    public boolean method_8520(class_2338 pos) { return raining && method_8311(pos); }

    public class_8109 method_48963() { return damageSources; }

    /** Only the client world has a listener (class_638); no sound is played on the server here. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
