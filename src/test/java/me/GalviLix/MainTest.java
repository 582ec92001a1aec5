/*
 * Exercises the plug-in end to end through the Server class. Each test builds a fresh server with
 * one operator in the flat world "world" and loads the plug-in from the class path's plugin.yml
 * with a temporary plugins folder. It then sends commands and right-clicks as that player. Results
 * are checked in three places: the player's messages, the entities spawned in the world, and
 * config.yml as written to disk. restart() enables again on the same folder, so only the saved
 * file links the two runs.
 */
package me.GalviLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in as the server joins it: loaded from its plugin.yml, given commands and clicks. */
class MainTest {

    /**
     * JUnit makes a new folder for each test, so every test starts from an empty data folder.
     */
    @TempDir
    File plugins;

    private Server server;
    private Player player;
    private World world;

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        // The constructor registers itself as Bukkit's server, so plug-in code that calls Bukkit
        // sees this instance.
        server = new Server();
        player = server.getOnlinePlayers().get(0);
        world = server.getWorld("world");
        // Reads plugin.yml through the test's class loader, creates its main class with the data
        // folder plugins/<name>, then calls onEnable.
        server.loadPlugin(getClass().getClassLoader(), plugins);
    }

    private void restart() throws ReflectiveOperationException {
        // onDisable runs first. enable then builds a new server, so entities and messages reset
        // and only the files under plugins carry over.
        server.stop();
        enable();
    }

    private boolean run(String line) {
        return server.dispatch(player, line);
    }

    private static String said(Player player) {
        // Strips each section sign and the code after it, so "§aDone" is compared as "Done".
        return String.join("\n", player.getMessages()).replaceAll("\u00a7.", "");
    }

    private List<String> spawned() {
        // Each entry reads like "ZOMBIE (10.5, 65.0, -4.5)".
        return world.getEntities().stream().map(e -> e.getType() + " " + e.getLocation()).collect(Collectors.toList());
    }

    private FileConfiguration saved() throws Exception {
        FileConfiguration config = new FileConfiguration();
        // Reads the file anew rather than the plug-in's loaded config, so a value shows only once
        // it has been saved.
        config.load(new File(plugins, "ZH/config.yml"));
        return config;
    }

    @Test
    void enablingWritesTheConfigAndARestartKeepsThePoints() throws Exception {
        assertEquals("0", saved().getString("locationNumber"));
        run("/zhSetter");
        // Block (10, 63, -5) is stored centred as (10.5, 63, -4.5), and a summon adds 2 to y,
        // giving 65.
        server.click(player, 10, 63, -5);
        restart();
        assertTrue(run("/zhSummon"));
        assertEquals(List.of("ZOMBIE (10.5, 65.0, -4.5)"), spawned());
    }

    @Test
    void helpListsTheOtherCommands() {
        run("/zhHelp");
        for (String command : List.of("zhSetter", "zhSummon", "zhRemoveAllPoints", "zhRandomSummon", "zhMobList")) {
            // The message argument names the command missing from the help text.
            assertTrue(said(player).contains("/" + command + ":"), command);
        }
    }

    @Test
    void eachListedMobSummonsATypeOfItsOwn() {
        run("/zhmoblist");
        // Green lines are the mob names, and substring(2) drops their two-character colour prefix.
        List<String> names = player.getMessages().stream().filter(m -> m.startsWith(ChatColor.GREEN.toString()))
                .map(m -> m.substring(2)).collect(Collectors.toList());
        assertEquals(42, names.size());
        run("/zhSetter");
        // With one point, /zhSummon spawns one mob and the random summon with number 1 spawns one,
        // so the last two entities come from the current name.
        server.click(player, 0, 63, 0);
        Map<EntityType, String> types = new HashMap<>();
        for (String name : names) {
            run("/zhSummon " + name);
            run("/zhRandomSummon " + name + " 1 1");
            int count = world.getEntities().size();
            EntityType type = world.getEntities().get(count - 2).getType();
            assertEquals(type, world.getEntities().get(count - 1).getType(), name);
            // put returns the name already stored for the type, so a non-null result means two
            // listed names give the same type.
            assertNull(types.put(type, name), name + " gives the type of another name");
        }
        assertEquals("zombie", types.get(EntityType.ZOMBIE));
    }

    @Test
    void theSetterStoresTheClickedBlockCentred() throws Exception {
        assertTrue(run("/zhSetter"));
        ItemStack wand = player.getInventory().getItemInMainHand();
        assertEquals(Material.STICK, wand.getType());
        assertEquals("Spawn Setter", wand.getItemMeta().getDisplayName());
        server.click(player, 10, 63, -5);
        // The message shows the clicked block's corner, while the saved point checked below is its
        // centre.
        assertTrue(said(player).contains("Point[1]: Set a spawn point to (10.0, 63.0, -5.0)"));
        FileConfiguration saved = saved();
        assertEquals("1", saved.getString("locationNumber"));
        assertEquals(List.of("10.5", "63.0", "-4.5"),
                List.of(saved.getString("loc1.x"), saved.getString("loc1.y"), saved.getString("loc1.z")));
    }

    @Test
    void clicksWithoutTheWandStoreNothing() throws Exception {
        // The first click is with an empty hand. The second holds a stick without a display name,
        // so neither counts as the wand.
        server.click(player, 1, 63, 1);
        player.getInventory().addItem(new ItemStack(Material.STICK));
        server.click(player, 1, 63, 1);
        assertEquals("0", saved().getString("locationNumber"));
        assertFalse(run("/zhSummon"));
    }

    @Test
    void summonSpawnsTwoBlocksAboveEachPoint() {
        // Relies on /zhwand reaching the setter command through plugin.yml, since the clicks below
        // must then store points.
        run("/zhwand");
        server.click(player, 10, 63, -5);
        server.click(player, 0, 70, 3);
        assertTrue(run("/zhSummon Creeper"));
        // The mob name matches whatever its case, and mobs spawn in the order the points were set.
        assertEquals(List.of("CREEPER (10.5, 65.0, -4.5)", "CREEPER (0.5, 72.0, 3.5)"), spawned());
        // Clearing leaves only the second summon's mobs, which with no name are zombies.
        world.getEntities().clear();
        assertTrue(run("/zhSummon"));
        assertEquals(List.of("ZOMBIE (10.5, 65.0, -4.5)", "ZOMBIE (0.5, 72.0, 3.5)"), spawned());
    }

    @Test
    void withoutPointsSummonAndRemoveAreErrors() {
        assertFalse(run("/zhSummon creeper"));
        assertTrue(said(player).contains("could not find spawn points"));
        assertFalse(run("/zhRemoveAllPoints"));
        assertTrue(said(player).contains("No spawn points found"));
        assertTrue(world.getEntities().isEmpty());
    }

    @Test
    void removedPointsStayRemovedAfterARestart() throws ReflectiveOperationException {
        run("/zhSetter");
        server.click(player, 10, 63, -5);
        server.click(player, 0, 70, 3);
        assertTrue(run("/zhRemoveAllPoints"));
        // Checked both before and after the restart, so the removal has to reach config.yml as
        // well.
        assertFalse(run("/zhSummon"));
        restart();
        assertFalse(run("/zhSummon"));
        assertTrue(world.getEntities().isEmpty());
    }

    @Test
    void randomSummonSpawnsAtTheDistanceInTheAir() {
        assertTrue(run("/zhRandomSummon creeper 10 30"));
        // An operator at y 60 stands in stone, since blocks below 64 are STONE, yet its mobs must
        // still appear at y 64.
        Player buried = new Player("buried", true, new Location(world, 0, 60, 0));
        assertTrue(server.dispatch(buried, "/zhRandomSummon creeper 10 30"));
        // Thirty mobs come from each of the two commands.
        assertEquals(60, world.getEntities().size());
        for (Entity mob : world.getEntities()) {
            Location at = mob.getLocation();
            assertEquals(EntityType.CREEPER, mob.getType());
            // Both senders stand at x 0, z 0, so each mob lies on the circle of radius 10 around
            // them.
            assertEquals(10, Math.hypot(at.getX(), at.getZ()), 1e-9);
            // 64 is the lowest AIR layer of the flat world.
            assertEquals(64, at.getY());
        }
    }

    @Test
    void randomSummonRefusesBadArguments() {
        // Two arguments, one short of the usage.
        assertFalse(run("/zhRandomSummon creeper 10"));
        assertTrue(said(player).contains("/zhRandomSummon <mob_type> <distance> <number>"));
        // 1001 passes the cap of 1000 by one.
        assertFalse(run("/zhRandomSummon creeper 10 1001"));
        assertTrue(said(player).contains("less than or equal to 1000"));
        assertTrue(world.getEntities().isEmpty());
    }

    @Test
    void onlyOperatorPlayersAreServed() throws Exception {
        Player guest = new Player("guest", false, new Location(world, 0, 64, 0));
        assertFalse(server.dispatch(guest, "/zhSetter"));
        assertTrue(said(guest).contains("You don't have a permission."));
        run("/zhSetter");
        // The guest's inventory is empty, so the operator's wand lands in its main hand.
        guest.getInventory().addItem(player.getInventory().getItemInMainHand());
        server.click(guest, 10, 63, -5);
        assertTrue(said(guest).contains("[ZH]: You don't have a permission"));
        assertEquals("0", saved().getString("locationNumber"));
        // An operator that is not a Player, and the command must still be refused.
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
            }

            public boolean isOp() {
                return true;
            }
        };
        assertFalse(server.dispatch(console, "/zhSetter"));
    }
}
