/*
 * Implements /freeze for players: with no arguments it prints help, with a player name it toggles
 * that player in or out of the frozen set, and with update it runs an update check and replies to
 * the sender. The move listener reads the same frozen set and snaps listed players back to where
 * each move started. The update and freeze branches both run in each call, each gated by its own
 * permission, and their conditions keep one argument from triggering both.
 */
package me.drasavia.freeze.cmds;

import java.util.ArrayList;
import java.util.UUID;

import me.drasavia.freeze.Freeze;
import me.drasavia.freeze.utils.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Handles /freeze and blocks movement. Frozen state is a static list of player UUIDs shared
 * by all instances. Nothing here clears it on quit or disable.
 */
public class FreezeCommand implements CommandExecutor, Listener {

    /**
     * Holds each frozen player's UUID at most once, since the toggle adds only after contains
     * fails; being static, every FreezeCommand instance sees the same set.
     */
    private static final ArrayList<UUID> frozenPlayers = new ArrayList<>();
    private final Freeze plugin;

    public FreezeCommand(Freeze plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Each denial is sent only for the sub-command that its permission guards.
            if (player.hasPermission("freeze.update")) {
                //All Commands that involve updates
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("update")) {
                        // The reply is sent from the checker's callback once the version string is
                        // obtained, and lists both versions only when they differ.
                        new UpdateChecker(plugin, 103473).getLatestVersion((version) -> {
                            if (plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                                sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Plugin is up to date!");
                            } else {
                                sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Plugin has an update available!");
                                sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Your Version: " + ChatColor.RED + plugin.getDescription().getVersion() + " " + ChatColor.WHITE + "Newest Version: " + ChatColor.GREEN + version);
                            }
                        });

                    }
                }
            } else if (args.length == 1 && args[0].equalsIgnoreCase("update")) {
                sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "You don't have the permission to execute this command!");
            }

            if (player.hasPermission("freeze.command")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.WHITE + "****************************************************************");
                    sender.sendMessage(ChatColor.AQUA + "                                           [Freeze Help]");
                    sender.sendMessage(ChatColor.AQUA + "/freeze <Player> - Freezes a Player - freeze.command");
                    sender.sendMessage(ChatColor.AQUA + "/freeze update - Checks if update is available - freeze.update");
                    sender.sendMessage(ChatColor.WHITE + "****************************************************************");


                } else if (args.length == 1 && !args[0].equalsIgnoreCase("update")) {
                    // Null means no online player matched, which ends the command with false so
                    // Bukkit shows the command's usage text.
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target == null) {
                        sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Player is not online!");
                        return false;
                    }

                    // Reference comparison: it matches when the name resolved to the sender's own
                    // Player object.
                    if (target == sender) {
                        sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "You can't freeze yourself!");
                        return false;
                    }

                    // Toggle: two /freeze calls on the same name leave that player unfrozen again.
                    if (frozenPlayers.contains(target.getUniqueId())) {
                        frozenPlayers.remove(target.getUniqueId());
                        sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + target.getName() + " has been unfrozen!");
                        target.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "You have been unfrozen!");
                    } else {
                        frozenPlayers.add(target.getUniqueId());
                        sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "You have frozen " + target.getName() + "!");
                        target.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "You have been frozen by staff. Please join our discord or TS. Disconnecting will result in a ban!");
                    }
                } else {
                    // Reached for two or more arguments, or for a lone update; the guard keeps
                    // /freeze update, already handled above, from also prompting for a player.
                    if (!args[0].equalsIgnoreCase("update")) {
                        sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "Please specify a Player to be frozen!");
                    }
                }
            } else if (args.length != 1 || !args[0].equalsIgnoreCase("update")) {
                //Send Permission Deny Message
                sender.sendMessage(ChatColor.AQUA + "[Freeze] " + ChatColor.WHITE + "You don't have the permission to execute this command!");
            }
        } else {
            // Non-player senders, such as the console, get this refusal for every argument form,
            // including update.
            sender.sendMessage("You have to be a player to execute this command!");
        }

        // True on every path that reaches here, so Bukkit prints usage only for the two early
        // false returns.
        return true;
    }


    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        // Runs for every move event, so contains scans the list each time; players not in it pass
        // untouched.
        if (frozenPlayers.contains(e.getPlayer().getUniqueId())) {
            // Resetting the destination to the start location, facing included, snaps the player
            // back rather than cancelling the event.
            e.setTo(e.getFrom());
        }
    }

}
