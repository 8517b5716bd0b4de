// Stand-in for the Minecraft server: loads the plug-in, fires the events a server fires and counts the ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<BukkitRunnable, Long> tasks = new LinkedHashMap<>();
    private final File pluginsFolder;
    private long tick;

    public Server() {
        this(new File("plugins"));
    }

    public Server(File _pluginsFolder) {
        pluginsFolder = _pluginsFolder;
        // Replaces any earlier server; the real Bukkit.setServer throws if a server is already
        // set.
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Reads plugin.yml from the classpath, creates its main class with a data folder and enables it.
     */
    public Plugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public void schedule(BukkitRunnable _task, long _delay) {
        tasks.put(_task, tick + _delay);
    }

    public void cancel(BukkitRunnable _task) {
        tasks.remove(_task);
    }

    /**
     * Advances the ticks one by one, running each task whose delay has passed.
     */
    public void tick(long _ticks) {
        for (long end = tick + _ticks; tick < end;) {
            tick++;
            for (BukkitRunnable task : new ArrayList<>(tasks.keySet())) {
                Long due = tasks.get(task);
                if (due != null && due <= tick) {
                    tasks.remove(task);
                    task.run();
                }
            }
        }
    }

    public void move(Vehicle _vehicle, Location _to) {
        Location from = _vehicle.getLocation();
        _vehicle.teleport(_to);
        pluginManager.callEvent(new VehicleMoveEvent(_vehicle, from, _vehicle.getLocation()));
    }

    public void power(Block _block) {
        pluginManager.callEvent(new BlockRedstoneEvent(_block, 0, 15));
    }

    public void enter(Vehicle _vehicle, Entity _entity) {
        // Seats the entity before firing the event, whereas Bukkit fires VehicleEnterEvent before
        // the entity gets in, so a listener can cancel it.
        _vehicle.setPassenger(_entity);
        pluginManager.callEvent(new VehicleEnterEvent(_vehicle, _entity));
    }
}
