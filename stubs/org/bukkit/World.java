// Stand-in for the Minecraft server's world: keeps its blocks and entities, with no physics.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;

public class World {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int _x, int _y, int _z) {
        return blocks.computeIfAbsent(Arrays.asList(_x, _y, _z), key -> new Block(this, _x, _y, _z));
    }

    public Block getBlockAt(Location _location) {
        return getBlockAt((int) Math.floor(_location.getX()), (int) Math.floor(_location.getY()),
                (int) Math.floor(_location.getZ()));
    }

    public Entity spawnEntity(Location _location, EntityType _type) {
        // Any type but PLAYER yields a plain Minecart, where Bukkit gives subtypes such as
        // HopperMinecart and does not spawn players this way.
        Entity entity = _type == EntityType.PLAYER ? new Player(_location) : new Minecart(_location);
        entities.add(entity);
        return entity;
    }

    /**
     * The entities not removed yet.
     */
    public List<Entity> getEntities() {
        entities.removeIf(Entity::isDead);
        return new ArrayList<>(entities);
    }
}
