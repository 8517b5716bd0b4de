/*
 * Spawns a minecart of the requested type on the rail directly above the command block, when the
 * config key carts.spawn is enabled. The triggering cart is never read, so this action also works
 * when a block is run without a cart.
 */
package com.github.alvotia.smartcarts.carts.actions;

import com.github.alvotia.smartcarts.carts.CartAction;
import com.github.alvotia.smartcarts.common.Config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.material.Rails;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;
import org.json.simple.JSONObject;

public class Spawn implements CartAction {

    /**
     * Accepted type strings, case-sensitive, mapped to the entity each one spawns. validate and
     * accept both check this map.
     */
    private static final Map<String, EntityType> carts = new HashMap<>();

    static {
        carts.put("HOPPER", EntityType.MINECART_HOPPER);
        carts.put("PASSENGER", EntityType.MINECART);
        carts.put("CHEST", EntityType.MINECART_CHEST);
        carts.put("FURNACE", EntityType.MINECART_FURNACE);
        carts.put("COMMAND", EntityType.MINECART_COMMAND);
        carts.put("TNT", EntityType.MINECART_TNT);
    }

    @Override
    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _p) {
        
        if (!Config.getInstance().getBoolean("carts.spawn")) return;
        
        // The rail must sit in the block one above the command block, or nothing spawns.
        Block up = _block.getWorld().getBlockAt(_block.getLocation().add(new Vector(0, 1, 0)));
        if (up.getState().getData() instanceof Rails) {
            Vector spawnPoint;
            if (((Rails) up.getState().getData()).isOnSlope()) {
                // The 0.5 offsets on x and z center the cart in the rail block. Sloped rail raises
                // the spawn height by another half block.
                spawnPoint = new Vector(0.5, 1.5, 0.5);
            } else {
                spawnPoint = new Vector(0.5, 1, 0.5);
            }
            if (carts.containsKey(_args.get("type").toString())) {
                _block.getWorld().spawnEntity(_block.getLocation().add(spawnPoint), carts.get(_args.get("type").toString()));
            }
        }
    }

    @Override
    public boolean validate(JSONObject _args) {
        if (_args == null) {
            return false;
        }
        try {
            if (!_args.containsKey("type")) {
                return false;
            }
            return carts.containsKey(_args.get("type").toString());
        } catch (Exception ex) {
            return false;
        }
    }

}
