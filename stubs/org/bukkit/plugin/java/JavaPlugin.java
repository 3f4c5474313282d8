// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    private final PluginCommand command = new PluginCommand();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public FileConfiguration getConfig() {
        // This stub rereads the file on every call with no defaults, whereas Bukkit caches the
        // config and merges the jar's copy.
        return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            getDataFolder().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public PluginCommand getCommand(String name) {
        // This stub returns one shared command for every declared name.
        return description.getCommands().containsKey(name) ? command : null;
    }
}
