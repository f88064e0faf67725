/*
 * Enables the plug-in by writing the default config, loading its messages and then building the
 * edition, so both exist before the Premium constructor is handed the plugin. The Premium class is
 * looked up by name: when it is absent the Free edition is used, and any other reflection failure
 * stops the enable. The /slotmachine command forwards its stats and top subcommands to whichever
 * edition was built.
 */
package com.tellelin.slotmachine;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Clase principal: elige la edición (Premium si sus clases están en el jar, si no Free)
 * y atiende /slotmachine.
 */
public class SlotMachinePlugin extends JavaPlugin {
    private SlotFeatures features;
    private LangManager langManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        langManager = new LangManager(this);
        try {
            features = (SlotFeatures) Class.forName("com.tellelin.slotmachine.premium.PremiumFeatures")
                    .getConstructor(SlotMachinePlugin.class).newInstance(this);
        } catch (ClassNotFoundException e) {
            // Only a missing Premium class leads here, so a jar without the premium package
            // quietly runs as Free.
            features = new FreeFeatures();
        } catch (ReflectiveOperationException e) {
            // A Premium class that is present but has no (SlotMachinePlugin) constructor, or whose
            // constructor throws, fails the whole enable instead of falling back to Free.
            throw new IllegalStateException(e);
        }
        features.onEnable();
        getLogger().info("Edición " + features.editionName() + " activada.");
    }

    @Override
    public void onDisable() {
        features.onDisable();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("stats")) {
            features.sendStats(sender);
        } else if (args.length >= 1 && args[0].equalsIgnoreCase("top")) {
            // A bare "top" sorts by "won", and words after the second are ignored, so "top plays
            // extra" sorts by "plays".
            features.sendTop(sender, args.length > 1 ? args[1] : "won");
        } else {
            // Returning false makes the server answer with the command's usage line, for example
            // for no arguments or for "stats" followed by more words.
            return false;
        }
        return true;
    }

    public SlotFeatures getFeatures() {
        return features;
    }

    public LangManager getLangManager() {
        return langManager;
    }
}
