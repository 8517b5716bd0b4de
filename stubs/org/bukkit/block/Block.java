// Stand-in for the Bukkit API: a block of the world, with its type, data value, command text and metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;

public class Block implements Metadatable {

    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private byte data;
    String command = "";

    public Block(World _world, int _x, int _y, int _z) {
        world = _world;
        x = _x;
        y = _y;
        z = _z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material _type) {
        type = _type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte _data) {
        data = _data;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(int _x, int _y, int _z) {
        return world.getBlockAt(x + _x, y + _y, z + _z);
    }

    /**
     * A new state each call, of the kind that the block's type gives.
     */
    public BlockState getState() {
        if (type == Material.COMMAND) {
            // Its command text is written straight to the block, whereas a Bukkit BlockState is a
            // snapshot whose changes apply only after update().
            return new CommandBlock(this);
        }
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            return new Sign(this);
        }
        return new BlockState(this);
    }

    @Override
    public Map<String, List<MetadataValue>> getMetadataStore() {
        return metadata;
    }

    @Override
    public String toString() {
        return type + " at " + getLocation();
    }
}
