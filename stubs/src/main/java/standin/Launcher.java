// Stand-in for the game server's start; the server itself is not rebuilt here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads and enables each jar in ./plugins/, then runs console lines until "stop" (see README). */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        List<URL> urls = new ArrayList<>();
        for (File jar : jars) urls.add(jar.toURI().toURL());
        ClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), Launcher.class.getClassLoader());
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : jars) {
            try (JarFile file = new JarFile(jar);
                 Reader yml = new InputStreamReader(file.getInputStream(file.getEntry("plugin.yml")))) {
                plugins.add(Bukkit.getPluginManager().load(loader, yml, folder));
            }
        }
        onMainThread(() -> plugins.forEach(JavaPlugin::onEnable));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            int colon = line.indexOf(": ");
            // Unlike a real server console, a line such as "Alex: slot spin" runs "slot spin" as
            // player Alex, who joins first if not online; a line without ": " runs as the console.
            CommandSender sender = colon > 0 ? Bukkit.join(line.substring(0, colon).trim()) : Bukkit.getConsoleSender();
            String command = line.substring(colon + 1).trim();
            onMainThread(() -> Bukkit.dispatchCommand(sender, command));
        }
        onMainThread(() -> plugins.forEach(JavaPlugin::onDisable));
    }

    private static void onMainThread(Runnable task) throws Exception {
        Bukkit.getScheduler().runTask(null, task).get();
    }
}
