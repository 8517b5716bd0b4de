/*
 * Holds a cart stopped at a station block until one of its enabled release conditions fires: a
 * delay, a redstone signal on the block or an entity entering the cart. On construction it records
 * the cart's velocity and max speed, sets max speed to 0, and attaches itself as plugin-owned
 * metadata to both cart and block. This lets the static powerBlock and enterCart find it from
 * either side. leave undoes all of this and restores the recorded motion.
 */
package com.github.alvotia.smartcarts.carts;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class StationPosition {

    public static final String metadataName = StationPosition.class.getSimpleName();

    private final Vector velocity;
    private final Minecart cart;
    private final Plugin plugin;
    private boolean leaveOnEnter = false;
    private boolean leaveOnRedstone = false;
    private BukkitRunnable task;
    public final CommandBlock block;
    public final double maxSpeed;

    public StationPosition(Minecart _cart, CommandBlock _block, Plugin _plugin) {
        // Recorded before Station zeroes the velocity, so leave can restore the motion the cart
        // had on arrival.
        this.velocity = _cart.getVelocity();
        this.cart = _cart;
        this.plugin = _plugin;
        this.block = _block;

        // One metadata value is shared by cart and block, so both lookups reach the same instance.
        FixedMetadataValue fmv = new FixedMetadataValue(_plugin, this);
        _cart.setMetadata(metadataName, fmv);
        _block.setMetadata(metadataName, fmv);

        // Must be read before the next line overwrites it with 0.
        this.maxSpeed = _cart.getMaxSpeed();
        _cart.setMaxSpeed(0);
    }

    /**
     * The duration is a scheduler delay in server ticks, for example 40 for two seconds at 20
     * ticks per second.
     */
    public void leaveAfter(int _duration) {
        this.task = new BukkitRunnable() {
            @Override
            public void run() {
                leave();
            }
        };
        this.task.runTaskLater(plugin, _duration);
    }

    public void leaveOnEnter() {
        this.leaveOnEnter = true;
    }

    public void leaveOnRedstone() {
        this.leaveOnRedstone = true;
    }

    public void onRedstonePowered() {
        if (this.leaveOnRedstone) {
            leave();
        }
    }

    public void onEntered() {
        if (this.leaveOnEnter) {
            leave();
        }
    }

    public void leave() {
        // Cancels a pending timer so a release by redstone or entry is not followed by a second
        // leave when the delay ends.
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }

        this.cart.removeMetadata(metadataName, plugin);
        this.block.removeMetadata(metadataName, plugin);

        this.cart.setMaxSpeed(maxSpeed);
        this.cart.setVelocity(velocity);
    }

    public static void powerBlock(Plugin _plugin, CommandBlock _block) {
        StationPosition pos = null;
        // Scans every value and keeps the last one owned by this plugin.
        for (MetadataValue value : _block.getMetadata(metadataName)) {
            if (value.getOwningPlugin().equals(_plugin)) {
                pos = (StationPosition) value.value();
            }
        }
        if (pos != null) {
            pos.onRedstonePowered();
        }
    }

    public static void enterCart(Plugin _plugin, Minecart _cart) {
        for (MetadataValue value : _cart.getMetadata(metadataName)) {
            if (value.getOwningPlugin().equals(_plugin)) {
                ((StationPosition) value.value()).onEntered();
                return;
            }
        }
    }
}
