/*
 * Base class for client-side challenges. It holds a fixed ChallengeType and offers empty enable,
 * disable and per-tick hooks that subclasses override as needed.
 */
package net.norravel.challenge.client.challenges;

import net.minecraft.class_310;
import net.norravel.challenge.ChallengeType;

public abstract class AbstractClientChallenge {
	private final ChallengeType type;

	protected AbstractClientChallenge(ChallengeType type) {
		this.type = type;
	}

	public ChallengeType getType() {
		return type;
	}

	public void onEnable() {}

	public void onDisable() {}

	public void onClientTick(class_310 mc) {}
}
