// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import java.util.UUID;

/** A player who may be offline. */
public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
