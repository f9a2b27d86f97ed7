// Stand-in for Minecraft 1.20.1's net.minecraft.client.font.TextRenderer (intermediary class_327; not served by any registry here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A fixed-width font: every character is 6 px wide, a line 9 px high. */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return 6 * text.codePointCount(0, text.length());
    }

    /** Greedy word wrap to width px; a line break always breaks, a word longer than a line is broken. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        int max = Math.max(1, width / 6);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (word.isEmpty()) continue;
                int[] cps = word.codePoints().toArray();
                int used = line.codePointCount(0, line.length());
                if (used > 0 && used + 1 + cps.length <= max) {
                    line.append(' ');
                } else if (used > 0) {
                    add(lines, line);
                }
                for (int cp : cps) {
                    if (line.codePointCount(0, line.length()) == max) add(lines, line);
                    line.appendCodePoint(cp);
                }
            }
            add(lines, line);
        }
        return lines;
    }

    private static void add(List<class_5481> lines, StringBuilder line) {
        String s = line.toString();
        lines.add(() -> s);
        line.setLength(0);
    }
}
