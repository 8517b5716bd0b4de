/*
 * Halts a minecart on a control sign by scaling its velocity to the zero vector; a null cart is
 * ignored.
 */
package com.github.alvotia.smartcarts.carts.actions;

import org.bukkit.block.Block;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;

public class Stopper {

    public void accept(Minecart _cart, String _args, Block _block,
                       Plugin _plugin) {
        if (_cart == null) return;
        _cart.setVelocity(_cart.getVelocity().multiply(0));
    }
}
