/*
 * Enumerates the challenges, each with a lowercase id that keys both translation strings and icon
 * texture paths.
 */
package net.norravel.challenge;

public enum ChallengeType {
    NO_WALK("no_walk"),
    NO_BREAK("no_break"),
    NO_CRAFT("no_craft"),
    NO_BUILD("no_build"),
    NO_JUMP("no_jump"),
    REVERSE("reverse"),
    ONE_HP("one_hp"),
    WATER_DEPENDENT("water_dependent"),
    VAMPIRE_MODE("vampire_mode"),
    ACTION_ROULETTE("action_roulette"),
    INVENTORY_SHUFFLE("inventory_shuffle");

    public final String id;

    ChallengeType(String id) {
        this.id = id;
    }

    // Return the asset path for this challenge's icon.
    public String iconPath() {
        // For example, NO_WALK yields textures/gui/icons/no_walk.png.
        return "textures/gui/icons/" + id + ".png";
    }
}
