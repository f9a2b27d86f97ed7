/*
 * Each client tick forces a flag on the local player's input object to false. The tick does
 * nothing while the client, player or input is absent.
 */
package net.norravel.challenge.client.challenges;

import net.minecraft.class_310;
import net.norravel.challenge.ChallengeType;

public class NoJumpClientChallenge extends AbstractClientChallenge {
	public NoJumpClientChallenge() { super(ChallengeType.NO_JUMP); }
	@Override
	public void onClientTick(class_310 mc) {
		if (mc != null && mc.field_1724 != null && mc.field_1724.field_3913 != null) {
			mc.field_1724.field_3913.field_3904 = false;
		}
	}
}
