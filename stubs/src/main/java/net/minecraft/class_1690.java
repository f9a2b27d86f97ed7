// Stand-in for Minecraft 1.20.1's BoatEntity (intermediary class_1690; not served by any registry here): the
// rider's four paddle inputs turn and push the boat.
package net.minecraft;

import java.util.UUID;

public class class_1690 extends class_1297 {
    private boolean field_7710;
    private boolean field_7695;
    private boolean field_7709;
    private boolean field_7693;

    public class_1690(class_1937 world) { super(world, UUID.randomUUID()); }

    public void setInputs(boolean left, boolean right, boolean forward, boolean back) {
        field_7710 = left;
        field_7695 = right;
        field_7709 = forward;
        field_7693 = back;
    }

    public void tick() { method_7549(); }

    private void method_7549() {
        float turn = (field_7695 ? 1.0F : 0.0F) - (field_7710 ? 1.0F : 0.0F);
        float push = (field_7709 ? 0.04F : 0.0F) - (field_7693 ? 0.005F : 0.0F);
        setYaw(method_36454() + turn);
        double yaw = Math.toRadians(method_36454());
        method_18800(-Math.sin(yaw) * push, 0, Math.cos(yaw) * push);
    }
}
