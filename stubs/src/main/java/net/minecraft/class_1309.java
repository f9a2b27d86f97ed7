// Stand-in for Minecraft 1.20.1's LivingEntity (intermediary class_1309; not served by any registry here).
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    private final class_1324 maxHealth = new class_1324(class_5134.field_23716);
    private float health = 20.0F;
    /** The movement-speed attribute's base value, which the game sets the movement speed from each tick. */
    private static final float BASE_MOVEMENT_SPEED = 0.1F;
    private float movementSpeed = BASE_MOVEMENT_SPEED;
    private final class_5819 random = class_5819.create();
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand = class_1268.MAIN_HAND;

    protected class_1309(class_1937 world, UUID uuid) { super(world, uuid); }

    public class_1324 method_5996(class_1320 attribute) { return attribute == class_5134.field_23716 ? maxHealth : null; }

    public float getMaxHealth() { return (float) maxHealth.getValue(); }

    public float method_6032() { return health; }

    public void method_6033(float value) { health = Math.max(0.0F, Math.min(getMaxHealth(), value)); }

    public boolean isDead() { return health <= 0.0F; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isDead()) return false;
        method_6033(health - amount);
        return true;
    }

    public class_5819 method_6051() { return random; }

    public void method_6125(float speed) { movementSpeed = speed; }

    public float getMovementSpeed() { return movementSpeed; }

    /** Sets the movement speed back from its attribute, as each tick of the game does. */
    public void resetMovementSpeed() { movementSpeed = BASE_MOVEMENT_SPEED; }

    public abstract class_1799 method_5998(class_1268 hand);

    public abstract void setStackInHand(class_1268 hand, class_1799 stack);

    public class_1799 method_6030() { return activeItem; }

    /** Starts using the item in that hand, as holding the use key on a drinkable item does. */
    public void setCurrentHand(class_1268 hand) {
        activeHand = hand;
        activeItem = method_5998(hand);
    }

    /** Finishes using the active item: it is consumed and replaced by what it leaves behind. */
    public void method_6040() {
        if (activeItem.method_7960()) return;
        setStackInHand(activeHand, activeItem.finishUsing());
        activeItem = class_1799.field_8037;
    }
}
