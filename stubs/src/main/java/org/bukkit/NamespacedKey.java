// Stand-in for the Bukkit API (not served here).
package org.bukkit;

/** A key such as minecraft:entity.player.levelup. */
public record NamespacedKey(String namespace, String key) {
    public String getKey() { return key; }

    @Override public String toString() { return namespace + ":" + key; }
}
