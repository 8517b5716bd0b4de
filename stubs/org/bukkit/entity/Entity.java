// Stand-in for the Bukkit API: an entity with a position, a passenger and metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;

public class Entity implements Metadatable {

    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
    private Location location;
    private Entity passenger;
    private boolean dead;

    public Entity(Location _location) {
        location = _location.clone();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location _location) {
        // Moves the entity even with a passenger, which stays behind; Bukkit's teleport returns
        // false for an entity carrying a passenger.
        location = _location.clone();
        return true;
    }

    /**
     * The other entities of this world inside the box of these half-sizes around this one.
     */
    public List<Entity> getNearbyEntities(double _x, double _y, double _z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : location.getWorld().getEntities()) {
            // Compares positions only, where Bukkit checks bounding boxes.
            if (entity != this && Math.abs(entity.location.getX() - location.getX()) <= _x
                    && Math.abs(entity.location.getY() - location.getY()) <= _y
                    && Math.abs(entity.location.getZ() - location.getZ()) <= _z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isEmpty() {
        return passenger == null;
    }

    public Entity getPassenger() {
        return passenger;
    }

    public boolean setPassenger(Entity _passenger) {
        passenger = _passenger;
        return true;
    }

    public boolean eject() {
        boolean ejected = passenger != null;
        passenger = null;
        return ejected;
    }

    @Override
    public Map<String, List<MetadataValue>> getMetadataStore() {
        return metadata;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " at " + location;
    }
}
