// Stand-in for Fabric API's ClientPlayConnectionEvents (not served by any registry here).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;

/**
 * Only JOIN and DISCONNECT exist here; Fabric API also has an INIT event.
 */
public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(ls -> (h, s, c) -> ls.forEach(l -> l.onPlayReady(h, s, c)));
    public static final Event<Disconnect> DISCONNECT = Event.create(ls -> (h, c) -> ls.forEach(l -> l.onPlayDisconnect(h, c)));

    private ClientPlayConnectionEvents() {}

    public interface Join {
        void onPlayReady(class_634 handler, PacketSender sender, class_310 client);
    }

    public interface Disconnect {
        void onPlayDisconnect(class_634 handler, class_310 client);
    }
}
