/*
 * Sets the cart's velocity from the speed argument. With relative true it scales the current
 * velocity by that factor. Otherwise it keeps the direction and sets the length to speed, so
 * (0.4,0,0.3) with speed 1 becomes (0.8,0,0.6).
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;
import org.json.simple.JSONObject;

public class Speed implements CartAction {

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _plugin) {
        if (_cart == null) {
            return;
        }
        // validate only accepts a decimal JSON number here.
        double qt = (double) _args.get("speed");
        Vector velocity = _cart.getVelocity();
        // Relative mode multiplies each component, so (0.4,0,0.3) with speed 2 becomes
        // (0.8,0,0.6).
        if (_args.containsKey("relative") && _args.get("relative").equals(true)) {
            _cart.setVelocity(velocity.multiply(qt));
        } else if (velocity.length() > 0) {
            // A cart at rest has no direction to keep, so it stays at rest.
            _cart.setVelocity(velocity.normalize().multiply(qt));
        }
    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }
        try {
            // the casts throw if a value has the wrong type
            ((Double) _args.get("speed")).doubleValue();
            if (_args.containsKey("relative")) {
                ((Boolean) _args.get("relative")).booleanValue();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
