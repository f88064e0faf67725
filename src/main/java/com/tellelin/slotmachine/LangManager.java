package com.tellelin.slotmachine;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Mensajes del plug-in (messages.yml en la carpeta de datos, copiado del jar la primera vez).
 */
public class LangManager {
    private final FileConfiguration messages;

    public LangManager(SlotMachinePlugin plugin) {
        plugin.saveResource("messages.yml", false);
        this.messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
    }

    /** El mensaje de esa ruta, o la ruta misma si no existe. */
    public String getString(String path) {
        return messages.getString(path, path);
    }
}
