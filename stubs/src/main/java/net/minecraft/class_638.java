// Stand-in for Minecraft 1.20.1's ClientWorld (intermediary class_638; not served by any registry here).
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client, class_2960 id) {
        super(id);
        this.client = client;
    }

    @Override
    public boolean method_8608() { return true; }

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        client.playSound(sound);
    }
}
