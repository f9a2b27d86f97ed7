/*
 * Tracks which challenge each online player has, runs the matching handler, and drives timed
 * rerolls for each world. Assignments live in CACHE and are mirrored into the world's
 * ChallengeWorldSavedData, so login and respawn can restore them. Each change also calls the
 * handlers' onRemove/onAssign and sends a PacketSyncChallenge to the player. init must run before
 * anything else, because it registers the handlers and hooks the join, tick and lifecycle events.
 * Each tick then runs onPlayerTick for players with a challenge, advances every world's
 * RerollState, and hands out shuffled challenges when a world's interval elapses.
 */
package net.norravel.challenge.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.network.NetworkHandler;
import net.norravel.challenge.network.PacketOpenRoulette;
import net.norravel.challenge.network.PacketRerollTimer;
import net.norravel.challenge.network.PacketSyncChallenge;
import net.norravel.challenge.server.challenges.AbstractServerChallenge;
import net.norravel.challenge.server.challenges.InventoryShuffleServerChallenge;
import net.norravel.challenge.server.challenges.NoBreakServerChallenge;
import net.norravel.challenge.server.challenges.NoBuildServerChallenge;
import net.norravel.challenge.server.challenges.NoCraftServerChallenge;
import net.norravel.challenge.server.challenges.NoJumpServerChallenge;
import net.norravel.challenge.server.challenges.NoWalkServerChallenge;
import net.norravel.challenge.server.challenges.OneHPServerChallenge;
import net.norravel.challenge.server.challenges.ReverseServerChallenge;
import net.norravel.challenge.server.challenges.VampireServerChallenge;
import net.norravel.challenge.server.challenges.WaterDependentServerChallenge;

public class ServerChallengeManager {
    /**
     * Keyed by makeKey, which includes the player's current world. After a world change, lookups
     * use a new key with no entry until login, respawn or an assign fills it.
     */
    private static final Map<String, ChallengeType> CACHE = new ConcurrentHashMap<>();
    /**
     * One handler per ChallengeType; a second handler for the same type replaces the first in the
     * map, though the first one's register() has already run.
     */
    private static final EnumMap<ChallengeType, AbstractServerChallenge> HANDLERS = new EnumMap<>(ChallengeType.class);
    
    /**
     * counter counts ticks since the last reset; nextRemainingSeconds holds the last computed
     * countdown, with -1 meaning no timer is shown.
     */
    private static final class RerollState {
        boolean enabled = false;
        long intervalTicks = 0;
        long counter = 0L;
        int nextRemainingSeconds = -1;
    }
    /**
     * One RerollState per world id string, created on first use by the tick or applyWorldConfig.
     */
    private static final Map<String, RerollState> REROLL = new ConcurrentHashMap<>();

    public static void init() {
        registerHandler(new NoWalkServerChallenge());
        registerHandler(new NoBuildServerChallenge());
        registerHandler(new NoCraftServerChallenge());
        registerHandler(new OneHPServerChallenge());
        registerHandler(new NoBreakServerChallenge());
        registerHandler(new NoJumpServerChallenge());
        registerHandler(new ReverseServerChallenge());
        registerHandler(new WaterDependentServerChallenge());
        registerHandler(new VampireServerChallenge());
        registerHandler(new InventoryShuffleServerChallenge());
        
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            onPlayerLogin(handler.field_14140);
        });

        ServerTickEvents.START_SERVER_TICK.register(ServerChallengeManager::onServerTick);

        // Both maps are cleared at start and after stop, so nothing carries over between server
        // runs in the same process.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            CACHE.clear();
            REROLL.clear();
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            CACHE.clear();
            REROLL.clear();
        });
    }

    private static void registerHandler(AbstractServerChallenge handler) {
        HANDLERS.put(handler.getType(), handler);
        handler.register();
    }
    /**
     * Example key: "minecraft:overworld@" followed by the player's UUID.
     */
    private static String makeKey(class_3222 p) {
        return p.method_37908().method_27983().method_29177().toString() + "@" + p.method_5667().toString();
    }

    private static ChallengeWorldSavedData getWorldData(class_3218 level) {
        return ChallengeWorldSavedData.get(level);
    }

    /**
     * Returns false and changes nothing if the type is disabled in the player's world. The old
     * handler's onRemove runs only when the type differs, so assigning the same type again calls
     * onAssign again without onRemove.
     */
    public static boolean assign(class_3222 player, ChallengeType type) {
        if (player == null || type == null) return false;
        // The cast requires the player's world to be a class_3218.
        class_3218 serverLevel = (class_3218) player.method_37908();
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        
        if (world.isDisabled(type.name())) return false;
        
        String key = makeKey(player);
        ChallengeType prev = CACHE.get(key);
        if (prev != null && prev != type) {
            AbstractServerChallenge oldHandler = HANDLERS.get(prev);
            if (oldHandler != null) oldHandler.onRemove(player);
        }
        CACHE.put(key, type);
        
        AbstractServerChallenge handler = HANDLERS.get(type);
        if (handler != null) handler.onAssign(player);

        world.setAssignment(player.method_5667(), type.name());
        NetworkHandler.sendToPlayer(player, new PacketSyncChallenge(type));
        return true;
    }

    /**
     * Same steps as assign, but it skips the disabled check and reports nothing.
     */
    public static void assignForce(class_3222 player, ChallengeType type) {
        if (player == null || type == null) return;
        class_3218 serverLevel = (class_3218) player.method_37908();
        String key = makeKey(player);
        ChallengeType prev = CACHE.get(key);
        if (prev != null && prev != type) {
            AbstractServerChallenge oldHandler = HANDLERS.get(prev);
            if (oldHandler != null) oldHandler.onRemove(player);
        }
        CACHE.put(key, type);
        
        AbstractServerChallenge handler = HANDLERS.get(type);
        if (handler != null) handler.onAssign(player);
        
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        world.setAssignment(player.method_5667(), type.name());
        NetworkHandler.sendToPlayer(player, new PacketSyncChallenge(type));
    }

    public static ChallengeType get(class_3222 player) {
        if (player == null) return null;
        return CACHE.get(makeKey(player));
    }

    /**
     * The null sync packet tells the client that no challenge is active, even when nothing was
     * cached.
     */
    public static void remove(class_3222 player) {
        if (player == null) return;
        class_3218 serverLevel = (class_3218) player.method_37908();
        String key = makeKey(player);
        ChallengeType prev = CACHE.remove(key);
        if (prev != null) {
            AbstractServerChallenge oldHandler = HANDLERS.get(prev);
            if (oldHandler != null) oldHandler.onRemove(player);
        }
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        world.removeAssignment(player.method_5667());
        NetworkHandler.sendToPlayer(player, new PacketSyncChallenge(null));
    }

    public static int getPlayerDataInt(class_3222 player, String key, int def) {
        if (player == null) return def;
        class_3218 serverLevel = (class_3218) player.method_37908();
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        return world.getPlayerInt(player.method_5667(), key, def);
    }

    public static void setPlayerDataInt(class_3222 player, String key, int value) {
        if (player == null) return;
        class_3218 serverLevel = (class_3218) player.method_37908();
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        world.setPlayerInt(player.method_5667(), key, value);
    }

    public static void removePlayerDataKey(class_3222 player, String key) {
        if (player == null) return;
        class_3218 serverLevel = (class_3218) player.method_37908();
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        world.removePlayerKey(player.method_5667(), key);
    }
    /**
     * Rebuilds the cache entry from saved data. A stored name that is not a ChallengeType constant
     * falls through to the clearing branch below, and the saved entry is left in place.
     */
    public static void onPlayerLogin(class_3222 sp) {
        if (sp == null) return;
        class_3218 serverLevel = (class_3218) sp.method_37908();
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        String name = world.getAssignment(sp.method_5667());
        if (name != null && !name.isEmpty()) {
            try {
                ChallengeType type = ChallengeType.valueOf(name);
                CACHE.put(makeKey(sp), type);
                AbstractServerChallenge handler = HANDLERS.get(type);
                if (handler != null) handler.onAssign(sp);
                NetworkHandler.sendToPlayer(sp, new PacketSyncChallenge(type));
                return;
            } catch (IllegalArgumentException ignored) {
            }
        }
        CACHE.remove(makeKey(sp));
        NetworkHandler.sendToPlayer(sp, new PacketSyncChallenge(null));
    }

    /**
     * Checks the cache first, then saved data. In both paths onAssign runs before onRespawn, so
     * assign-time effects are reapplied to the new player entity before respawn logic.
     */
    public static void onPlayerRespawn(class_3222 sp) {
        if (sp == null) return;
        ChallengeType t = CACHE.get(makeKey(sp));
        if (t != null) {
            AbstractServerChallenge handler = HANDLERS.get(t);
            if (handler != null) {
                handler.onAssign(sp);
                handler.onRespawn(sp);
            }
            NetworkHandler.sendToPlayer(sp, new PacketSyncChallenge(t));
            return;
        }
        class_3218 serverLevel = (class_3218) sp.method_37908();
        ChallengeWorldSavedData world = getWorldData(serverLevel);
        String name = world.getAssignment(sp.method_5667());
        if (name != null && !name.isEmpty()) {
            try {
                t = ChallengeType.valueOf(name);
            } catch (IllegalArgumentException ignored) {
                t = null;
            }
        }
        if (t != null) {
            CACHE.put(makeKey(sp), t);
            AbstractServerChallenge handler = HANDLERS.get(t);
            if (handler != null) {
                handler.onAssign(sp);
                handler.onRespawn(sp);
            }
            NetworkHandler.sendToPlayer(sp, new PacketSyncChallenge(t));
        } else {
            CACHE.remove(makeKey(sp));
            NetworkHandler.sendToPlayer(sp, new PacketSyncChallenge(null));
        }
    }

    private static void onServerTick(MinecraftServer server) {
        if (server == null) return;
        
        // Per-player handler ticks run before any reroll, so a player rerolled this tick is ticked
        // under the old challenge until the next tick.
        for (class_3222 player : server.method_3760().method_14571()) {
            ChallengeType t = get(player);
            if (t != null) {
                AbstractServerChallenge handler = HANDLERS.get(t);
                if (handler != null) handler.onPlayerTick(player);
            }
        }

        for (class_3218 level : server.method_3738()) {
            String worldId = level.method_27983().method_29177().toString();
            ChallengeWorldSavedData worldData = getWorldData(level);
            RerollState state = REROLL.computeIfAbsent(worldId, k -> new RerollState());
            state.enabled = worldData.isRerollEnabled();
            // Re-read from saved data every tick, so config changes apply without
            // applyWorldConfig. Example: 300 s gives 6000 ticks. Zero or negative seconds clamp to
            // 0, which the next check treats as off.
            state.intervalTicks = Math.max(0L, worldData.getRerollIntervalSeconds() * 20L);
            
            if (!state.enabled || state.intervalTicks <= 0L) {
                state.counter = 0L;
                // -1 is broadcast only on the switch to off, not on every idle tick.
                if (state.nextRemainingSeconds != -1) {
                    state.nextRemainingSeconds = -1;
                    broadcastRerollTimerToWorld(server, worldId, -1);
                }
                continue;
            }
            
            state.counter++;
            // Rounds up to whole seconds. Example with interval 6000: counter 1 leaves 5999 ticks,
            // (5999+19)/20 = 300. Counter 5981 leaves 19 ticks, which shows as 1. On an exact
            // multiple the remainder is 0, so a full 6000 (300 s) is shown.
            long remainingTicks = Math.max(0L, state.intervalTicks - (state.counter % state.intervalTicks));
            state.nextRemainingSeconds = (int) ((remainingTicks + 19) / 20);
            
            // The countdown goes out once per 20 ticks, only to players whose current world id
            // matches.
            if (state.counter % 20L == 0L) {
                List<class_3222> players = server.method_3760().method_14571();
                for (class_3222 p : players) {
                    if (p.method_37908().method_27983().method_29177().toString().equals(worldId)) {
                        NetworkHandler.sendToPlayer(p, new PacketRerollTimer(state.nextRemainingSeconds));
                    }
                }
            }
            
            // A reroll happens only when counter is an exact multiple of the interval, i.e. once
            // every intervalTicks ticks.
            if (state.counter % state.intervalTicks != 0L) continue;
            
            List<class_3222> players = server.method_3760().method_14571().stream()
                    .filter(p -> p.method_37908().method_27983().method_29177().toString().equals(worldId))
                    .collect(Collectors.toList());
            // With no players in this world the reroll is skipped, but counter keeps running
            // toward the next one.
            if (players.isEmpty()) continue;
            
            List<ChallengeType> pool = new ArrayList<>();
            for (ChallengeType ct : ChallengeType.values()) {
                if (!worldData.isDisabled(ct.name())) pool.add(ct);
            }
            if (pool.isEmpty()) continue;
            
            Collections.shuffle(pool);
            
            for (int i = 0; i < players.size(); i++) {
                class_3222 p = players.get(i);
                // Types repeat only when players outnumber the pool. Example: 5 players and 3
                // types; players 0–2 get distinct types, and players 3 and 4 reuse the first two.
                ChallengeType type = pool.get(i % pool.size());
                // The pool already excludes this world's disabled types, so assign's disabled
                // check passes for these players.
                assign(p, type);
                NetworkHandler.sendToPlayer(p, new PacketOpenRoulette(type));
            }
        }
    }

    /**
     * Saves the config, then resets counter so the next reroll is a full interval away from this
     * call.
     */
    public static void applyWorldConfig(class_3218 level, boolean rerollEnabled, long seconds, Collection<String> disabledIds) {
        ChallengeWorldSavedData world = getWorldData(level);
        world.setRerollEnabled(rerollEnabled);
        world.setRerollIntervalSeconds(seconds);
        world.setDisabledChallenges(disabledIds == null ? Collections.emptyList() : disabledIds);
        String worldId = level.method_27983().method_29177().toString();
        RerollState s = REROLL.computeIfAbsent(worldId, k -> new RerollState());
        s.enabled = rerollEnabled;
        s.intervalTicks = Math.max(0L, seconds * 20L);
        s.counter = 0L;
        // When enabled, the old value is kept only until the next tick recomputes it.
        s.nextRemainingSeconds = rerollEnabled ? s.nextRemainingSeconds : -1;
        
        if (!rerollEnabled || s.intervalTicks <= 0L) {
            MinecraftServer server = level.method_8503();
            if (server != null) {
                broadcastRerollTimerToWorld(server, worldId, -1);
            }
        }
    }

    /**
     * Calls assign for each player and sends the roulette packet whether or not assign accepted
     * the type.
     */
    public static void assignToPlayers(Collection<class_3222> players, ChallengeType type) {
        for (class_3222 p : players) {
            assign(p, type);
            NetworkHandler.sendToPlayer(p, new PacketOpenRoulette(type));
        }
    }
    
    /**
     * Players are matched by comparing their world's id string with worldId.
     */
    private static void broadcastRerollTimerToWorld(MinecraftServer server, String worldId, int seconds) {
        List<class_3222> players = server.method_3760().method_14571();
        for (class_3222 p : players) {
            if (p.method_37908().method_27983().method_29177().toString().equals(worldId)) {
                NetworkHandler.sendToPlayer(p, new PacketRerollTimer(seconds));
            }
        }
    }
}
