// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (intermediary class_1324; not served by any registry here).
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(class_1320 attribute) { this.baseValue = attribute.fallback(); }

    public void method_6192(double value) { baseValue = value; }

    public double getValue() { return baseValue; }
}
