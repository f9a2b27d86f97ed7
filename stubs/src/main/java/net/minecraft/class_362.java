// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.AbstractParentElement (intermediary class_362; not served by any registry here).
package net.minecraft;

public abstract class class_362 implements class_4069 {
}
