/*
 * On join, players holding freeze.update get an update report when update-notify is enabled: a
 * one-line confirmation when versions match, or a framed notice with both versions when they
 * differ.
 */
package me.drasavia.freeze.listener;

import me.drasavia.freeze.Freeze;
import me.drasavia.freeze.utils.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final Freeze plugin;
    public JoinListener(Freeze plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // getBoolean reads false for an absent key with no default, so notices stay off unless the
        // config or its bundled defaults set update-notify to true.
        if(plugin.getConfig().getBoolean("update-notify") && e.getPlayer().hasPermission("freeze.update")) {
            new UpdateChecker(plugin, 103473).getLatestVersion((version) -> {
                // Same case-insensitive string comparison as at startup, using the event's player
                // captured by the callback.
                if (plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                    e.getPlayer().sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Plugin is up to date!");
                } else {
                    e.getPlayer().sendMessage(ChatColor.WHITE + "****************************************************************");
                    e.getPlayer().sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Plugin has an update available!");
                    e.getPlayer().sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Your Version: " + ChatColor.RED + plugin.getDescription().getVersion());
                    e.getPlayer().sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Newest Version: " + ChatColor.GREEN + version);
                    e.getPlayer().sendMessage(ChatColor.WHITE + "****************************************************************");

                }
            });
        }
    }
}
