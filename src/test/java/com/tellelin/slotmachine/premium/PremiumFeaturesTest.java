/*
 * Each test starts the Premium plug-in on a fresh temporary folder and points discord.webhook-url
 * at a local WebhookReceiver. It then checks stats persistence, play limits, discounts,
 * placeholders, and the extras and Discord posts for wins and jackpots. Settings are changed with
 * getConfig().set between calls, and the expected results show that the features read the config
 * at the moment of each call. Win extras and posts finish later, on the main-thread task queue or
 * the async webhook thread, so those tests wait through TestServer.onMainThread and
 * TestServer.await.
 */
package com.tellelin.slotmachine.premium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tellelin.slotmachine.SlotFeatures;
import com.tellelin.slotmachine.SlotMachinePlugin;
import com.tellelin.slotmachine.TestServer;
import com.tellelin.slotmachine.machine.SlotMachine;

import java.io.File;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.WebhookReceiver;

class PremiumFeaturesTest {
    @TempDir
    File folder;
    private SlotMachinePlugin plugin;
    private SlotFeatures features;
    private WebhookReceiver discord;
    /**
     * The machine stands in its own world, not the server's, so entities counts only the fireworks
     * spawned by these tests.
     */
    private final World world = new World("slots");
    private final SlotMachine machine = new SlotMachine(new Location(world, 10, 64, 10));

    @BeforeEach
    void start() throws Exception {
        plugin = TestServer.start(folder);
        features = plugin.getFeatures();
        // The receiver is created with 0 and the test reads back its real port with getPort to
        // build the webhook URL.
        discord = new WebhookReceiver(0);
        plugin.getConfig().set("discord.enabled", true);
        plugin.getConfig().set("discord.webhook-url", "http://127.0.0.1:" + discord.getPort() + "/webhook");
    }

    @AfterEach
    void stop() {
        discord.stop();
    }

    @Test
    void statsSurviveARestartAndKeysThatAreNoUuidAreSkipped() throws Exception {
        Player ann = Bukkit.join("Ann");
        features.recordPlay(ann);
        features.recordPlay(ann);
        features.recordWin(ann, 50);
        features.recordWin(ann, 20);
        features.recordPlay(Bukkit.join("Ben"));
        // Disabling saves stats.yml, and then a key that is not a UUID is written into the file
        // before the next start to check that loading skips it.
        plugin.onDisable();
        File file = new File(folder, "SlotMachine/stats.yml");
        FileConfiguration saved = YamlConfiguration.loadConfiguration(file);
        saved.set("players.not-a-uuid.plays", 99);
        saved.save(file);

        // Restarting on the same folder reloads the saved file, and Ann is still the same static
        // player object with an empty received list.
        TestServer.start(folder);
        Bukkit.dispatchCommand(ann, "slotmachine stats");
        // Two plays, and wins of 50 and 20, give a total of $70.00 and a biggest win of $50.00.
        assertEquals(List.of("--- Your Stats ---", "Plays: 2", "Total won: $70.00", "Biggest win: $50.00"), ann.received);
        List<String> console = Bukkit.getConsoleSender().received;
        console.clear();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "slotmachine top plays");
        // Only Ann and Ben are listed, so the not-a-uuid entry with 99 plays was dropped on load.
        assertEquals(List.of("--- Top 10 (plays) ---", "1. Ann - 2", "2. Ben - 1"), console);
    }

    @Test
    void limitsRefuseWithTheirMessagesAndZeroTurnsThemOff() {
        Player player = Bukkit.join("Limited");
        // With the default limits, three plays in a row are allowed.
        for (int i = 0; i < 3; i++) {
            assertNull(features.checkCanPlay(player));
            features.recordLimitPlay(player);
        }
        plugin.getConfig().set("limits.cooldown-seconds", 5);
        // A 5-second cooldown, set right after the third play, refuses at once.
        assertEquals(ChatColor.RED + "Wait 5s before playing again.", features.checkCanPlay(player));
        plugin.getConfig().set("limits.cooldown-seconds", 0);
        plugin.getConfig().set("limits.daily-plays", 4);
        // A cooldown of 0 turns the cooldown off, and with a daily limit of 4 the three plays so
        // far still pass.
        assertNull(features.checkCanPlay(player));
        features.recordLimitPlay(player);
        // The fourth recorded play reaches the limit of 4, so the next check refuses.
        assertEquals(ChatColor.RED + "You reached your daily limit of 4 plays.", features.checkCanPlay(player));
    }

    @Test
    void discountIsTheHighestOfThePlayersPermissions() {
        plugin.getConfig().set("purchase_discounts.vip.permission", "slots.vip");
        plugin.getConfig().set("purchase_discounts.mvp.permission", "slots.mvp");
        plugin.getConfig().set("purchase_discounts.mvp.percentage", 25);
        Player buyer = Bukkit.join("Buyer");
        buyer.permissions.addAll(List.of("slots.mvp", "slots.vip"));
        // The vip tier has no percentage set, so among the two permissions held the mvp tier's 25
        // is the highest. A player holding neither gets 0.
        assertEquals(25.0, features.getDiscount(buyer));
        assertEquals(0.0, features.getDiscount(Bukkit.join("Nobody")));
    }

    @Test
    void placeholdersShowThePlayersFigures() {
        Player player = Bukkit.join("Placeholder");
        features.recordPlay(player);
        features.recordWin(player, 1500);
        features.recordWin(player, 250.5);
        // 1500 + 250.5 gives 1,750.50 won and a biggest win of 1,500.00, and the unknown "other"
        // parameter is left untouched.
        assertEquals("1 1,750.50 1,500.00 %slotmachine_other%", PlaceholderAPI.setPlaceholders(player,
                "%slotmachine_plays% %slotmachine_won% %slotmachine_biggest% %slotmachine_other%"));
    }

    @Test
    void winExtrasAreGivenAndOnlyBigWinsArePosted() throws Exception {
        FileConfiguration config = plugin.getConfig();
        config.set("prizes.cherry.commands", List.of("eco give {player} {amount}"));
        // UNOBTAINIUM is not a material and is skipped, and "lots" is not a number, so EMERALD
        // comes out as 1, as the inventory check below shows.
        config.set("prizes.cherry.items", List.of("DIAMOND:2", "UNOBTAINIUM", "EMERALD:lots"));
        config.set("prizes.cherry.broadcast", "&6{player} won {amount}!");
        config.set("prizes.cherry.title", "&aCherries!");
        config.set("prizes.cherry.firework", true);
        config.set("prizes.cherry.sound", "entity_player_levelup");
        Player player = Bukkit.join("Winner");
        List<String> console = Bukkit.getConsoleSender().received;
        String command = "Server ran: eco give Winner 1,500.00";

        // A prize that is not configured gives nothing. The cherry command has not run yet inside
        // this task, so commands are dispatched by a later main-thread task.
        TestServer.onMainThread(() -> {
            features.giveWinExtras(player, machine, "missing", 999);
            features.giveWinExtras(player, machine, "cherry", 1500);
            assertFalse(console.contains(command));
        });
        // The second main-thread task runs after the one the cherry win queued, so by now the
        // command has run, with the amount formatted as 1,500.00.
        TestServer.onMainThread(() -> assertTrue(console.contains(command)));
        assertEquals("[DIAMOND x2, EMERALD x1]", player.getInventory().getContents().toString());
        // The broadcast's & codes are turned into colours and then stripped by the stub sender,
        // and the legacy sound name maps to its minecraft: key.
        assertEquals(List.of("Winner won 1,500.00!", "title: Cherries!", "sound: minecraft:entity.player.levelup"), player.received);
        assertEquals(1, world.entities.size());
        // Waiting for two posts gives a second post time to arrive, so a list of one shows that
        // only the 1500 win was posted.
        assertEquals(List.of(":moneybag: **Winner** won $1,500.00 on the slots!"), TestServer.await(discord.received, 2));
    }

    @Test
    void jackpotSpawnsTwoFireworksOrThreeAndIsAlwaysPosted() throws Exception {
        Player player = Bukkit.join("Lucky");
        features.giveJackpotExtras(player, machine, 10);
        // Without a jackpot firework setting, a jackpot spawns two fireworks.
        assertEquals(2, world.entities.size());
        plugin.getConfig().set("jackpot.rewards.firework", true);
        features.giveJackpotExtras(player, machine, 10);
        // With jackpot.rewards.firework on, the second jackpot spawns three, so 2 + 3 = 5.
        assertEquals(5, world.entities.size());
        String post = ":tada: **Lucky** won the JACKPOT of $10.00!";
        assertEquals(List.of(post, post), TestServer.await(discord.received, 2));
    }
}
