// Stand-in for the Bukkit API (not served here).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** An online player: offline-mode UUID, given permissions, inventory; titles and sounds arrive as lines. */
public class Player extends CommandSender implements OfflinePlayer {
    private final UUID uniqueId;
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    public final Set<String> permissions = ConcurrentHashMap.newKeySet();

    public Player(String name, World world) {
        super(name);
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        location = new Location(world, 0, 64, 0);
    }

    @Override public UUID getUniqueId() { return uniqueId; }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public PlayerInventory getInventory() { return inventory; }

    public Location getLocation() { return location.clone(); }

    /**
     * Subtitle and timings are ignored, and the title arrives as a chat line, whereas Bukkit shows
     * it on screen.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title);
    }

    /**
     * Location, volume and pitch are ignored here.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound: " + sound.getKey());
    }
}
