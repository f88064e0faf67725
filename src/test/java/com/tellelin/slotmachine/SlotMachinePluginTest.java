/*
 * Starts the plug-in from plugin.yml through TestServer on a fresh temporary folder and drives it
 * with Bukkit.dispatchCommand on the stub server. The tests cover the edition choice, the Free
 * edition's notices, the stats command for players and the console, and the top list's ordering,
 * cut-off, fallback and usage line. Players and the console live in static state shared by all
 * tests, so every test joins players under its own names and clears the console before it asserts.
 */
package com.tellelin.slotmachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlotMachinePluginTest {
    @TempDir
    File folder;
    /**
     * This is the same static list in every test, which is why each test clears it before the
     * output it checks.
     */
    private final List<String> console = Bukkit.getConsoleSender().received;

    @Test
    void startPicksPremiumAndStopSavesStats() throws Exception {
        SlotMachinePlugin plugin = TestServer.start(folder);
        assertEquals("Premium", plugin.getFeatures().editionName());
        assertTrue(plugin.getFeatures().isPremium());
        assertEquals(0, plugin.getFeatures().maxMachines());
        // With a play recorded there is something to save, and onDisable writes stats.yml under
        // the SlotMachine subfolder of the temporary folder.
        plugin.getFeatures().recordPlay(Bukkit.join("Stopper"));
        plugin.onDisable();
        assertTrue(new File(folder, "SlotMachine/stats.yml").exists());
    }

    @Test
    void freeEditionAllowsTwoMachinesAndAnswersWithPremiumNotices() {
        SlotFeatures free = new FreeFeatures();
        assertFalse(free.isPremium());
        assertEquals(2, free.maxMachines());
        // join returns the already-online player if the name was used before, so a name used only
        // here keeps the received list empty.
        Player player = Bukkit.join("FreeRider");
        free.sendStats(player);
        free.sendTop(player, "plays");
        assertEquals(List.of("Player stats are a Premium feature.", "Leaderboards are a Premium feature."), player.received);
    }

    @Test
    void statsShowThePlayersFiguresAndRefuseTheConsole() throws Exception {
        SlotMachinePlugin plugin = TestServer.start(folder);
        Player alex = Bukkit.join("Alex");
        plugin.getFeatures().recordPlay(alex);
        plugin.getFeatures().recordWin(alex, 1234.5);
        Bukkit.dispatchCommand(alex, "slotmachine stats");
        // One win of 1234.5 gives the same total and biggest win, each printed with grouping and
        // two decimals as $1,234.50.
        assertEquals(List.of("--- Your Stats ---", "Plays: 1", "Total won: $1,234.50", "Biggest win: $1,234.50"), alex.received);
        console.clear();
        // "slot" reaches the same command as an alias, and the console is refused because only
        // players have stats.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "slot stats");
        assertEquals(List.of("Only players can use this command."), console);
    }

    @Test
    void topListsTenHighestFirstAndFallsBackToWon() throws Exception {
        SlotMachinePlugin plugin = TestServer.start(folder);
        console.clear();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "slotmachine top");
        assertEquals(List.of("--- Top 10 (won) ---", "(no data yet)"), console);
        // Player Top i gets i plays and a win of 12 - i, so the orders by plays and by won are
        // reversed. Top11 leads plays with 11, and Top1 leads won with $11.00.
        for (int i = 1; i <= 11; i++) {
            Player player = Bukkit.join("Top" + i);
            for (int play = 0; play < i; play++) plugin.getFeatures().recordPlay(player);
            plugin.getFeatures().recordWin(player, 12 - i);
        }
        console.clear();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "slotmachine top plays");
        assertEquals(List.of("--- Top 10 (plays) ---", "1. Top11 - 11"), console.subList(0, 2));
        // Eleven players but only ten lines, so the tenth entry (index 10, after the header) is
        // Top2 and Top1 is cut off the plays list.
        assertEquals(List.of("10. Top2 - 2"), console.subList(10, 11));
        console.clear();
        // An unknown sort word falls back to won, as the header shows.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "slotmachine top nonsense");
        assertEquals(List.of("--- Top 10 (won) ---", "1. Top1 - $11.00"), console.subList(0, 2));
        console.clear();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "slotmachine");
        // With no subcommand, onCommand returns false and the usage is sent with <command>
        // replaced by the label typed.
        assertEquals(List.of("/slotmachine stats | /slotmachine top [plays|won|biggest]"), console);
    }
}
