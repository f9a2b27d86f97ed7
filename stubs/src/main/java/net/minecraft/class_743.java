// Stand-in for Minecraft 1.20.1's KeyboardInput (intermediary class_743; not served by any registry here): the
// movement input read from the held movement keys.
package net.minecraft;

public class class_743 extends class_744 {
    private final class_315 options;

    public class_743(class_315 options) { this.options = options; }

    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        field_3910 = options.field_1894.isPressed();
        field_3909 = options.field_1881.isPressed();
        field_3908 = options.field_1913.isPressed();
        field_3906 = options.field_1849.isPressed();
        field_3905 = field_3910 == field_3909 ? 0.0F : (field_3910 ? 1.0F : -1.0F);
        field_3907 = field_3908 == field_3906 ? 0.0F : (field_3908 ? 1.0F : -1.0F);
        field_3904 = options.field_1903.isPressed();
        sneaking = options.field_1832.isPressed();
        if (slowDown) {
            field_3907 *= slowDownFactor;
            field_3905 *= slowDownFactor;
        }
    }
}
