/*
 * Hands out configured rewards when a player wins. The prize's section, prizes.<key> or
 * jackpot.rewards, supplies console commands, items, a broadcast, a title, an optional firework
 * and a sound. After the section is applied, both paths may post to a Discord webhook through
 * WebhookUtil when discord.enabled is true. Jackpots always post, while normal wins must reach
 * discord.min-amount. Jackpots also get two fireworks over the machine's jukebox location whatever
 * the config says.
 */
package com.tellelin.slotmachine.premium;

import com.tellelin.slotmachine.SlotMachinePlugin;
import com.tellelin.slotmachine.machine.SlotMachine;
import com.tellelin.slotmachine.util.MessageUtil;
import com.tellelin.slotmachine.util.SoundUtil;

import java.text.DecimalFormat;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Extras de recompensa: items, comandos, broadcast, title, webhook de Discord.
 */
public class RewardExtras {
    private final SlotMachinePlugin plugin;
    private final DecimalFormat df = new DecimalFormat("#,##0.00");

    public RewardExtras(SlotMachinePlugin plugin) {
        this.plugin = plugin;
    }

    public void giveWinExtras(Player player, SlotMachine machine, String prizeKey, double amount) {
        // A prize key with no config section gives no extras but can still trigger the webhook.
        applyExtras(player, machine, plugin.getConfig().getConfigurationSection("prizes." + prizeKey), amount);
        maybeWebhook(player, amount, false);
    }

    public void giveJackpotExtras(Player player, SlotMachine machine, double amount) {
        applyExtras(player, machine, plugin.getConfig().getConfigurationSection("jackpot.rewards"), amount);
        // These two fireworks are unconditional; a jackpot section with firework: true adds a
        // third.
        spawnFirework(machine.getJukeboxLocation());
        spawnFirework(machine.getJukeboxLocation()); // extra para el bote

        maybeWebhook(player, amount, true);
    }

    private void applyExtras(Player player, SlotMachine machine, ConfigurationSection section, double amount) {
        // Without a section, every in-game extra is skipped silently.
        if (section == null) return;

        for (String cmd : section.getStringList("commands")) {
            // {player} becomes the player's name and {amount} the formatted amount, e.g.
            // "1,234.50".
            final String parsed = cmd.replace("{player}", player.getName()).replace("{amount}", df.format(amount));
            // Each command runs as the console through the scheduler on the main server thread, so
            // it executes after this method returns, not during it.
            Bukkit.getScheduler().runTask(plugin, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsed));
        }
        for (String raw : section.getStringList("items")) {
            // Entries look like "diamond:3", which gives DIAMOND x3. An unknown material skips the
            // entry, and a missing or non-numeric quantity gives 1.
            String[] parts = raw.split(":");
            Material mat = Material.matchMaterial(parts[0].trim().toUpperCase());
            if (mat == null) continue;
            int qty = parts.length > 1 ? parseInt(parts[1], 1) : 1;
            player.getInventory().addItem(new ItemStack(mat, qty));
        }

        String broadcast = section.getString("broadcast");
        if (broadcast != null && !broadcast.isEmpty()) {
            Bukkit.broadcastMessage(MessageUtil.colorize(broadcast.replace("{player}", player.getName())
                    .replace("{amount}", df.format(amount))));
        }

        String title = section.getString("title");
        if (title != null && !title.isEmpty()) {
            // Empty subtitle, with 5 ticks fade-in, 40 ticks stay and 10 ticks fade-out.
            player.sendTitle(MessageUtil.colorize(title), "", 5, 40, 10);
        }

        if (section.getBoolean("firework", false)) {
            spawnFirework(machine.getJukeboxLocation());
        }

        String snd = section.getString("sound");
        if (snd != null) {
            // The name is resolved through SoundUtil.lookup; if it does not resolve, no sound
            // plays.
            Sound sound = SoundUtil.lookup(snd);
            if (sound != null) player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
        }
    }

    private void maybeWebhook(Player player, double amount, boolean isJackpot) {
        if (!plugin.getConfig().getBoolean("discord.enabled", false)) return;
        // Defaults to 1000 when the key is absent.
        double thresholdMin = plugin.getConfig().getDouble("discord.min-amount", 1000);
        // Only normal wins face the threshold. With a minimum of 1000, a 999.99 win posts nothing,
        // while a jackpot of any size posts.
        if (!isJackpot && amount < thresholdMin) return;

        String webhookUrl = plugin.getConfig().getString("discord.webhook-url", "");
        String template = isJackpot
                ? plugin.getConfig().getString("discord.jackpot-message", ":tada: **{player}** won the JACKPOT of ${amount}!")
                : plugin.getConfig().getString("discord.win-message", ":moneybag: **{player}** won ${amount} on the slots!");
        String content = template.replace("{player}", player.getName()).replace("{amount}", df.format(amount));
        WebhookUtil.send(plugin, webhookUrl, content);
    }

    private void spawnFirework(Location location) {
        if (location == null || location.getWorld() == null) return;
        // The 0.5, 1.0, 0.5 offset centres the firework above the top of the block.
        Firework fw = location.getWorld().spawn(location.clone().add(0.5, 1.0, 0.5), Firework.class);
        FireworkMeta meta = fw.getFireworkMeta();
        FireworkEffect effect = FireworkEffect.builder()
                .withColor(randomColor(), randomColor())
                .with(FireworkEffect.Type.BALL_LARGE)
                .withFlicker().withTrail()
                .build();
        meta.addEffect(effect);
        // Power 1 sets a short flight before it bursts.
        meta.setPower(1);
        fw.setFireworkMeta(meta);
    }

    private Color randomColor() {
        // nextInt(256) gives 0 to 255 per channel, the range fromRGB accepts.
        return Color.fromRGB(ThreadLocalRandom.current().nextInt(256),
                ThreadLocalRandom.current().nextInt(256),
                ThreadLocalRandom.current().nextInt(256));
    }

    private int parseInt(String s, int def) {
        // Trims first, so " 5" parses to 5. Any non-numeric text returns def.
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }
}
