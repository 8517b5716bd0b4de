/*
 * Seats the nearby entity closest to the command block into an empty cart. The search box around
 * the cart is 2 blocks in each direction, times an optional range factor.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;

import java.util.List;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

public class Load implements CartAction {

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _p) {
        if (_cart == null) {
            return;
        }
        // An occupied cart is left as it is.
        if (!_cart.isEmpty()) {
            return;
        }

        double range = 2;
        if (_args.containsKey("range")) {
            // range scales the base distance, so range 1.5 searches 3 blocks along each axis from
            // the cart.
            range *= (double) _args.get("range");
        }

        List<Entity> nearby = _cart.getNearbyEntities(range, range, range);
        Entity closest = null;
        // The distance is measured from the command block, not from the cart. Any entity type can
        // be chosen, and among equal distances the first one found is kept.
        for (Entity entity : nearby) {
            if (closest == null) {
                closest = entity;
            } else if (entity.getLocation().distance(_block.getLocation()) < closest.getLocation().distance(_block.getLocation())) {
                closest = entity;
            }
        }
        if (closest != null) {
            _cart.setPassenger(closest);
        }
    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }
        try {
            if (_args.containsKey("range")) {
                // the cast throws if the value is not a double
                ((Double) _args.get("range")).doubleValue();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
