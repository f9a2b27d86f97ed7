// Stand-in for Minecraft 1.20.1's PlayerManager (intermediary class_3324; not served by any registry here):
// the online players and their op levels.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Map<String, Integer> opLevels = new HashMap<>();

    public List<class_3222> method_14571() { return players; }

    public class_3222 getPlayer(String name) {
        for (class_3222 p : players) if (p.getName().equals(name)) return p;
        return null;
    }

    public void setOpLevel(String name, int level) { opLevels.put(name, level); }

    public int getOpLevel(String name) { return opLevels.getOrDefault(name, 0); }
}
