// Stand-in for the Bukkit API: the kinds of entity that the plug-in and the stand-in server spawn.
package org.bukkit.entity;

public enum EntityType {

    MINECART, MINECART_CHEST, MINECART_FURNACE, MINECART_TNT, MINECART_HOPPER, MINECART_COMMAND, PLAYER
}
