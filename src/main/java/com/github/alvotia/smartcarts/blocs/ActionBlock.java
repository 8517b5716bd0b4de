/*
 * Runs the cart actions that a command block stores as a JSON array in its command text. Each
 * array entry is turned into an Action.Runnable and validated, and one bad entry rejects the whole
 * block. The static run methods are the entry point. They reuse an ActionBlock cached as
 * plugin-owned block metadata, or parse, cache and run a new one. The actions then run in array
 * order against an optional cart.
 */
package com.github.alvotia.smartcarts.blocs;

import com.github.alvotia.smartcarts.carts.Action;
import com.github.alvotia.smartcarts.exceptions.WrongCommandException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class ActionBlock {

    /**
     * Metadata key under which the parsed ActionBlock is cached on its command block.
     */
    public static final String metadataName = ActionBlock.class.getSimpleName();

    /**
     * Non-empty, already-validated actions in the order they appear in the JSON array.
     */
    private final List<Action.Runnable> actions;
    private final CommandBlock block;

    private ActionBlock(List<Action.Runnable> _actions, CommandBlock _block) {
        this.actions = _actions;
        this.block = _block;
    }

    public static ActionBlock fromBlock(CommandBlock _block) throws WrongCommandException {
        try {
            // Any failure here becomes a WrongCommandException through the catch below: a parse
            // result that is not an array fails the cast, and a null parse result fails on
            // isEmpty.
            JSONArray actions = (JSONArray) JSONValue.parse(_block.getCommand());
            if (actions.isEmpty()) {
                throw new WrongCommandException();
            }
            return fromJson(_block, actions);
        } catch (Exception ex) {
            throw new WrongCommandException();
        }
    }

    /**
     * Entries must be JSON objects naming a known action whose arguments pass validate. For
     * example, [{"action":"stop"},{"action":"jump"}] is rejected because jump has no power.
     */
    public static ActionBlock fromJson(CommandBlock _block, JSONArray _data) throws WrongCommandException {
        List<Action.Runnable> actions = new ArrayList<>();
        for (Object o : _data) {
            if (!(o instanceof JSONObject)) {
                throw new WrongCommandException();
            }
            Action.Runnable runnable = Action.fromJson((JSONObject) o);
            if (runnable == null || !runnable.validate()) {
                throw new WrongCommandException();
            }
            actions.add(runnable);
        }
        if (actions.isEmpty()) {
            throw new WrongCommandException();
        }
        return new ActionBlock(actions, _block);
    }

    public void run(Minecart _v, Plugin _p) {
        for (Action.Runnable t : actions) {
            t.run(_v, block, _p);
        }
    }

    @Override
    public String toString() {
        return actions.toString();
    }

    /**
     * Runs the block's actions with no cart, so cart-based actions return early and only
     * cart-independent ones such as Spawn have an effect.
     */
    static public void run(Plugin _plugin, CommandBlock _block) {
        run(_plugin, _block, null);
    }

    static public void run(Plugin _plugin, CommandBlock _block, Minecart _cart) {
        // Only a value owned by this plugin is used, and the first match runs and ends the call
        // without re-parsing the command.
        for (MetadataValue value : _block.getMetadata(metadataName)) {
            if (value.getOwningPlugin().equals(_plugin)) {
                ((ActionBlock) value.value()).run(_cart, _plugin);
                return;
            }
        }
        // A block with an empty command is skipped silently, without logging a warning.
        if (_block.getCommand().equals("")) {
            return;
        }
        try {
            ActionBlock ab = ActionBlock.fromBlock(_block);
            // Caches the block before running it, so later triggers skip parsing. A block that
            // fails to parse is not cached, so it is parsed again and warns again on every
            // trigger.
            _block.setMetadata(metadataName, new FixedMetadataValue(_plugin, ab));
            ab.run(_cart, _plugin);
        } catch (WrongCommandException ex) {
            Bukkit.getLogger().log(Level.WARNING, "Wrong config for block {0}", _block);
        }
    }

    /**
     * Each action needs the node "smartbricks." plus its lowercased class name, for example
     * "smartbricks.speed". The first missing node is reported to the player and ends the check.
     */
    public boolean checkPerms(Player _p) {
        for (Action.Runnable t : actions) {
            if (!_p.hasPermission("smartbricks." + t.getAction())) {
                _p.sendMessage("You don't have the permission to use this command feature: " + t.getAction());
                return false;
            }
        }
        return true;
    }

}
