/*
 * Periodically reorders every slot of a player's inventory while that player's challenge is
 * INVENTORY_SHUFFLE. onAssign starts a per-player tick counter stored through
 * ServerChallengeManager under NBT_TIMER. onPlayerTick increments the counter and calls
 * shuffleInventory when it reaches INTERVAL_TICKS, and onRemove deletes the key. shuffleInventory
 * copies the slots into a list, permutes it with shuffle, and writes it back slot by slot.
 */
package net.norravel.challenge.server.challenges;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class InventoryShuffleServerChallenge extends AbstractServerChallenge {
    private static final String NBT_TIMER = "challenge.inventory_shuffle_ticks";
    /**
     * 30 * 10 = 300 ticks between shuffles.
     */
    private static final int INTERVAL_TICKS = 30 * 10;

    public InventoryShuffleServerChallenge() { super(ChallengeType.INVENTORY_SHUFFLE); }

    @Override
    public void onAssign(class_3222 player) {
        ServerChallengeManager.setPlayerDataInt(player, NBT_TIMER, 0);
    }

    @Override
    public void onRemove(class_3222 player) {
        ServerChallengeManager.removePlayerDataKey(player, NBT_TIMER);
    }

    @Override
    public void onPlayerTick(class_3222 player) {
        if (ServerChallengeManager.get(player) != getType()) {
            return;
        }

        // A missing key reads as 0, so a player who never went through onAssign still counts up
        // from zero.
        int ticks = ServerChallengeManager.getPlayerDataInt(player, NBT_TIMER, 0);
        ticks = ticks + 1;
        // After onAssign stores 0, ticks 1 to 299 only count; on the 300th tick the counter
        // reaches 300, resets to 0 and a shuffle runs.
        if (ticks >= INTERVAL_TICKS) {
            ticks = 0;
            shuffleInventory(player);
        }
        ServerChallengeManager.setPlayerDataInt(player, NBT_TIMER, ticks);
    }

    /*
     * Gathers all inventory slots, shuffles them and sets them back.
     */
    private static void shuffleInventory(class_3222 player) {
        class_1661 inv = player.method_31548();
        int size = inv.method_5439();
        // With zero or one slot there is nothing to reorder.
        if (size <= 1) return;

        List<class_1799> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(inv.method_5438(i));
        }
        shuffle(items, player.method_6051());
        for (int i = 0; i < size; i++) {
            inv.method_5447(i, items.get(i));
        }

        // Mark inventory dirty and sync to client
        inv.method_5431();
        if (player.field_7512 != null) {
            player.field_7512.method_7623();
        }
    }

    private static void shuffle(List<class_1799> items, class_5819 random) {
        // Fisher–Yates style: each position i, from the last index down to 1, is swapped with
        // index j drawn from method_43048(i + 1).
        for (int i = items.size() - 1; i > 0; i--) {
            int j = random.method_43048(i + 1);
            class_1799 tmp = items.get(i);
            items.set(i, items.get(j));
            items.set(j, tmp);
        }
    }
}
