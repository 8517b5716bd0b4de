// Stand-in for the Bukkit API: a block broken by a player.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {

    /**
     * Takes no player, unlike Bukkit.
     */
    public BlockBreakEvent(Block _block) {
        super(_block);
    }
}
