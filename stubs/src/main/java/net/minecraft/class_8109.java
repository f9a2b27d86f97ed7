// Stand-in for Minecraft 1.20.1's DamageSources (intermediary class_8109; not served by any registry here).
package net.minecraft;

public class class_8109 {
    private final class_1282 drown = new class_1282("drown");
    private final class_1282 onFire = new class_1282("onFire");

    public class_1282 method_48824() { return drown; }

    public class_1282 onFire() { return onFire; }
}
