// Stands in for the Bukkit server: runs a plug-in for one typed command, showing the chat.
package fr.elvatia.stubs;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final List<String> shown = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        URL[] jar = {new File(args[0]).toURI().toURL()};
        String line = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
        run(new URLClassLoader(jar, Server.class.getClassLoader()), args[1], line);
    }

    // players: "name" or "name:perm+perm", comma-separated; the first one types the line.
    public static List<String> run(ClassLoader loader, String players, String line) throws Exception {
        shown.clear();
        Bukkit.getOnlinePlayers().clear();
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        for (String player : players.split(",")) {
            String[] parts = player.split("[:+]");
            Bukkit.getOnlinePlayers().add(new Player(parts[0], Arrays.copyOfRange(parts, 1, parts.length)));
        }
        String[] words = line.substring(1).split(" ");
        if (((Map<?, ?>) yml.get("commands")).containsKey(words[0])) {
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // The boolean from onCommand is ignored here, whereas Bukkit sends the plugin.yml
            // usage text when it returns false.
            plugin.onCommand(Bukkit.getOnlinePlayers().get(0), new Command(words[0]), words[0], args);
        } else {
            show("Unknown command");
        }
        // Ticks stop when no task is pending or after 1000, unlike a real server, which keeps
        // ticking.
        for (int tick = 1; tick <= 1000 && BukkitRunnable.pendingTasks() > 0; tick++) {
            show("tick " + tick);
            BukkitRunnable.tick();
        }
        return shown;
    }

    public static void show(String line) {
        shown.add(line);
        System.out.println(line);
    }
}
