// Stand-in for Minecraft 1.20.1's ScreenHandler (intermediary class_1703; not served by any registry here): it
// counts the syncs it sends to the client.
package net.minecraft;

public class class_1703 {
    private int syncs;

    public void method_7623() { syncs++; }

    public int getSyncs() { return syncs; }
}
