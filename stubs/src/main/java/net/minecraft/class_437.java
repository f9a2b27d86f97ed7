// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screen.Screen (intermediary class_437; not served by any registry here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 extends class_362 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Opens (or resizes) the screen: the client calls it from setScreen. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 d : drawables) d.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context) {
        // One flat fill is drawn whether or not a world is loaded, unlike Minecraft, which draws a
        // gradient over a world and a texture otherwise.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        drawables.clear();
        children.clear();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled here; Minecraft's screen also moves focus with Tab and the arrow
        // keys.
        if (keyCode != 256 || !method_25422()) return false;
        method_25419();
        return true;
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
