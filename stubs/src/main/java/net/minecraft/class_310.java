// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310; not served by any registry here): the
// one client, with its options, text renderer, window, mouse, world, player, screen and task queue. The host
// runs its ticks and frames.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_312 mouse = new class_312(this);
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    /** Where the client reports screen changes and sounds. */
    private final Consumer<String> out;

    public class_310(Consumer<String> out) {
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        out.accept("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) screen.method_25423(this, window.method_4486(), window.getScaledHeight());
    }

    public void playSound(class_3414 sound) { out.accept("sound: " + sound.id()); }

    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
