// Stand-in for the Bukkit API: the block types that the plug-in names.
package org.bukkit;

public enum Material {

    AIR, OBSIDIAN, COMMAND, RAILS, SIGN_POST, WALL_SIGN;

    public static Material getMaterial(String _name) {
        for (Material material : values()) {
            if (material.name().equals(_name)) {
                return material;
            }
        }
        return null;
    }
}
