// Stand-in for Minecraft 1.20.1's PotionUtil (intermediary class_1844; not served by any registry here): the
// potion type is kept in the stack's NBT under "Potion".
package net.minecraft;

public final class class_1844 {
    private class_1844() {}

    public static class_1842 method_8063(class_1799 stack) {
        String id = stack.getNbt().method_10558("Potion");
        return class_1847.byName(id.substring(id.indexOf(':') + 1));
    }
}
