// Stand-in for the Bukkit API: an event about a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

public abstract class VehicleEvent extends Event {

    private final Vehicle vehicle;

    public VehicleEvent(Vehicle _vehicle) {
        vehicle = _vehicle;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }
}
