/*
 * Keeps a player's recipe state in line with the NO_CRAFT challenge. While NO_CRAFT is the
 * player's challenge, every recipe from the server's collection goes to method_7333; otherwise
 * every recipe goes to method_7254. onAssign and onRemove apply this when the challenge changes.
 * register repeats it through handleSync for each joining player and, after every data pack
 * reload, for all listed players. register also adds a server-start hook for a game rule.
 */
package net.norravel.challenge.server.challenges;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1860;
import net.minecraft.class_1928;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_6860;
import net.minecraft.server.MinecraftServer;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class NoCraftServerChallenge extends AbstractServerChallenge {
    public NoCraftServerChallenge() {
        super(ChallengeType.NO_CRAFT);
    }

    @Override
    public void register() {
        // Runs on each server start and applies method_20758(true, server) to the class_1928 rule
        // field_19407 for the whole server, independent of any player's challenge.
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                server.method_3767().method_20746(class_1928.field_19407).method_20758(true, server)
        );

        // Handle new joins
        ServerPlayConnectionEvents.JOIN.register((class_3244 handler, PacketSender sender, MinecraftServer server) -> {
            // Syncs the player held in the handler's field_14140 as soon as the connection joins.
            handleSync(handler.field_14140);
        });

        // Handle reloads
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((MinecraftServer server, class_6860 resourceManager, boolean success) -> {
            // Recipes are read from method_8126 at call time, so resyncing after a reload uses the
            // reloaded set; the success flag is not checked.
            for (class_3222 player : server.method_3760().method_14571()) {
                handleSync(player);
            }
        });
    }

    @Override
    public void onAssign(class_3222 player) {
        lockAllRecipes(player);
    }

    @Override
    public void onRemove(class_3222 player) {
        awardAllRecipes(player);
    }

    /**
     * One branch always runs, so a player without NO_CRAFT is passed through awardAllRecipes on
     * every join and reload.
     */
    private void handleSync(class_3222 player) {
        if (ServerChallengeManager.get(player) == getType()) {
            lockAllRecipes(player);
        } else {
            awardAllRecipes(player);
        }
    }

    private void lockAllRecipes(class_3222 player) {
        MinecraftServer server = player.method_5682();
        // Without a server from method_5682, the player is left untouched.
        if (server == null) {
            return;
        }

        try {
            List<class_1860<?>> allRecipes =
                    new ArrayList<>(server.method_3772().method_8126());
            player.method_7333(allRecipes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void awardAllRecipes(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }

        try {
            List<class_1860<?>> allRecipes =
                    new ArrayList<>(server.method_3772().method_8126());
            player.method_7254(allRecipes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
