// Stand-in for Minecraft 1.20.1's ServerCommandSource (intermediary class_2168; not served by any registry here).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() { return server; }

    public class_3218 method_9225() { return (class_3218) player.method_37908(); }

    public class_3222 getPlayer() { return player; }

    public boolean method_9259(int level) { return player.method_5687(level); }
}
