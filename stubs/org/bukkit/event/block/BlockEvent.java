// Stand-in for the Bukkit API: an event about a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {

    private final Block block;

    public BlockEvent(Block _block) {
        block = _block;
    }

    public Block getBlock() {
        return block;
    }
}
