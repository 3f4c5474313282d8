/*
 * Reads the YAML file with the given name in the given folder once, at construction, and keeps the
 * parsed configuration.
 */
package me.drasavia.freeze.utils;

import java.io.File;

import me.drasavia.freeze.Freeze;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    private final YamlConfiguration config;

    public ConfigManager(String name, File folder, Freeze plugin) {
        config = YamlConfiguration.loadConfiguration(new File(folder, name));
    }
}
