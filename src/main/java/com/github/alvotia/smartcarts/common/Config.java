package com.github.alvotia.smartcarts.common;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Gives the plug-in's loaded config.yml to the classes that read it.
 */
public class Config {

    /**
     * Null until SmartCarts.onEnable sets it, so reads made before then get null.
     */
    private static FileConfiguration instance;

    public static FileConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(FileConfiguration _config) {
        instance = _config;
    }
}
