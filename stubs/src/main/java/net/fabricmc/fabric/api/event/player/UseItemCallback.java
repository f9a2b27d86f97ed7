// Stand-in for Fabric API's UseItemCallback (not served by any registry here): the first result other than PASS wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public interface UseItemCallback {
    Event<UseItemCallback> EVENT = Event.create(ls -> (p, w, h) -> {
        for (UseItemCallback l : ls) {
            class_1271<class_1799> r = l.interact(p, w, h);
            if (r.result() != class_1269.field_5811) return r;
        }
        return class_1271.method_22430(p.method_5998(h));
    });

    class_1271<class_1799> interact(class_1657 player, class_1937 world, class_1268 hand);
}
