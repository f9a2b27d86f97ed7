// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (intermediary class_634; not served by any registry
// here): the client side of the play connection, handed to the client's networking callbacks.
package net.minecraft;

public class class_634 {
    public final class_310 client;

    public class_634(class_310 client) { this.client = client; }
}
