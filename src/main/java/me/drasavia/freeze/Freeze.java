/*
 * Plugin entry point: on enable it writes the default config, starts an update check whose result
 * is only logged, and wires one FreezeCommand in as both the /freeze executor and a move listener,
 * plus a JoinListener for join-time update notices.
 */
package me.drasavia.freeze;

import java.util.logging.Level;

import me.drasavia.freeze.cmds.FreezeCommand;
import me.drasavia.freeze.listener.JoinListener;
import me.drasavia.freeze.utils.ConfigManager;
import me.drasavia.freeze.utils.UpdateChecker;

import org.bukkit.plugin.java.JavaPlugin;

public final class Freeze extends JavaPlugin {
    private ConfigManager config;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Built after saveDefaultConfig so config.yml already exists in the data folder when it is
        // read.
        config = new ConfigManager("config.yml", getDataFolder(), this);

        new UpdateChecker(this, 103473).getLatestVersion((version) -> {
            // Plain case-insensitive string match: any difference, such as 1.2 against 1.3, is
            // reported as an update.
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                this.getLogger().log(Level.INFO, "Plugin is up to date! ");
            } else {
                this.getLogger().log(Level.WARNING, "Plugin has an update available! ");
            }
        });

        FreezeCommand freezeCommand = new FreezeCommand(this);
        JoinListener joinListener = new JoinListener(this);
        getCommand("freeze").setExecutor(freezeCommand);
        getServer().getPluginManager().registerEvents(freezeCommand,this);
        getServer().getPluginManager().registerEvents(joinListener,this);
        getLogger().info("Freeze Plugin started successfully!");


    }
    @Override
    public void onDisable() {
        getLogger().info("Freeze Plugin shutdown successfully");
    }
}
