/*
 * Defines what every mod packet provides: an identifier plus a method that serializes itself into
 * a buffer.
 */
package net.norravel.challenge.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public interface ChallengePacket {
    class_2960 id();
    void write(class_2540 buf);
}
