// Stand-in for Minecraft 1.20.1's SoundEvents (intermediary class_3417; not served by any registry here).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14709 = new class_3414(new class_2960("entity.player.levelup"));
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(new class_3414(new class_2960("ui.button.click")));

    private class_3417() {}
}
