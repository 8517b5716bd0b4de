// Stand-in for the Bukkit API: a vehicle moved from one location to another.
package org.bukkit.event.vehicle;

import org.bukkit.Location;
import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent extends VehicleEvent {

    private final Location from;
    private final Location to;

    public VehicleMoveEvent(Vehicle _vehicle, Location _from, Location _to) {
        super(_vehicle);
        from = _from;
        to = _to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }
}
