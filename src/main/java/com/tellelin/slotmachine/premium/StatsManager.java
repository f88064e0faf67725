/*
 * Keeps per-player play counts, total winnings and biggest single win in a concurrent map keyed by
 * UUID, loaded from stats.yml in the plugin data folder when constructed. The whole map is written
 * back every minute by an async task and whenever save is called. recordPlay and recordWin create
 * an entry on first use and refresh the stored name, while getStat and top only read, showing
 * unrecorded players as zeroed stats.
 */
package com.tellelin.slotmachine.premium;

import com.tellelin.slotmachine.SlotMachinePlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Estadísticas por jugador (stats.yml), autoguardado asíncrono.
 */
public class StatsManager {
    private final SlotMachinePlugin plugin;
    private final File file;
    private final Map<UUID, PlayerStat> stats = new ConcurrentHashMap<>();

    public StatsManager(SlotMachinePlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "stats.yml");
        load();
        // 20 ticks per second × 60 = 1200 ticks, so the first save runs after one minute and then
        // every minute off the main thread.
        Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this::save, 20 * 60L, 20 * 60L);
    }

    private void load() {
        if (!file.exists()) return;
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        ConfigurationSection section = cfg.getConfigurationSection("players");
        if (section == null) return;
        // A key that is not a UUID makes fromString throw IllegalArgumentException, and that entry
        // is skipped.
        for (String key : section.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                PlayerStat ps = new PlayerStat();
                ps.name = section.getString(key + ".name", "?");
                ps.plays = section.getLong(key + ".plays", 0);
                ps.totalWon = section.getDouble(key + ".won", 0);
                ps.biggest = section.getDouble(key + ".biggest", 0);
                stats.put(uuid, ps);
            } catch (IllegalArgumentException ignored) {}
        }
    }

    /**
     * Synchronized with recordPlay and recordWin so a save does not interleave with updates made
     * through them. A new YamlConfiguration is built from the current map each time.
     */
    public synchronized void save() {
        FileConfiguration cfg = new YamlConfiguration();
        for (Map.Entry<UUID, PlayerStat> entry : stats.entrySet()) {
            // Writes players.<uuid>.name, plays, won and biggest, the same paths load reads.
            String p = "players." + entry.getKey();
            PlayerStat ps = entry.getValue();
            cfg.set(p + ".name", ps.name);
            cfg.set(p + ".plays", ps.plays);
            cfg.set(p + ".won", ps.totalWon);
            cfg.set(p + ".biggest", ps.biggest);
        }
        try {
            cfg.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("No se pudo guardar stats.yml: " + e.getMessage());
        }
    }

    public synchronized void recordPlay(Player player) {
        PlayerStat ps = get(player);
        ps.plays++;
    }

    public synchronized void recordWin(Player player, double amount) {
        PlayerStat ps = get(player);
        ps.totalWon += amount;
        // The biggest win changes only when the new amount is strictly larger.
        if (amount > ps.biggest) ps.biggest = amount;
    }

    private PlayerStat get(Player player) {
        PlayerStat ps = stats.computeIfAbsent(player.getUniqueId(), k -> new PlayerStat());
        // The name is refreshed on every update, so leaderboards show the player's latest name.
        ps.name = player.getName();
        return ps;
    }

    public PlayerStat getStat(UUID uuid) {
        // The default object is not stored in the map, so changes made to it are lost.
        return stats.getOrDefault(uuid, new PlayerStat());
    }

    public List<PlayerStat> top(String stat, int limit) {
        List<PlayerStat> list = new ArrayList<>(stats.values());
        Comparator<PlayerStat> cmp;
        switch (stat.toLowerCase()) {
            case "won": cmp = Comparator.comparingDouble(s -> s.totalWon); break;
            case "biggest": cmp = Comparator.comparingDouble(s -> s.biggest); break;
            // Any stat other than won or biggest, case-insensitive, ranks by plays.
            default: cmp = Comparator.comparingDouble(s -> s.plays); break;
        }
        // Sorts in descending order of the chosen stat.
        list.sort(cmp.reversed());
        // Example: 25 players with a limit of 10 returns a view of the first 10 of the sorted
        // copy.
        return list.size() > limit ? list.subList(0, limit) : list;
    }

    public static class PlayerStat {
        public String name = "?";
        public long plays = 0;
        public double totalWon = 0;
        public double biggest = 0;

        /**
         * Uses the same name mapping as top; plays is widened to double.
         */
        public double valueOf(String stat) {
            switch (stat.toLowerCase()) {
                case "won": return totalWon;
                case "biggest": return biggest;
                default: return plays;
            }
        }
    }
}
