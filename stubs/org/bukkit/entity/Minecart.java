// Stand-in for the Bukkit API: a minecart with its velocity and max speed, moved by nothing but the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Minecart extends Vehicle {

    private Vector velocity = new Vector(0, 0, 0);
    private double maxSpeed = 0.4;

    public Minecart(Location _location) {
        super(_location);
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector _velocity) {
        velocity = _velocity.clone();
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double _maxSpeed) {
        maxSpeed = _maxSpeed;
    }
}
