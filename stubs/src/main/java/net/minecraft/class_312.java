// Stand-in for Minecraft 1.20.1's Mouse (intermediary class_312; not served by any registry here): cursor
// movement collected between frames turns the player.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    private double field_1789;
    private double field_1787;

    public class_312(class_310 client) { this.client = client; }

    public void onCursorPos(double dx, double dy) {
        field_1789 += dx;
        field_1787 += dy;
    }

    /** Turns the player by the collected movement (0.15 degrees per pixel), then clears it. */
    public void method_1606() {
        class_746 player = client.field_1724;
        if (player != null) {
            player.setYaw(player.method_36454() + (float) (field_1789 * 0.15));
            player.setPitch((float) Math.max(-90, Math.min(90, player.method_36455() + field_1787 * 0.15)));
        }
        field_1789 = 0;
        field_1787 = 0;
    }
}
