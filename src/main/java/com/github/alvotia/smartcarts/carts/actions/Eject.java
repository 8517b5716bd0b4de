/*
 * Ejects the cart's passenger, and when target is given, moves that passenger to an offset from
 * the command block. Without target the cart ejects with no teleport.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Eject implements CartAction {

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _plugin) {
        if (_cart == null) {
            return;
        }
        if (_args.containsKey("target")) {
            Entity passenger = _cart.getPassenger();
            // With target set and no passenger, nothing is ejected or moved.
            if(passenger != null) {
                // The offsets are read as Long because the JSON parser stores whole numbers that
                // way, and validate guarantees three of them.
                JSONArray target = (JSONArray) _args.get("target");
                int relX = ((Long) target.get(0)).intValue();
                int relY = ((Long) target.get(1)).intValue();
                int relZ = ((Long) target.get(2)).intValue();
                // The passenger reference was taken before ejecting, so it stays usable for the
                // teleport.
                _cart.eject();
                // Offsets are added to the block's location, so [0,2,0] places the passenger two
                // blocks above the command block.
                passenger.teleport(_block.getLocation().add(new Vector(relX, relY, relZ)));
            }
        } else {
            _cart.eject();
        }
    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }
        try {
            if (!_args.containsKey("target")) {
                return true;
            }
            JSONArray target = (JSONArray) _args.get("target");
            // Exactly three integers are accepted, read as x, y and z.
            if(target.size() != 3) return false;
            // the cast throws if an entry is not an integer
            for(int i = 0; i < 3; i++) ((Long) target.get(i)).intValue();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
