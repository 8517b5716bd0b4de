// Stand-in for the Bukkit API: a player with the permissions that the host grants and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

public class Player extends Entity {

    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    public Player(Location _location) {
        super(_location);
    }

    /**
     * Only granted names count here, with no ops or defaults.
     */
    public boolean hasPermission(String _name) {
        return permissions.contains(_name);
    }

    public void sendMessage(String _message) {
        messages.add(_message);
    }
}
