// Stand-in for the Bukkit API (not served here).
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.ChatColor;

/** Anyone who can be sent messages: each line is printed with the sender's name and kept. */
public class CommandSender {
    private final String name;
    /** Every line that arrived, colour codes stripped. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }

    public void sendMessage(String message) {
        String plain = ChatColor.stripColor(message);
        received.add(plain);
        System.out.println("[" + name + "] " + plain);
    }
}
