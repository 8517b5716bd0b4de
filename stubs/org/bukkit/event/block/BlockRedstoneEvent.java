// Stand-in for the Bukkit API: a block's redstone current changing.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent extends BlockEvent {

    private final int oldCurrent;
    /**
     * Final here; Bukkit's event lets listeners change it with setNewCurrent.
     */
    private final int newCurrent;

    public BlockRedstoneEvent(Block _block, int _oldCurrent, int _newCurrent) {
        super(_block);
        oldCurrent = _oldCurrent;
        newCurrent = _newCurrent;
    }

    public int getOldCurrent() {
        return oldCurrent;
    }

    public int getNewCurrent() {
        return newCurrent;
    }
}
