/*
 * Removes the cart that triggered the block, or keeps it when emptyOnly is true and the cart has a
 * passenger.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

public class Despawn implements CartAction{

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _p) {
        // Blocks run without a cart reach here with null and do nothing.
        if (_cart == null) {
            return;
        }
        // equals(true) compares against a boxed Boolean, so a missing or false emptyOnly removes
        // any cart.
        if (_args.containsKey("emptyOnly") && _args.get("emptyOnly").equals(true) && !_cart.isEmpty()) {
            return;
        }
        _cart.remove();
    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }
        try {
            if (_args.containsKey("emptyOnly")) {
                // the cast throws if the value is not a boolean
                ((Boolean) _args.get("emptyOnly")).booleanValue();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
}
