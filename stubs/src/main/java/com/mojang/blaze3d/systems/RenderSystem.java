// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem (not served by any registry here).
package com.mojang.blaze3d.systems;

/** Nothing is rendered, so GL state switches have no effect. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
