// Stand-in for the Bukkit API: a sign's state.
package org.bukkit.block;

public class Sign extends BlockState {

    public Sign(Block _block) {
        super(_block);
    }
}
