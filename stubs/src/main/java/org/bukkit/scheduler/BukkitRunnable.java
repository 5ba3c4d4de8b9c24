// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long wait, period;

    /**
     * Unlike Bukkit, scheduling twice doesn't throw; it adds a second entry.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        wait = Math.max(delay, 1);
        this.period = period;
        Bukkit.getServer().tasks.add(this);
    }

    public void cancel() {
        Bukkit.getServer().tasks.remove(this);
    }

    public void tick() {
        if (--wait == 0) {
            wait = period;
            run();
        }
    }
}
