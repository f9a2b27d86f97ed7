// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (intermediary class_746; not served by any registry here).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_744 field_3913;

    public class_746(class_638 world, String name, class_744 input) {
        super(world, name);
        this.field_3913 = input;
    }

    /** Moves by this tick's input: 0.1 blocks per unit of input, turned by the yaw; sprinting adds 30 %. */
    public void tickMovement() {
        float speed = method_5624() ? 0.13F : 0.1F;
        double yaw = Math.toRadians(method_36454());
        double f = field_3913.field_3905 * speed, s = field_3913.field_3907 * speed;
        double dx = s * Math.cos(yaw) - f * Math.sin(yaw);
        double dz = f * Math.cos(yaw) + s * Math.sin(yaw);
        method_18800(dx, field_3913.field_3904 ? 0.42 : 0.0, dz);
        x += dx;
        z += dz;
    }
}
