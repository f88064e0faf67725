// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import java.util.Locale;

/** A few of the game's materials. */
public enum Material {
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, JUKEBOX;

    /** The material of that name in any case, or null. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
