/*
 * Fetches the newest published version of a resource over HTTP on an asynchronous scheduler task
 * and hands it to a callback.
 */
package me.drasavia.freeze.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import me.drasavia.freeze.Freeze;

import org.bukkit.Bukkit;

public class UpdateChecker {
    private final Freeze plugin;
    private final int resourceId;

    public UpdateChecker(Freeze plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(Consumer<String> consumer) {
        // The freeze.update-url system property replaces the default base address, and the tests
        // point it at a local server.
        String base = System.getProperty("freeze.update-url", "https://api.spigotmc.org");
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (Scanner scanner = new Scanner(new URL(base + "/legacy/update.php?resource=" + resourceId).openStream())) {
                // Only the first whitespace-separated token is passed on, on the task's thread; an
                // empty reply or a failure never calls the callback.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                plugin.getLogger().warning("Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
