// Stand-in for the Bukkit API: an entity that others ride.
package org.bukkit.entity;

import org.bukkit.Location;

public class Vehicle extends Entity {

    public Vehicle(Location _location) {
        super(_location);
    }
}
