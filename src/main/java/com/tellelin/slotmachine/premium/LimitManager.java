/*
 * Enforces two per-player play limits, a cooldown between plays and a cap on plays per day, read
 * from the limits.cooldown-seconds and limits.daily-plays config keys. checkCanPlay only reads the
 * two in-memory maps, while recordPlay writes them, so a limit only takes effect once the caller
 * records each allowed play through recordPlay.
 */
package com.tellelin.slotmachine.premium;

import com.tellelin.slotmachine.SlotMachinePlugin;
import com.tellelin.slotmachine.util.MessageUtil;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

/**
 * Cooldown entre jugadas y máximo de jugadas al día POR JUGADOR.
 */
public class LimitManager {
    private final SlotMachinePlugin plugin;
    /**
     * Epoch milliseconds of each player's most recently recorded play.
     */
    private final Map<UUID, Long> lastPlay = new ConcurrentHashMap<>();
    // uuid -> [cantidad, día del año]
    private final Map<UUID, int[]> dailyPlays = new ConcurrentHashMap<>();

    public LimitManager(SlotMachinePlugin plugin) {
        this.plugin = plugin;
    }

    /** null si puede jugar; si no, mensaje coloreado de error. */
    public String checkCanPlay(Player player) {
        UUID uuid = player.getUniqueId();

        // A value of 0 or less (the default) turns the cooldown check off.
        int cooldown = plugin.getConfig().getInt("limits.cooldown-seconds", 0);
        if (cooldown > 0 && lastPlay.containsKey(uuid)) {
            // Example: with a 5 s cooldown and the last play 3200 ms ago, 5000 - 3200 = 1800 ms
            // remain.
            long remainingMs = TimeUnit.SECONDS.toMillis(cooldown)
                    - (System.currentTimeMillis() - lastPlay.get(uuid));
            if (remainingMs > 0) {
                // Rounds up to whole seconds, so 1800 ms shows as 2 and any positive remainder
                // never shows as 0.
                long seconds = (remainingMs + 999L) / 1000L;
                String msg = plugin.getConfig().getString("limits.cooldown-message", "&cWait {time}s before playing again.");
                return MessageUtil.colorize(msg.replace("{time}", String.valueOf(seconds)));
            }
        }

        int daily = plugin.getConfig().getInt("limits.daily-plays", 0);
        if (daily > 0) {
            int today = dayOfYear();
            int[] data = dailyPlays.get(uuid);
            // A count stored for a different day is treated as zero plays today, but this check
            // does not reset it.
            if (data != null && data[1] == today && data[0] >= daily) {
                String msg = plugin.getConfig().getString("limits.daily-limit-message", "&cYou reached your daily limit of {limit} plays.");
                return MessageUtil.colorize(msg.replace("{limit}", String.valueOf(daily)));
            }
        }
        return null;
    }

    public void recordPlay(Player player) {
        UUID uuid = player.getUniqueId();
        lastPlay.put(uuid, System.currentTimeMillis());

        int today = dayOfYear();
        int[] data = dailyPlays.get(uuid);
        // On the same day the array already stored in the map is incremented in place. On any
        // other day it is replaced by a fresh count of 1.
        if (data != null && data[1] == today) {
            data[0]++;
        } else {
            dailyPlays.put(uuid, new int[]{1, today});
        }
    }

    /**
     * Day number 1 to 366 within the current year, taken from the system default time zone.
     */
    private int dayOfYear() {
        return LocalDate.now().getDayOfYear();
    }
}
