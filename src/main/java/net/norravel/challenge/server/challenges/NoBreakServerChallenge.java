/*
 * Cancels block breaking for players whose challenge is NO_BREAK through a Fabric
 * PlayerBlockBreakEvents.BEFORE listener added in register. Returning false from that listener
 * cancels the break, and true lets it go ahead.
 */
package net.norravel.challenge.server.challenges;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class NoBreakServerChallenge extends AbstractServerChallenge {

    public NoBreakServerChallenge() {
        super(ChallengeType.NO_BREAK);
    }

    @Override
    public void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Players that are not class_3222 instances are never blocked.
            if (!(player instanceof class_3222 sp)) return true;

            // When active we forbid block breaking
            if (ServerChallengeManager.get(sp) != getType()) {
                return true;
            }

            return false;
        });
    }
}
