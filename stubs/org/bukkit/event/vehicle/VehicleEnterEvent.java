// Stand-in for the Bukkit API: an entity getting into a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;

/**
 * Cannot be cancelled here, unlike Bukkit's cancellable event.
 */
public class VehicleEnterEvent extends VehicleEvent {

    private final Entity entered;

    public VehicleEnterEvent(Vehicle _vehicle, Entity _entered) {
        super(_vehicle);
        entered = _entered;
    }

    public Entity getEntered() {
        return entered;
    }
}
