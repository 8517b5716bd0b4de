// Stand-in for the Bukkit API: a position in a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {

    private final World world;
    private final Vector position;

    public Location(World _world, double _x, double _y, double _z) {
        world = _world;
        position = new Vector(_x, _y, _z);
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return position.getX();
    }

    public double getY() {
        return position.getY();
    }

    public double getZ() {
        return position.getZ();
    }

    public Block getBlock() {
        return world.getBlockAt(this);
    }

    public Location add(Vector _vector) {
        position.add(_vector);
        return this;
    }

    public double distance(Location _other) {
        return Math.sqrt(Math.pow(getX() - _other.getX(), 2) + Math.pow(getY() - _other.getY(), 2)
                + Math.pow(getZ() - _other.getZ(), 2));
    }

    @Override
    public Location clone() {
        return new Location(world, getX(), getY(), getZ());
    }

    @Override
    public String toString() {
        // Only the coordinates, unlike Bukkit's Location.toString, which also names the world, yaw
        // and pitch.
        return position.toString();
    }
}
