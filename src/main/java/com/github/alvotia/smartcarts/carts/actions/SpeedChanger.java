package com.github.alvotia.smartcarts.carts.actions;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

/**
 * Sets cart speed from the second sign token: a suffix "R" scales the current velocity, otherwise
 * the value becomes the new speed along the current direction.
 */
public class SpeedChanger {

    public void accept(Minecart _cart, String _args, Block _block,
                       Plugin _plugin) {
        if (_cart == null) return;
        try {
            String speed = _args.split(" ")[1];
            // "2R" and "2" both parse to 2; only the suffix selects the mode.
            double qt = Double.parseDouble(speed.replace("R", ""));
            Vector velocity = _cart.getVelocity();
            if (speed.contains("R")) {
                _cart.setVelocity(velocity.multiply(qt));
            } else if (velocity.length() > 0) {
                // Normalizing keeps direction and sets the length to qt, so "0.4" gives speed 0.4;
                // a cart at rest has no direction to keep and stays at rest.
                _cart.setVelocity(velocity.normalize().multiply(qt));
            }
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.WARNING,
                    "Wrong config {" + _args + "} for control sign", ex);
        }
    }
}
