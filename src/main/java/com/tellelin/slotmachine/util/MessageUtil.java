package com.tellelin.slotmachine.util;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Envío de mensajes con códigos de color '&'.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    /** Convierte los códigos '&' en colores. */
    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static void sendMessage(CommandSender sender, String text) {
        sender.sendMessage(colorize(text));
    }
}
