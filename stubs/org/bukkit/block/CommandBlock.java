// Stand-in for the Bukkit API: a command block's state; its command text is kept on the block.
package org.bukkit.block;

public class CommandBlock extends BlockState {

    public CommandBlock(Block _block) {
        super(_block);
    }

    public String getCommand() {
        return getBlock().command;
    }

    public void setCommand(String _command) {
        // Applies at once, with no update() call.
        getBlock().command = _command;
    }
}
