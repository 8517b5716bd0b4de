// Stand-in for the Bukkit API: a sign written by a player.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class SignChangeEvent extends BlockEvent {

    /**
     * Carries no player or sign lines, unlike Bukkit's event.
     */
    public SignChangeEvent(Block _block) {
        super(_block);
    }
}
