/*
 * Each client tick multiplies two float fields of the local player's input by -1, flipping their
 * signs. For example, 1.0 becomes -1.0. Nothing happens while there is no player or input.
 */
package net.norravel.challenge.client.challenges;

import net.minecraft.class_310;
import net.minecraft.class_744;
import net.norravel.challenge.ChallengeType;

public class ReverseClientChallenge extends AbstractClientChallenge {
	public ReverseClientChallenge() { super(ChallengeType.REVERSE); }
	@Override
	public void onClientTick(class_310 mc) {
		if (mc != null && mc.field_1724 != null) {
			class_744 input = mc.field_1724.field_3913; if (input == null) return;
			input.field_3905 *= -1.0F;
			input.field_3907 *= -1.0F;
		}
	}
}
