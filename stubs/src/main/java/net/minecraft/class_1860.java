// Stand-in for Minecraft 1.20.1's Recipe (intermediary class_1860; not served by any registry here).
package net.minecraft;

public class class_1860<C> {
    private final class_2960 id;
    private final class_1792 output;
    private final int count;

    public class_1860(class_2960 id, class_1792 output, int count) {
        this.id = id;
        this.output = output;
        this.count = count;
    }

    public class_2960 getId() { return id; }

    public class_1799 craft() { return new class_1799(output, count); }
}
