// Stand-in for Minecraft 1.20.1's ServerWorld (intermediary class_3218; not served by any registry here).
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_2960 id, Path worldDir) {
        super(id);
        this.server = server;
        // Every dimension gets <world>/<path>/data; Minecraft's overworld uses <world>/data.
        this.persistentStateManager = new class_26(worldDir.resolve(id.method_12832()).resolve("data"));
    }

    @Override
    public boolean method_8608() { return false; }

    @Override
    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistentStateManager; }
}
