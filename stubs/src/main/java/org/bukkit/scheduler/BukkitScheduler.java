// Stand-in for the Bukkit API (not served here).
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's one main thread a tick (50 ms) later, or on background threads. */
public class BukkitScheduler {
    private static final long TICK_MS = 50;
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(daemon("Server thread"));
    private final ScheduledExecutorService async = Executors.newScheduledThreadPool(2, daemon("Async"));

    /**
     * The plugin argument is ignored, so null is accepted, whereas Bukkit rejects a null or
     * disabled plugin.
     */
    public Future<?> runTask(JavaPlugin plugin, Runnable task) { return main.schedule(task, TICK_MS, TimeUnit.MILLISECONDS); }

    public Future<?> runTaskAsynchronously(JavaPlugin plugin, Runnable task) { return async.submit(task); }

    public Future<?> runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        return async.scheduleAtFixedRate(task, delay * TICK_MS, period * TICK_MS, TimeUnit.MILLISECONDS);
    }

    private static ThreadFactory daemon(String name) {
        return task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
