// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Firework;

/** A world that records, and prints, the entities spawned in it. */
public class World {
    private final String name;
    public final List<Object> entities = new CopyOnWriteArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /** Fireworks are all that the plug-in spawns, so all that can be spawned here. */
    public <T> T spawn(Location location, Class<T> type) {
        T entity = type.cast(new Firework());
        entities.add(entity);
        System.out.println("[" + name + "] spawned " + type.getSimpleName() + " at " + location);
        return entity;
    }
}
