// Stands in for the Bukkit server API: a task that the scheduler runs tick by tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private long wait, period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        tasks.remove(this);
    }

    // Advances the server one tick and runs each task that is due then.
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (--task.wait <= 0) {
                task.wait = task.period;
                task.run();
            }
        }
    }

    public static int pendingTasks() {
        return tasks.size();
    }
}
