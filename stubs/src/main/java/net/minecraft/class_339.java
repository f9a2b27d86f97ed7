// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.widget.ClickableWidget (intermediary class_339; not served by any registry here).
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private int x;
    private int y;
    private int width;
    private final int height;
    private class_2561 message;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** What a left click inside the widget does. */
    protected abstract void onPress();

    /** The box as a fill, then the label centred in it (grey while inactive). */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        // Draws a flat fill; Minecraft's buttons draw a textured box here.
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        class_327 font = class_310.method_1551().field_1772;
        context.method_27534(font, message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !field_22763 || !field_22764) return false;
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        // No click sound is played, unlike Minecraft, which plays the button-click sound before
        // handling the press.
        onPress();
        return true;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int method_25364() {
        return height;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }

    @Override
    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
