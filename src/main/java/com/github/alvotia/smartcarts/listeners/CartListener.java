package com.github.alvotia.smartcarts.listeners;

import com.github.alvotia.smartcarts.blocs.ActionBlock;
import com.github.alvotia.smartcarts.carts.StationPosition;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.Plugin;

/**
 * Runs the command block under a rail when a minecart rolls onto it, or when it is powered, and
 * releases parked carts.
 */
public class CartListener implements Listener {

    private final Plugin plugin;

    public CartListener(Plugin _plugin) {
        plugin = _plugin;
    }

    @EventHandler
    public void onVehicleMove(VehicleMoveEvent _event) {
        // Only a move into another block counts, so a cart runs a block once on its way over it.
        Block to = _event.getTo().getBlock();
        if (!(_event.getVehicle() instanceof Minecart) || to.equals(_event.getFrom().getBlock())) {
            return;
        }
        // Only the block directly under the rail block just entered is run. A command block
        // anywhere else is not.
        BlockState below = to.getRelative(0, -1, 0).getState();
        if (below instanceof CommandBlock) {
            // This path hands the cart to the actions. The redstone path below has no cart to
            // give.
            ActionBlock.run(plugin, (CommandBlock) below, (Minecart) _event.getVehicle());
        }
    }

    @EventHandler
    public void onRedstone(BlockRedstoneEvent _event) {
        BlockState state = _event.getBlock().getState();
        // Rising edge only, from 0 to above 0. A block that stays powered or falls back to 0 runs
        // nothing.
        if (_event.getOldCurrent() == 0 && _event.getNewCurrent() > 0 && state instanceof CommandBlock) {
            StationPosition.powerBlock(plugin, (CommandBlock) state);
            ActionBlock.run(plugin, (CommandBlock) state);
        }
    }

    @EventHandler
    public void onVehicleEnter(VehicleEnterEvent _event) {
        if (_event.getVehicle() instanceof Minecart) {
            StationPosition.enterCart(plugin, (Minecart) _event.getVehicle());
        }
    }
}
