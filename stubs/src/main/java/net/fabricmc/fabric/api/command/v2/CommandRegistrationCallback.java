// Stand-in for Fabric API's CommandRegistrationCallback (not served by any registry here). The registry access and environment
// are passed as plain objects: the mod does not read them.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = Event.create(ls -> (d, a, e) -> ls.forEach(l -> l.register(d, a, e)));

    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
