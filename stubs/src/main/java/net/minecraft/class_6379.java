// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Selectable (intermediary class_6379; not served by any registry here).
package net.minecraft;

/** Marker: a widget that can be selected (narration and focus are not modelled). */
public interface class_6379 {
}
