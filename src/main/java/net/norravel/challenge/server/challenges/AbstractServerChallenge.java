package net.norravel.challenge.server.challenges;

import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;

/**
 * Base for per-player challenges. Every hook is empty, so a subclass overrides only what it needs
 * and usually checks the player's active type itself.
 */
public abstract class AbstractServerChallenge {

    private final ChallengeType type;

    protected AbstractServerChallenge(ChallengeType type) {
        this.type = type;
    }

    public ChallengeType getType() {
        return type;
    }

    /*
     * Called when a challenge is assigned to a player.
     */
    public void onAssign(class_3222 player) {}

    /*
     * Called when a challenge is removed from a player.
     */
    public void onRemove(class_3222 player) {}

    /*
     * Called every tick for the player.
     */
    public void onPlayerTick(class_3222 player) {}

    /*
     * This is called after a player respawn.
     */
    public void onRespawn(class_3222 player) {}

    /*
     * Optionally register Fabric event hooks for this challenge.
     */
    public void register() {}
}
