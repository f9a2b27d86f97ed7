package net.norravel.challenge.client.challenges;

import net.minecraft.class_310;
import net.norravel.challenge.ChallengeType;

public class NoWalkClientChallenge extends AbstractClientChallenge {
	public NoWalkClientChallenge() { super(ChallengeType.NO_WALK); }
	@Override
	public void onClientTick(class_310 mc) {
		// Zeroes both movement values every tick; missing field_1724 or input skips that tick.
		if (mc != null && mc.field_1724 != null && mc.field_1724.field_3913 != null) {
			mc.field_1724.field_3913.field_3905 = 0.0F;
			mc.field_1724.field_3913.field_3907 = 0.0F;
		}
	}
}
