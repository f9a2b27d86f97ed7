// Stand-in for Fabric API's ServerLifecycleEvents (not served by any registry here).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_6860;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric API also has SERVER_STOPPING and START_DATA_PACK_RELOAD, which this stub leaves out, so
 * no listener can run as the server begins stopping.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStarting> SERVER_STARTING = Event.create(ls -> s -> ls.forEach(l -> l.onServerStarting(s)));
    public static final Event<ServerStarted> SERVER_STARTED = Event.create(ls -> s -> ls.forEach(l -> l.onServerStarted(s)));
    public static final Event<ServerStopped> SERVER_STOPPED = Event.create(ls -> s -> ls.forEach(l -> l.onServerStopped(s)));
    public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD =
            Event.create(ls -> (s, m, ok) -> ls.forEach(l -> l.endDataPackReload(s, m, ok)));

    private ServerLifecycleEvents() {}

    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }

    public interface EndDataPackReload {
        void endDataPackReload(MinecraftServer server, class_6860 resourceManager, boolean success);
    }
}
