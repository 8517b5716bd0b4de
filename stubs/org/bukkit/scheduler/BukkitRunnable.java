// Stand-in for the Bukkit API: a task that the stand-in server runs once its delay in ticks has passed.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTaskLater(Plugin _plugin, long _delay) {
        Bukkit.getServer().schedule(this, _delay);
    }

    public void cancel() {
        Bukkit.getServer().cancel(this);
    }
}
