/*
 * Contract for one kind of cart action: validate checks the JSON arguments once at parse time, and
 * accept applies them, where the cart may be null.
 */
package com.github.alvotia.smartcarts.carts;

import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;

public interface CartAction {

    public void accept(Minecart _cart, JSONObject _args, CommandBlock _block, Plugin _plugin);

    public boolean validate(JSONObject _args);

}
