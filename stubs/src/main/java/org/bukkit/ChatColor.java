// Stand-in for the Bukkit API (not served here).
package org.bukkit;

/** The chat colours the plug-in uses; each prints as the section sign and its code. */
public enum ChatColor {
    GREEN('a'), RED('c'), YELLOW('e'), GOLD('6'), GRAY('7'), WHITE('f');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("\\Q" + altColorChar + "\\E([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static String stripColor(String text) { return text.replaceAll("\u00a7.", ""); }
}
