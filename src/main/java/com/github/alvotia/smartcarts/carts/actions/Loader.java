/*
 * Seats the nearest entity into an empty minecart when it passes a control sign. The sign's
 * numbers set a search box around the cart, either per axis or one value for all three, and the
 * candidate closest to the sign's block wins. Malformed arguments are logged as warnings.
 */
package com.github.alvotia.smartcarts.carts.actions;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;

public class Loader {

    public void accept(Minecart _cart, String _args, Block _block, Plugin _p) {
        if (_cart == null) return;
        if (!_cart.isEmpty()) return;
        try {
            // <action> rangeX rangeY rangeZ, or <action> range
            String[] tokens = _args.split(" ");
            if (tokens.length == 4) {
                // Each value is doubled and passed as the box half-size, so "2 1 2" searches 4
                // blocks each way on X and Z and 2 on Y.
                double rangeX = 2 * Double.parseDouble(tokens[1]);
                double rangeY = 2 * Double.parseDouble(tokens[2]);
                double rangeZ = 2 * Double.parseDouble(tokens[3]);
                List<Entity> nearby = _cart.getNearbyEntities(rangeX, rangeY,
                        rangeZ);
                Entity closest = null;
                // Closeness is measured to the sign's block, not the cart; with equal distances
                // the earlier entity stays because the test is strict.
                for (Entity entity : nearby) {
                    if (closest == null) {
                        closest = entity;
                        continue;
                    }
                    if (entity.getLocation().distance(_block.getLocation()) < closest
                            .getLocation().distance(_block.getLocation())) {
                        closest = entity;
                    }
                }
                // Nothing nearby leaves the cart empty.
                if (closest != null) {
                    _cart.setPassenger(closest);
                }
            } else if (tokens.length == 2) {
                double range = 2 * Double.parseDouble(tokens[1]);
                List<Entity> nearby = _cart.getNearbyEntities(range, range,
                        range);
                Entity closest = null;
                for (Entity entity : nearby) {
                    if (closest == null) {
                        closest = entity;
                        continue;
                    }
                    if (entity.getLocation().distance(_block.getLocation()) < closest
                            .getLocation().distance(_block.getLocation())) {
                        closest = entity;
                    }
                }
                if (closest != null) {
                    _cart.setPassenger(closest);
                }
            } else {
                // Token counts other than 2 or 4 log a warning and seat no one.
                Bukkit.getLogger().log(Level.WARNING,
                        "Wrong config '{'{0}'}' for control sign", _args);
            }
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.WARNING,
                    "Wrong config {" + _args + "} for control sign", ex);
        }
    }

}
