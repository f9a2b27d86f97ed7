// Stand-in for Minecraft 1.20.1's LifecycledResourceManager (intermediary class_6860; not served by any registry
// here): the data packs loaded by a reload; the mod only receives it.
package net.minecraft;

public interface class_6860 {
}
