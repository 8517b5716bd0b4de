/*
 * Clears sign bindings when a sign is edited or broken. Each handler scans the 3×3×3 cube centred
 * on the sign, and for every block of the configured bound material it drops this plugin's
 * ActionBlock metadata and calls leave() on this plugin's StationPosition values. The bound
 * material comes from the configuration, read once in the constructor.
 */
package com.github.alvotia.smartcarts.listeners;

import com.github.alvotia.smartcarts.blocs.ActionBlock;
import com.github.alvotia.smartcarts.carts.StationPosition;
import com.github.alvotia.smartcarts.common.Config;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class SignListener implements Listener {

    /**
     * Block type that carries sign bindings; fixed at construction, so a config change needs a new
     * listener.
     */
    private final Material bindedMaterial;
    private final Plugin plugin;

    public SignListener(Plugin _plugin) {
        plugin = _plugin;
        // An unknown name under blocks.binded makes getMaterial return null, which selects
        // OBSIDIAN.
        Material tempBindedMaterial = Material.getMaterial(Config.getInstance()
                .getString("blocks.binded"));
        if (tempBindedMaterial != null) {
            bindedMaterial = tempBindedMaterial;
        } else {
            Bukkit.getLogger().log(Level.WARNING, "Could not determine binded block, using default (OBSIDIAN)");
            bindedMaterial = Material.OBSIDIAN;
        }
    }

    @EventHandler
    public void onSignChange(SignChangeEvent _event) {
        // x, y and z each run from one below to one above the sign, so 27 blocks, the sign's own
        // included, are checked.
        for (int x = _event.getBlock().getX() - 1; x <= (_event.getBlock()
                .getX() + 1); x++) {
            for (int y = _event.getBlock().getY() - 1; y <= (_event.getBlock()
                    .getY() + 1); y++) {
                for (int z = _event.getBlock().getZ() - 1; z <= (_event
                        .getBlock().getZ() + 1); z++) {
                    Block b = _event.getBlock().getWorld().getBlockAt(x, y, z);
                    if (b.getType().equals(bindedMaterial)) {
                        for (MetadataValue value : b
                                .getMetadata(ActionBlock.metadataName)) {
                            // Only values owned by this plugin are touched, since other plugins
                            // may store data under the same key.
                            if (value.getOwningPlugin().equals(plugin)) {
                                b.removeMetadata(ActionBlock.metadataName, plugin);
                            }
                        }
                        for (MetadataValue value : b
                                .getMetadata(StationPosition.metadataName)) {
                            // The cast below requires this plugin's values under this key to be
                            // StationPosition objects.
                            if (value.getOwningPlugin().equals(plugin)) {
                                ((StationPosition) value.value()).leave();
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onSignBroken(BlockBreakEvent _event) {
        // Only breaking a sign triggers the scan; other broken blocks are ignored.
        if (_event.getBlock().getState() instanceof Sign) {
            for (int x = _event.getBlock().getX() - 1; x <= (_event.getBlock()
                    .getX() + 1); x++) {
                for (int y = _event.getBlock().getY() - 1; y <= (_event
                        .getBlock().getY() + 1); y++) {
                    for (int z = _event.getBlock().getZ() - 1; z <= (_event
                            .getBlock().getZ() + 1); z++) {
                        Block b = _event.getBlock().getWorld()
                                .getBlockAt(x, y, z);
                        // Same cleanup as onSignChange: only bound-material blocks around the
                        // broken sign lose their action and station data.
                        if (b.getType().equals(bindedMaterial)) {
                            for (MetadataValue value : b
                                    .getMetadata(ActionBlock.metadataName)) {
                                if (value.getOwningPlugin().equals(plugin)) {
                                    b.removeMetadata(
                                            ActionBlock.metadataName, plugin);
                                }
                            }
                            for (MetadataValue value : b
                                    .getMetadata(StationPosition.metadataName)) {
                                if (value.getOwningPlugin().equals(plugin)) {
                                    ((StationPosition) value.value()).leave();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
