// Stand-in for a Minecraft server: runs the plug-in, driven from standard input.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public final class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final Map<String, Person> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Thread> tasks = new ArrayList<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        new StandInServer().run();
    }

    private void run() throws Exception {
        Bukkit.setServer(this);
        String main = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                handle(line.trim().split("\\s+"));
            }
            // Unlike Bukkit, which never waits for asynchronous tasks, this stub joins every task
            // started while handling a line before it reads the next one.
            for (Thread task : tasks) {
                task.join();
            }
            tasks.clear();
        }
        plugin.onDisable();
    }

    private void handle(String[] words) throws Exception {
        if (words[0].equals("join")) {
            Person player = new Person(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(words[1], player);
            fire(new PlayerJoinEvent(player));
        } else if (words[0].equals("move")) {
            Person player = players.get(words[1]);
            PlayerMoveEvent event = new PlayerMoveEvent(player, player.location,
                    new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            fire(event);
            player.location = event.getTo();
            System.out.println(words[1] + " stands at " + player.location);
        } else {
            CommandSender sender = words[0].equals("console") ? new Sender("console", List.of()) : players.get(words[0]);
            PluginCommand command = plugin.getCommand(words[1]);
            if (!command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length))) {
                // The usage text is sent here as one raw message, whereas Bukkit replaces
                // <command> with the label, sends each line separately and sends only non-empty
                // usage.
                sender.sendMessage((String) plugin.getDescription().getCommands().get(words[1]).get("usage"));
            }
        }
    }

    private void fire(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Each task gets its own new thread here rather than a shared pool.
        Thread thread = new Thread(task);
        thread.start();
        tasks.add(thread);
        return new BukkitTask() { };
    }

    private static class Sender implements CommandSender {
        private final String name;
        private final List<String> permissions;

        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        public String getName() {
            return name;
        }

        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }
    }

    private static class Person extends Sender implements Player {
        private Location location = new Location(0, 0, 0);

        Person(String name, List<String> permissions) {
            super(name, permissions);
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(getName().getBytes());
        }
    }
}
