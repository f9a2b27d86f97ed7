/*
 * Holds the mod identifier, used elsewhere as the texture namespace, and an empty init hook.
 */
package net.norravel.challenge;

public final class ChallengeCommon {
    public static final String MOD_ID = "challenge";

    private ChallengeCommon() {}

    public static void init() {
    }
}
