// Stand-in for Minecraft 1.20.1's BlockItem (intermediary class_1747; not served by any registry here).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(String id) { super(id, null, false); }
}
