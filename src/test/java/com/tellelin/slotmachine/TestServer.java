package com.tellelin.slotmachine;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.bukkit.Bukkit;

/** Carga y activa el plug-in en el servidor sustituto, como lo hace el lanzador. */
public final class TestServer {

    private TestServer() {
    }

    public static SlotMachinePlugin start(File pluginsFolder) throws Exception {
        try (Reader yml = new InputStreamReader(TestServer.class.getResourceAsStream("/plugin.yml"))) {
            SlotMachinePlugin plugin = (SlotMachinePlugin) Bukkit.getPluginManager()
                    .load(TestServer.class.getClassLoader(), yml, pluginsFolder);
            plugin.onEnable();
            return plugin;
        }
    }

    public static void onMainThread(Runnable task) throws Exception {
        Bukkit.getScheduler().runTask(null, task).get();
    }

    /** Espera hasta 5 s a que la lista tenga ese tamaño. */
    public static List<String> await(List<String> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) Thread.sleep(50);
        return list;
    }
}
