// Stand-in for Minecraft 1.20.1's Entity (intermediary class_1297; not served by any registry here).
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private class_1937 world;
    private final UUID uuid;
    public double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean sprinting;
    private int fireTicks;
    private int air = 300;
    public boolean touchingWater;
    public class_1297 vehicle;

    protected class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public UUID method_5667() { return uuid; }

    public MinecraftServer method_5682() { return world.method_8503(); }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public class_243 method_18798() { return velocity; }

    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void setYaw(float yaw) { this.yaw = yaw; }

    public void setPitch(float pitch) { this.pitch = pitch; }

    public boolean method_5624() { return sprinting; }

    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public int getFireTicks() { return fireTicks; }

    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public int method_5748() { return 300; }

    public int getAir() { return air; }

    public void method_5855(int air) { this.air = air; }

    public boolean method_5799() { return touchingWater; }

    /** Burning: one point of fire damage every 20 ticks while the fire lasts. */
    public void tickFire() {
        // Runs only when called. Unlike the game's entity tick, nothing here puts the fire out
        // when the entity touches water, so it keeps burning until fireTicks runs down.
        if (fireTicks <= 0) return;
        if (fireTicks % 20 == 0) method_5643(world.method_48963().onFire(), 1.0F);
        fireTicks--;
    }
}
