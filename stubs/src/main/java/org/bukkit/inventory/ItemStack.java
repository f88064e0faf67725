// Stand-in for the Bukkit API (not served here).
package org.bukkit.inventory;

import org.bukkit.Material;

/** An amount of one material. */
public record ItemStack(Material type, int amount) {
    @Override public String toString() { return type + " x" + amount; }
}
