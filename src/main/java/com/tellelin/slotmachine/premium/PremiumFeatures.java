/*
 * Premium implementation of the SlotFeatures hooks, which hands stats to StatsManager, play limits
 * to LimitManager and win or jackpot rewards to RewardExtras. All three are created once in the
 * constructor and share the plugin. onEnable registers placeholders backed by the same
 * StatsManager when PlaceholderAPI is loaded, and onDisable saves the stats. The class computes
 * permission-based purchase discounts itself and prints a player's own stats and top-10
 * leaderboards to chat.
 */
package com.tellelin.slotmachine.premium;

import com.tellelin.slotmachine.SlotFeatures;
import com.tellelin.slotmachine.SlotMachinePlugin;
import com.tellelin.slotmachine.machine.SlotMachine;
import com.tellelin.slotmachine.util.MessageUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Implementación Premium real: estadísticas, límites, extras de recompensa y
 * placeholders.
 */
public class PremiumFeatures implements SlotFeatures {
    private final SlotMachinePlugin plugin;
    private final StatsManager statsManager;
    private final LimitManager limitManager;
    private final RewardExtras rewardExtras;
    /**
     * Grouped, two-decimal money format using the default locale's symbols, e.g. 1234.5 becomes
     * "1,234.50" in an English locale.
     */
    private final DecimalFormat df = new DecimalFormat("#,##0.00");

    public PremiumFeatures(SlotMachinePlugin plugin) {
        this.plugin = plugin;
        // Constructing StatsManager loads stats.yml and starts its autosave timer, so creating
        // this object starts that timer too.
        this.statsManager = new StatsManager(plugin);
        this.limitManager = new LimitManager(plugin);
        this.rewardExtras = new RewardExtras(plugin);
    }

    @Override
    public void onEnable() {
        // Placeholders are registered only when a plugin named PlaceholderAPI is present.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new SlotPlaceholders(plugin, statsManager).register();
            plugin.getLogger().info("PlaceholderAPI detectado: placeholders registrados.");
        }
    }

    @Override
    public void onDisable() {
        statsManager.save();
    }

    @Override public boolean isPremium() { return true; }
    @Override public String editionName() { return "Premium"; }
    /**
     * Overrides the default limit of 2 from SlotFeatures with 0.
     */
    @Override public int maxMachines() { return 0; }

    /** Elige el mayor % de descuento disponible según los permisos que tenga el jugador. */
    @Override
    public double getDiscount(Player player) {
        // Each child key of purchase_discounts is a tier with a permission and a percentage. The
        // highest matching percentage wins; tiers are not added together. Example: tiers of 10
        // (perm a) and 25 (perm b) give a player holding both 25. Tiers with no permission are
        // skipped. If the section is missing or no tier matches, the result is 0.
        double best = 0.0;
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("purchase_discounts");
        if (section == null) return 0.0;
        for (String key : section.getKeys(false)) {
            String perm = section.getString(key + ".permission");
            double percent = section.getDouble(key + ".percentage");
            if (perm != null && player.hasPermission(perm) && percent > best) best = percent;
        }
        return best;
    }

    @Override
    public void recordPlay(Player player) {
        statsManager.recordPlay(player);
    }

    @Override
    public void recordWin(Player player, double amount) {
        statsManager.recordWin(player, amount);
    }

    @Override
    public void giveWinExtras(Player player, SlotMachine machine, String prizeKey, double amount) {
        rewardExtras.giveWinExtras(player, machine, prizeKey, amount);
    }

    @Override
    public void giveJackpotExtras(Player player, SlotMachine machine, double amount) {
        rewardExtras.giveJackpotExtras(player, machine, amount);
    }

    @Override
    public String checkCanPlay(Player player) {
        return limitManager.checkCanPlay(player);
    }

    @Override
    public void recordLimitPlay(Player player) {
        limitManager.recordPlay(player);
    }

    @Override
    public void sendStats(CommandSender sender) {
        // Stats are looked up by the sender's own UUID, so non-player senders such as the console
        // get the player_only message.
        if (!(sender instanceof Player)) {
            MessageUtil.sendMessage(sender, plugin.getLangManager().getString("messages.player_only"));
            return;
        }
        // A player with no recorded play gets a fresh zeroed stat, so zeros are printed.
        StatsManager.PlayerStat st = statsManager.getStat(((Player) sender).getUniqueId());
        sender.sendMessage(ChatColor.YELLOW + "--- Your Stats ---");
        sender.sendMessage(ChatColor.GOLD + "Plays: " + ChatColor.WHITE + st.plays);
        sender.sendMessage(ChatColor.GOLD + "Total won: " + ChatColor.GREEN + "$" + df.format(st.totalWon));
        sender.sendMessage(ChatColor.GOLD + "Biggest win: " + ChatColor.GREEN + "$" + df.format(st.biggest));
    }

    @Override
    public void sendTop(CommandSender sender, String stat) {
        // Unknown names fall back to "won". The match is case-sensitive, so "Plays" also becomes
        // "won".
        if (!stat.equals("plays") && !stat.equals("won") && !stat.equals("biggest")) stat = "won";
        List<StatsManager.PlayerStat> top = statsManager.top(stat, 10);
        sender.sendMessage(ChatColor.YELLOW + "--- Top 10 (" + stat + ") ---");
        if (top.isEmpty()) {
            sender.sendMessage(ChatColor.GRAY + "(no data yet)");
            return;
        }
        int pos = 1;
        for (StatsManager.PlayerStat st : top) {
            // Plays are shown as a plain count. Won and biggest are read through valueOf and
            // formatted as money.
            String value = stat.equals("plays") ? String.valueOf(st.plays) : "$" + df.format(st.valueOf(stat));
            sender.sendMessage(ChatColor.GOLD + "" + pos + ". " + ChatColor.WHITE + st.name
                    + ChatColor.GRAY + " - " + ChatColor.GREEN + value);
            pos++;
        }
    }
}
