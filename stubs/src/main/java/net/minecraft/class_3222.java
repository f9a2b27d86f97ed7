// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (intermediary class_3222; not served by any registry here).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 networkHandler;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.networkHandler = new class_3244(server, this);
    }

    /** Entity.hasPermissionLevel: whether the player's op level on its server is at least the given one. */
    public boolean method_5687(int level) { return method_5682().method_3760().getOpLevel(getName()) >= level; }

    /**
     * Copies what outlives a death into this new player object: the recipe book always, the inventory and
     * health when the player did not die (alive) or the keepInventory rule is on.
     */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        recipes.addAll(oldPlayer.recipes);
        MinecraftServer server = method_5682();
        if (alive || server.method_3767().method_20746(class_1928.KEEP_INVENTORY).get()) {
            for (int i = 0; i < method_31548().method_5439(); i++) {
                method_31548().method_5447(i, oldPlayer.method_31548().method_5438(i));
            }
        }
        if (alive) method_6033(oldPlayer.method_6032());
    }
}
