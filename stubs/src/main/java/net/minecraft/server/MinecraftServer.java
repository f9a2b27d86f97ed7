// Stand-in for Minecraft 1.20.1's MinecraftServer (not served by any registry here): the integrated server's
// worlds, players, rules, recipes, commands and task queue. The host runs its ticks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.class_1863;
import net.minecraft.class_1928;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_1928 gameRules = new class_1928();
    private final class_1863 recipeManager = new class_1863();
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path worldDir) {
        for (String dim : new String[] {"overworld", "the_nether", "the_end"}) {
            worlds.put(dim, new class_3218(this, new class_2960("minecraft", dim), worldDir));
        }
    }

    public Iterable<class_3218> method_3738() { return worlds.values(); }

    public class_3218 getWorld(String dimension) { return worlds.get(dimension); }

    public class_3324 method_3760() { return playerManager; }

    public class_1928 method_3767() { return gameRules; }

    public class_1863 method_3772() { return recipeManager; }

    public class_2170 getCommandManager() { return commandManager; }

    /**
     * The task is always queued until runTasks, even when called on the server's own thread,
     * whereas Minecraft's server runs it at once in that case.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void save() {
        for (class_3218 world : worlds.values()) world.method_17983().save();
    }
}
