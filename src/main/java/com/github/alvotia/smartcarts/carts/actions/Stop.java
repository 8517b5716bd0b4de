/*
 * Halts the triggering cart by setting its velocity to zero, accepting any arguments.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

public class Stop implements CartAction {

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _plugin) {
        if (_cart == null) {
            return;
        }
        _cart.setVelocity(_cart.getVelocity().multiply(0));
    }

    @Override
    public boolean validate(JSONObject _args) {
        // Stop reads no arguments, so every argument object passes, including null.
        return true;
    }

}
