package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of Bukkit's Server and of the game's server, not the real ones: it holds the flat world
 * "world" with one operator standing at (0, 64, 0), loads plug-ins, hands them commands and clicks,
 * and, run as a program, loads the jars in ./plugins and reads typed lines from standard input.
 */
public class Server {

    private final World world = new World("world");
    private final List<Player> players = List.of(new Player("player", true, new Location(world, 0, 64, 0)));
    private final PluginManager pluginManager = new PluginManager();
    private final Map<JavaPlugin, Map<String, Map<String, Object>>> commands = new LinkedHashMap<>();

    public Server() {
        Bukkit.setServer(this);
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml from the loader, creates its main class with the data folder plugins/name/ and enables it. */
    @SuppressWarnings("unchecked")
    public void loadPlugin(ClassLoader loader, File plugins) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getConstructor().newInstance();
        plugin.init(new File(plugins, (String) description.get("name")));
        commands.put(plugin, (Map<String, Map<String, Object>>) description.get("commands"));
        plugin.onEnable();
    }

    /**
     * Runs a line such as "/zhSummon creeper" as the sender: the label matches a command of plugin.yml
     * or one of its aliases, whatever the case. Answers what onCommand answers, or false.
     */
    @SuppressWarnings("unchecked")
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).trim().split(" +");
        for (Map.Entry<JavaPlugin, Map<String, Map<String, Object>>> plugin : commands.entrySet()) {
            for (Map.Entry<String, Map<String, Object>> command : plugin.getValue().entrySet()) {
                List<String> aliases = (List<String>) command.getValue().getOrDefault("aliases", List.of());
                if (Stream.concat(Stream.of(command.getKey()), aliases.stream()).anyMatch(words[0]::equalsIgnoreCase)) {
                    return plugin.getKey().onCommand(sender, new Command(command.getKey()), words[0],
                            Arrays.copyOfRange(words, 1, words.length));
                }
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    /** The player right-clicks the block at x, y, z: one event for each hand, the main hand first. */
    public void click(Player player, int x, int y, int z) {
        Block block = new Location(world, x, y, z).getBlock();
        for (EquipmentSlot hand : EquipmentSlot.values()) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, hand));
        }
    }

    public void stop() {
        commands.keySet().forEach(JavaPlugin::onDisable);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File plugins = new File("plugins");
        File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), plugins);
        }
        String usage = "Type /<command> [args], click <x> <y> <z> or stop";
        System.out.println(usage);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Player player = server.players.get(0);
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].startsWith("/")) {
                    server.dispatch(player, line.trim());
                } else if (words[0].equals("click") && words.length == 4) {
                    server.click(player, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                } else {
                    System.out.println(usage);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
