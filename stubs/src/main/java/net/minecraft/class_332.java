// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.DrawContext (intermediary class_332; not served by any registry here).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Draws nothing: records each text, texture and fill as a line, in device coordinates. */
public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final List<String> recorded = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public List<String> recorded() {
        return recorded;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        int x1 = matrices.x(x), y1 = matrices.y(y);
        String path = "assets/" + texture.getNamespace() + "/" + texture.method_12832();
        boolean missing = class_332.class.getClassLoader().getResource(path) == null;
        recorded.add("texture " + texture + " " + x1 + "," + y1 + " " + (matrices.x(x + width) - x1) + "x"
                + (matrices.y(y + height) - y1) + (missing ? " MISSING" : ""));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Records the corners as given; Minecraft swaps them so each pair is ordered before
        // filling.
        recorded.add(String.format("fill %d,%d %d,%d #%08x", matrices.x(x1), matrices.y(y1), matrices.x(x2), matrices.y(y2), color));
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        int c = text instanceof class_5250 m ? m.color(color) : color;
        method_25303(renderer, s, centerX - renderer.method_1727(s) / 2, y, c);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        recorded.add(String.format("text \"%s\" %d,%d #%06x", text, matrices.x(x), matrices.y(y), color & 0xFFFFFF));
        return x + renderer.method_1727(text);
    }

    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return method_25303(renderer, text.text(), x, y, color);
    }

    /**
     * Only pushes the box: nothing is clipped or recorded, unlike Minecraft, which enables a GL
     * scissor over it.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissors.push(new int[] {x1, y1, x2, y2});
    }

    public void method_44380() {
        scissors.pop();
    }
}
