/*
 * PlaceholderAPI expansion with identifier "slotmachine" that serves a player's plays, total won
 * and biggest win, such as %slotmachine_won%, from the StatsManager shared with PremiumFeatures.
 */
package com.tellelin.slotmachine.premium;

import com.tellelin.slotmachine.SlotMachinePlugin;

import java.text.DecimalFormat;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

/**
 * Expansión de PlaceholderAPI (%slotmachine_...%).
 */
public class SlotPlaceholders extends PlaceholderExpansion {
    private final SlotMachinePlugin plugin;
    private final StatsManager statsManager;
    private final DecimalFormat df = new DecimalFormat("#,##0.00");

    public SlotPlaceholders(SlotMachinePlugin plugin, StatsManager statsManager) {
        this.plugin = plugin;
        this.statsManager = statsManager;
    }

    @Override @NotNull
    public String getIdentifier() { return "slotmachine"; }
    @Override @NotNull
    public String getAuthor() { return "example-author"; }
    @Override @NotNull
    public String getVersion() { return "1.0"; }
    /**
     * Keeps the expansion registered when PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() { return true; }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        // A request with no player resolves to empty text.
        if (player == null) return "";
        // Players with no recorded play read as zeros.
        StatsManager.PlayerStat st = statsManager.getStat(player.getUniqueId());
        // Parameter names are case-insensitive. Returning null tells PlaceholderAPI the
        // placeholder is not handled.
        switch (params.toLowerCase()) {
            case "plays":   return String.valueOf(st.plays);
            case "won":     return df.format(st.totalWon);
            case "biggest": return df.format(st.biggest);
            default:        return null; // placeholder desconocido
        }
    }
}
