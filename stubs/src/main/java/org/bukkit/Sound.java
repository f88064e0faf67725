// Stand-in for the Bukkit API (not served here).
package org.bukkit;

/** A sound of the game, known by its key. */
public record Sound(NamespacedKey key) {
    public NamespacedKey getKey() { return key; }
}
