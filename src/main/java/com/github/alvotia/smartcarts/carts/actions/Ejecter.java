/*
 * Runs a control-sign eject action on a minecart: with three integer offsets it ejects the rider
 * and teleports them relative to the sign's block, otherwise it only ejects. Failures are logged,
 * not thrown.
 */
package com.github.alvotia.smartcarts.carts.actions;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Ejecter {
    public void accept(Minecart _cart, String _args, Block _block,
                       Plugin _plugin) {
        if (_cart == null) return;
        try {
            // <action> relX relY relZ: teleport the passenger relative to the block
            String[] tokens = _args.split(" ");
            if (tokens.length == 4) {
                // Read the rider first; eject() empties the cart.
                Entity passenger = _cart.getPassenger();
                if (passenger != null) {
                    // Offsets are parsed before ejecting, so a bad number logs a warning and
                    // leaves the rider seated.
                    int relX = Integer.parseInt(tokens[1]);
                    int relY = Integer.parseInt(tokens[2]);
                    int relZ = Integer.parseInt(tokens[3]);
                    _cart.eject();
                    passenger.teleport(_block.getLocation().add(new Vector(relX, relY, relZ)));
                }
            } else {
                _cart.eject();
            }
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.WARNING,
                    "Wrong config {" + _args + "} for control sign", ex);
        }
    }
}
