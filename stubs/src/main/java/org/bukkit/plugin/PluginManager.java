// Stand-in for the Bukkit API (not served here).
package org.bukkit.plugin;

import java.io.File;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** The loaded plugins by name, and the commands their plugin.yml declares. */
public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new ConcurrentHashMap<>();
    private final Map<String, Command> commands = new ConcurrentHashMap<>();

    public PluginManager() {
        // PlaceholderAPI's stand-in ships with this server, so it counts as installed.
        JavaPlugin placeholderApi = new JavaPlugin();
        placeholderApi.init("PlaceholderAPI", null);
        plugins.put("PlaceholderAPI", placeholderApi);
    }

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    public Command getCommand(String label) { return commands.get(label); }

    /** Creates the plugin that pluginYml describes, from loader, with its data folder in pluginsFolder. */
    public JavaPlugin load(ClassLoader loader, Reader pluginYml, File pluginsFolder) throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(pluginYml);
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String label : section.getKeys(false)) {
            Command command = new Command(label, section.getString(label + ".usage", "/" + label), plugin);
            commands.put(label, command);
            section.getStringList(label + ".aliases").forEach(alias -> commands.put(alias, command));
        }
        plugins.put(name, plugin);
        return plugin;
    }
}
