/*
 * Enables the plug-in: writes the default config.yml if none exists, hands the loaded
 * configuration to Config before any listener is registered so handlers find it set, then
 * registers the sign and cart listeners.
 */
package com.github.alvotia.smartcarts;

import com.github.alvotia.smartcarts.common.Config;
import com.github.alvotia.smartcarts.listeners.CartListener;
import com.github.alvotia.smartcarts.listeners.SignListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: loads config.yml and registers the listeners.
 */
public class SmartCarts extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        Config.setInstance(getConfig());
        getServer().getPluginManager().registerEvents(new SignListener(this), this);
        getServer().getPluginManager().registerEvents(new CartListener(this), this);
    }
}
