// Stand-in for Fabric API's PacketSender (not served by any registry here): sends a packet back over one connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public interface PacketSender {
    void sendPacket(class_2960 id, class_2540 buf);
}
