/*
 * Static holder for the client's current challenge type, the field-of-view value captured when it
 * began, and previous-frame yaw/pitch pairs. The four-argument set seeds both the raw and the
 * desired previous values with the current facing. The two-argument set and clear reset those
 * values to null, meaning no prior frame. originalFov is -1 whenever clear has run or nothing has
 * been set.
 */
package net.norravel.challenge.client;

import net.norravel.challenge.ChallengeType;

public class ClientChallengeState {
    private static ChallengeType active;
    /**
     * -1 marks that no value is stored; either set overwrites it with the caller's value.
     */
    private static double originalFov = -1;
    /**
     * Boxed so that null can mean no previous frame is recorded; callers must check for null
     * before unboxing.
     */
    private static Double prevRawYaw = null;
    private static Double prevRawPitch = null;
    private static Double prevDesiredYaw = null;
    private static Double prevDesiredPitch = null;

    public static void set(ChallengeType type, double currentFov) {
        active = type;
        originalFov = currentFov;
        prevRawYaw = null; prevRawPitch = null; prevDesiredYaw = null; prevDesiredPitch = null;
    }

    // Also seeds the previous facing values with the current facing when entering a challenge
    public static void set(ChallengeType type, double currentFov, double rawYaw, double rawPitch) {
        active = type;
        originalFov = currentFov;
        prevRawYaw = rawYaw;
        prevRawPitch = rawPitch;
        prevDesiredYaw = rawYaw;
        prevDesiredPitch = rawPitch;
    }

    public static ChallengeType get() {
        return active;
    }

    public static boolean has() {
        return active != null;
    }

    public static double getOriginalFov() { return originalFov; }

    /**
     * Restores the same state the fields have at class load.
     */
    public static void clear() { active = null; originalFov = -1; prevDesiredPitch = null; prevDesiredYaw = null; prevRawPitch = null; prevRawYaw = null; }

    // Accessors for previous-frame state
    public static Double getPrevRawYaw() { return prevRawYaw; }
    public static Double getPrevRawPitch() { return prevRawPitch; }
    public static Double getPrevDesiredYaw() { return prevDesiredYaw; }
    public static Double getPrevDesiredPitch() { return prevDesiredPitch; }

    /**
     * Updates only the previous facing values; the active type and FOV stay untouched.
     */
    public static void setPrevRaw(double yaw, double pitch) { prevRawYaw = yaw; prevRawPitch = pitch; }
    public static void setPrevDesired(double yaw, double pitch) { prevDesiredYaw = yaw; prevDesiredPitch = pitch; }
}
