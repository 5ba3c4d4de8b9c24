// Stand-in for a Bukkit server, run at the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, World> worlds = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(String... worldNames) {
        for (String name : worldNames) {
            worlds.put(name, new World());
        }
        Bukkit.server = this;
    }

    public void load(ClassLoader loader) throws Exception {
        // A command with no usage key gets a null usage here; Bukkit defaults it to a slash and
        // the name.
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of())).forEach((name, keys) -> commands.put(name, new Command(keys.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void tick() {
        List.copyOf(tasks).forEach(BukkitRunnable::tick);
    }

    public void stop() {
        // Only calls onDisable; Bukkit also cancels a disabled plugin's tasks.
        plugins.forEach(JavaPlugin::onDisable);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server("world");
        File folder = new File("plugins");
        folder.mkdir();
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            server.tick();
            if (console.ready()) {
                String line = console.readLine();
                if (line.equals("stop")) {
                    break;
                }
                server.dispatch(System.out::println, line);
            }
            Thread.sleep(50);
        }
        server.stop();
    }
}
