// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The one in-process server: plugins, scheduler, console, players in one world. */
public final class Bukkit {
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    private static final CommandSender CONSOLE = new CommandSender("CONSOLE");
    private static final World WORLD = new World("world");
    private static final Map<String, Player> PLAYERS = new ConcurrentHashMap<>();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() { return PLUGIN_MANAGER; }

    public static BukkitScheduler getScheduler() { return SCHEDULER; }

    public static CommandSender getConsoleSender() { return CONSOLE; }

    /** The online player of that name, who joins first if not online. */
    public static Player join(String name) {
        return PLAYERS.computeIfAbsent(name, n -> {
            System.out.println(n + " joined the game");
            return new Player(n, WORLD);
        });
    }

    /** Sends the message to every online player and the console. */
    public static void broadcastMessage(String message) {
        PLAYERS.values().forEach(player -> player.sendMessage(message));
        CONSOLE.sendMessage(message);
    }

    /**
     * Runs a plugin's command (or alias) through its onCommand, sending its usage when that returns
     * false; any other command is a game command, which the server only reports as run.
     */
    public static void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase(Locale.ROOT);
        Command command = PLUGIN_MANAGER.getCommand(label);
        if (command == null) {
            sender.sendMessage("Server ran: " + commandLine);
        } else if (!command.plugin().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage().replace("<command>", label));
        }
    }
}
