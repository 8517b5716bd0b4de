// Stand-in for the Bukkit API: a view of a block; its metadata is the block's own.
package org.bukkit.block;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Rails;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;

public class BlockState implements Metadatable {

    private final Block block;

    public BlockState(Block _block) {
        block = _block;
    }

    public Block getBlock() {
        return block;
    }

    public World getWorld() {
        return block.getWorld();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    public MaterialData getData() {
        // Only rails get their own data class; Bukkit also gives other types, such as signs,
        // theirs.
        return block.getType() == Material.RAILS ? new Rails(block.getData()) : new MaterialData(block.getData());
    }

    @Override
    public Map<String, List<MetadataValue>> getMetadataStore() {
        return block.getMetadataStore();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
