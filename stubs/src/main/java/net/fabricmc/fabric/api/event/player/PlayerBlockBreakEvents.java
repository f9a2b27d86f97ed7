// Stand-in for Fabric API's PlayerBlockBreakEvents (not served by any registry here): BEFORE cancels a break when any
// listener returns false. The block state and block entity are plain objects: the mod does not read them.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = Event.create(ls -> (w, p, pos, s, be) -> {
        for (Before l : ls) if (!l.beforeBlockBreak(w, p, pos, s, be)) return false;
        return true;
    });

    private PlayerBlockBreakEvents() {}

    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, Object state, Object blockEntity);
    }
}
