/*
 * Adds the power argument to the cart's vertical velocity, so power 0.5 turns a Y speed of 0.1
 * into 0.6.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;
import org.json.simple.JSONObject;

public class Jump implements CartAction {

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _plugin) {
        if (_cart == null) {
            return;
        }
        // validate only passes a decimal JSON number, so an integer such as 1 fails and 1.0 is
        // needed.
        double qt = (double) _args.get("power");
        _cart.setVelocity(_cart.getVelocity().add(new Vector(0, qt, 0)));
    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }
        try {
            // the cast throws if the value is missing or not a double
            ((Double) _args.get("power")).doubleValue();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
