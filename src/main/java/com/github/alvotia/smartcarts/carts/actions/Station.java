/*
 * Stops a cart at the command block and registers the release conditions that will send it on. The
 * StationPosition created here holds the cart and restores its motion when it leaves.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;
import com.github.alvotia.smartcarts.carts.StationPosition;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

public class Station implements CartAction {

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _plugin) {
        if (_cart == null) {
            return;
        }
        // Created before the velocity is zeroed, so the recorded velocity is the arrival motion,
        // and the cart's max speed is already 0.
        StationPosition stPos = new StationPosition(_cart, _block, _plugin);

        _cart.setVelocity(_cart.getVelocity().multiply(0));

        if (_args.containsKey("redstone")) {
            // Each flag arms its condition only when true. A false value leaves that condition
            // off.
            if ((boolean) _args.get("redstone")) {
                stPos.leaveOnRedstone();
            }
        }
        if (_args.containsKey("enter")) {
            if ((boolean) _args.get("enter")) {
                stPos.leaveOnEnter();
            }
        }
        if (_args.containsKey("time")) {
            // time is a whole JSON number of ticks, and values of 0 or below set no timer.
            int i = ((Long) _args.get("time")).intValue();
            if (i > 0) {
                stPos.leaveAfter(i);
            }
        }

    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }

        // counts the leave conditions; at least one is required
        int conditions = 0;
        try {
            // A key counts toward the total whenever it is present with the right type, whatever
            // its value.
            if (_args.containsKey("redstone")) {
                ((Boolean) _args.get("redstone")).booleanValue();
                conditions++;
            }
            if (_args.containsKey("enter")) {
                ((Boolean) _args.get("enter")).booleanValue();
                conditions++;
            }
            if (_args.containsKey("time")) {
                ((Long) _args.get("time")).intValue();
                conditions++;
            }
        } catch (Exception ex) {
            return false;
        }
        return conditions != 0;
    }
}
