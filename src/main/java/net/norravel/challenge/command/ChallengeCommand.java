/*
 * Registers a "givechallenges" command tree with three branches: "random", a challenge name, and
 * "stop". Each branch acts on every player in the player list, or on a "targets" argument when one
 * is given. "random" draws from the challenge types that are not disabled in the level's
 * ChallengeWorldSavedData, while the name branch uses one ChallengeType without checking that
 * list. Every assignment goes through ServerChallengeManager and is followed by a
 * PacketOpenRoulette sent to that player, but "stop" only removes challenges. Executors return 1
 * when they act and 0 when the name is unknown or the pool cannot serve the request.
 */
package net.norravel.challenge.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.network.NetworkHandler;
import net.norravel.challenge.network.PacketOpenRoulette;
import net.norravel.challenge.server.ChallengeWorldSavedData;
import net.norravel.challenge.server.ServerChallengeManager;

public class ChallengeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("givechallenges")
                        .requires(commandSource -> commandSource.method_9259(2))

                        .then(class_2170.method_9247("random")
                                .executes(ctx -> giveRandom(ctx.getSource()))
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> {
                                            Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
                                            return giveRandomToTargets(ctx.getSource(), targets);
                                        })
                                )
                        )

                        .then(class_2170.method_9244("challenge", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    // Suggestions are the lower-cased enum names, and the
                                    // executors upper-case the typed word before valueOf, so
                                    // "no_jump" and "NO_JUMP" both resolve to NO_JUMP.
                                    for (ChallengeType type : ChallengeType.values()) {
                                        builder.suggest(type.name().toLowerCase());
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    String name = StringArgumentType.getString(ctx, "challenge");
                                    ChallengeType type;
                                    try {
                                        // valueOf throws IllegalArgumentException for a name that
                                        // matches no constant; returning 0 then fails the command
                                        // quietly and assigns nothing.
                                        type = ChallengeType.valueOf(name.toUpperCase());
                                    } catch (IllegalArgumentException e) {
                                        return 0;
                                    }
                                    return giveSpecific(ctx.getSource(), type);
                                })
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> {
                                            // The name is parsed again here because this executor
                                            // runs on its own when targets are given, not after
                                            // the executor above.
                                            String name = StringArgumentType.getString(ctx, "challenge");
                                            ChallengeType type;
                                            try {
                                                type = ChallengeType.valueOf(name.toUpperCase());
                                            } catch (IllegalArgumentException e) {
                                                return 0;
                                            }
                                            Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
                                            for (class_3222 player : targets) {
                                                // Both named paths call assignForce, while both
                                                // random paths call assign.
                                                ServerChallengeManager.assignForce(player, type);
                                                NetworkHandler.sendToPlayer(player, new PacketOpenRoulette(type));
                                            }
                                            return 1;
                                        })
                                )
                        )

                        .then(class_2170.method_9247("stop")
                                .executes(ctx -> {
                                    // Without targets, "stop" removes the challenge from every
                                    // player in the player list; no packet is sent.
                                    List<class_3222> players = ctx.getSource().method_9211().method_3760().method_14571();
                                    for (class_3222 p : players) {
                                        ServerChallengeManager.remove(p);
                                    }
                                    return 1;
                                })
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> {
                                            Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
                                            for (class_3222 p : targets) {
                                                ServerChallengeManager.remove(p);
                                            }
                                            return 1;
                                        })
                                )
                        )
        );
    }

    /**
     * Builds a new mutable list each call, in enum declaration order, keeping each type whose
     * name() is not marked disabled for this level. Callers shuffle it in place, so handing back a
     * shared list would let one command reorder it for the next.
     */
    private static List<ChallengeType> getFilteredPool(class_3218 level) {
        ChallengeWorldSavedData data = ChallengeWorldSavedData.get(level);
        List<ChallengeType> pool = new ArrayList<>();

        for (ChallengeType ct : ChallengeType.values()) {
            if (!data.isDisabled(ct.name())) {
                pool.add(ct);
            }
        }
        return pool;
    }

    /**
     * Walks the shuffled pool with idx % size, so types repeat once the targets outnumber the
     * pool. With a pool of 3 and 5 targets, the targets get pool[0], pool[1], pool[2], pool[0],
     * pool[1]. It returns 0 only for an empty pool; an empty targets collection still returns 1.
     */
    private static int giveRandomToTargets(class_2168 source, Collection<class_3222> targets) {
        class_3218 level = source.method_9225();
        List<ChallengeType> pool = getFilteredPool(level);
        if (pool.isEmpty()) return 0;

        Collections.shuffle(pool);
        int idx = 0;
        for (class_3222 player : targets) {
            ChallengeType type = pool.get(idx % pool.size());
            idx++;
            ServerChallengeManager.assign(player, type);
            NetworkHandler.sendToPlayer(player, new PacketOpenRoulette(type));
        }
        return 1;
    }

    /**
     * Gives each listed player a different type, taken in shuffled order. It refuses outright when
     * players outnumber enabled types: 4 players and 3 types return 0 and assign nothing to
     * anyone. With 2 players and 5 types, the players get the first two entries of the shuffle.
     */
    private static int giveRandom(class_2168 source) {
        List<class_3222> players = source.method_9211().method_3760().method_14571();
        class_3218 level = source.method_9225();
        List<ChallengeType> pool = getFilteredPool(level);
        if (pool.isEmpty()) return 0;
        if (players.size() > pool.size()) return 0;

        Collections.shuffle(pool);
        for (int i = 0; i < players.size(); i++) {
            class_3222 player = players.get(i);
            ChallengeType type = pool.get(i);
            ServerChallengeManager.assign(player, type);
            NetworkHandler.sendToPlayer(player, new PacketOpenRoulette(type));
        }
        return 1;
    }

    /**
     * The same type goes to every player in the list, even if the world's disabled list names it.
     */
    private static int giveSpecific(class_2168 source, ChallengeType type) {
        List<class_3222> players = source.method_9211().method_3760().method_14571();
        for (class_3222 p : players) {
            ServerChallengeManager.assignForce(p, type);
            NetworkHandler.sendToPlayer(p, new PacketOpenRoulette(type));
        }
        return 1;
    }
}
