// Stand-in for the Bukkit API (not served here).
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command from a plugin's plugin.yml. */
public record Command(String name, String usage, JavaPlugin plugin) {
    public String getName() { return name; }
}
