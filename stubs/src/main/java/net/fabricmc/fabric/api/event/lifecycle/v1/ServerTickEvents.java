// Stand-in for Fabric API's ServerTickEvents (not served by any registry here).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<StartTick> START_SERVER_TICK = Event.create(ls -> s -> ls.forEach(l -> l.onStartTick(s)));

    private ServerTickEvents() {}

    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }
}
