// Stand-in for the Bukkit API: a mutable 3D vector, as velocities and offsets.
package org.bukkit.util;

/**
 * Unlike Bukkit's Vector, equals and hashCode are not overridden, so vectors compare by identity.
 */
public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector(double _x, double _y, double _z) {
        x = _x;
        y = _y;
        z = _z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector add(Vector _other) {
        x += _other.x;
        y += _other.y;
        z += _other.z;
        return this;
    }

    public Vector multiply(double _factor) {
        x *= _factor;
        y *= _factor;
        z *= _factor;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public Vector normalize() {
        return multiply(1 / length());
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
