/*
 * Bukkit plugin entry point that loads the default config, builds one Spawner around it, and sends
 * operator-only player commands and right-click interactions to that Spawner. The config and
 * spawner fields are set in onEnable and shared by every command and the event handler. The
 * command branches and the wand handler change spawn points through the config, then call
 * saveConfig so the changes reach disk.
 */
package me.GalviLix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * The one config object loaded in onEnable; it is handed to Spawner and its methods, so edits
	 * made through it are what saveConfig writes.
	 */
	FileConfiguration config;

	/**
	 * Created once in onEnable from the loaded config; null before that.
	 */
	Spawner spawner;

	@Override
	public void onEnable() {
		// Registers this class's @EventHandler methods so onPlayerInteract receives interaction
		// events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Copies the bundled config.yml to the data folder only when no file exists there, so it
		// must run before getConfig reads the file.
		this.saveDefaultConfig();
		config = this.getConfig();
		spawner = new Spawner(config);
		super.onEnable();
	}

	@Override
	public void onDisable() {
		super.onDisable();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			if (!sender.isOp()) {
				sender.sendMessage(ChatColor.RED + "You don't have a permission.");
				return false;
			}

			if (command.getName().equalsIgnoreCase("zhHelp")) {
				sender.sendMessage(ChatColor.GOLD + "----- Command List -----");
				sender.sendMessage(ChatColor.GREEN + "/zhSetter" + ChatColor.WHITE +
						": Get a \"Spawn Setter\"(a stick) to set spawn points.");
				sender.sendMessage(ChatColor.GREEN + "/zhSummon" + ChatColor.WHITE +
						": Summon zombies from points where you set.");
				sender.sendMessage(ChatColor.GREEN + "/zhRemoveAllPoints" + ChatColor.WHITE +
						": Remove all spawn points. you have to set it from scratch.");
				sender.sendMessage(ChatColor.GREEN + "/zhRandomSummon" + ChatColor.WHITE +
						": Randomly select a player and summon mobs within the specified range");
				sender.sendMessage(ChatColor.GREEN + "/zhMobList" + ChatColor.WHITE +
						": See mob list which you can summon with /zhRandomSummon command");
				sender.sendMessage(ChatColor.GOLD + "----- Command List -----");
				return true;
			}
			if (command.getName().equalsIgnoreCase("zhSetter")) {
				sender.sendMessage("[ZH]: added \"Spawn Setter\"");
				spawner.addSpawnerStick(sender);
				return true;
			}

			if (command.getName().equalsIgnoreCase("zhSummon")) {
				// Refuses to summon until at least one spawn point has been set with the wand.
				if (spawner.getLocationNumber() <= 0) {
					sender.sendMessage(ChatColor.RED + "[ZH]: sorry, could not find spawn points");
					sender.sendMessage(ChatColor.RED + "[ZH]: type " 
							+ ChatColor.GREEN + "/zhwand" + ChatColor.RED + " and get Spawn Setter to set spawn points");
					return false;
				}
				// With no argument the mob type defaults to "zombie". A given argument is
				// lowercased, so "Zombie" and "zombie" behave the same. The default path sends no
				// success message.
				if (args.length <= 0) {
					spawner.spawnZombie(config, "zombie");
					return true;
				}
				spawner.spawnZombie(config, args[0].toLowerCase());
				sender.sendMessage(ChatColor.GREEN + "[ZH]: Successfully summoned" + args[0].toLowerCase());
				return true;
			}

			if (command.getName().equalsIgnoreCase("zhRemoveAllPoints")) {
				if (spawner.getLocationNumber() <= 0) {
					sender.sendMessage(ChatColor.RED + "[ZH]: No spawn points found");
					return false;
				}
				// The points are removed through the config, and saveConfig then persists that so
				// they do not come back after a restart.
				spawner.removeAllSpawnPoint(config);
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "[ZH]: removed ALL spawn points");
				return true;
			}

			if (command.getName().equalsIgnoreCase("zhRandomSummon")) {

				// Needs three arguments: mob type, distance and number. For example,
				// "/zhRandomSummon zombie 10" has length 2 and is rejected.
				if(args.length <= 2) {
					sender.sendMessage(ChatColor.RED + "[ZH]: /zhRandomSummon <mob_type> <distance> <number>");
					sender.sendMessage(ChatColor.RED + "[ZH]: type /zhmoblist to see the mob list for <mob_type>");
					return false;
				}

				int distance = 0;
				int num = 0;
				// NumberFormatException is an IllegalArgumentException; if a number fails to
				// parse, the usage is shown and nothing is summoned.
				try {
					distance = Integer.parseInt(args[1]);
					num = Integer.parseInt(args[2]);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					sender.sendMessage(ChatColor.RED + "[ZH]: /zhRandomSummon <mob_type> <distance> <number>");
					return false;
				}

				// Only the count is capped: 1000 passes and 1001 is refused. Distance and negative
				// values are not bounded here.
				if (num > 1000) {
					sender.sendMessage(ChatColor.RED + "[ZH]: Specify a value less than or equal to 1000 for the <number>.");
					sender.sendMessage(ChatColor.RED + "[ZH]: /zhRandomSummon <distance> <number>");
					return false;
				}

				// The cast holds because this branch sits inside the Player check. The mob type is
				// passed on without being checked against the /zhMobList names.
				spawner.summonMobsFromRandomPlayer((Player)sender, args[0].toLowerCase(), distance, num);

				return true;
			}

			if (command.getName().equalsIgnoreCase("zhMobList")) {
				// A fixed list printed line by line; nothing in this method reads it back when
				// summoning.
				sender.sendMessage(ChatColor.GOLD + "*---*---*---* Mob List *---*---*---*");
				sender.sendMessage(ChatColor.WHITE + "Hostile Mobs:");
				sender.sendMessage(ChatColor.GREEN + "zombie");
				sender.sendMessage(ChatColor.GREEN + "creeper");
				sender.sendMessage(ChatColor.GREEN + "skeleton");
				sender.sendMessage(ChatColor.GREEN + "spider");
				sender.sendMessage(ChatColor.GREEN + "ghast");
				sender.sendMessage(ChatColor.GREEN + "blaze");
				sender.sendMessage(ChatColor.GREEN + "ender_dragon");
				sender.sendMessage(ChatColor.GREEN + "pig_zombie");
				sender.sendMessage(ChatColor.GREEN + "evoker");
				sender.sendMessage(ChatColor.GREEN + "vex");
				sender.sendMessage(ChatColor.GREEN + "vindicator");
				sender.sendMessage(ChatColor.GREEN + "enderman");
				sender.sendMessage(ChatColor.GREEN + "wither_skeleton");
				sender.sendMessage(ChatColor.GREEN + "cave_spider");
				sender.sendMessage(ChatColor.GREEN + "elder_gurdian");
				sender.sendMessage(ChatColor.GREEN + "illusioner");
				sender.sendMessage(ChatColor.GREEN + "gurdian");
				sender.sendMessage(ChatColor.GREEN + "husk");
				sender.sendMessage(ChatColor.GREEN + "stray");
				sender.sendMessage(ChatColor.GREEN + "giant");
				sender.sendMessage(ChatColor.GREEN + "zombie_villager");
				sender.sendMessage(ChatColor.GREEN + "slime");
				sender.sendMessage(ChatColor.GREEN + "silverfish");
				sender.sendMessage(ChatColor.GREEN + "witch");
				sender.sendMessage(ChatColor.GREEN + "magma_cube");
				sender.sendMessage(ChatColor.GREEN + "wither");
				sender.sendMessage(ChatColor.GREEN + "shulker");

				sender.sendMessage(ChatColor.WHITE + "Friendly Mobs:");
				sender.sendMessage(ChatColor.GREEN + "cow");
				sender.sendMessage(ChatColor.GREEN + "pig");
				sender.sendMessage(ChatColor.GREEN + "chicken");
				sender.sendMessage(ChatColor.GREEN + "sheep");
				sender.sendMessage(ChatColor.GREEN + "ocelot");
				sender.sendMessage(ChatColor.GREEN + "donkey");
				sender.sendMessage(ChatColor.GREEN + "villager");
				sender.sendMessage(ChatColor.GREEN + "bat");
				sender.sendMessage(ChatColor.GREEN + "wolf");
				sender.sendMessage(ChatColor.GREEN + "iron_golem");
				sender.sendMessage(ChatColor.GREEN + "horse");
				sender.sendMessage(ChatColor.GREEN + "skeleton_horse");
				sender.sendMessage(ChatColor.GREEN + "zombie_horse");
				sender.sendMessage(ChatColor.GREEN + "mule");
				sender.sendMessage(ChatColor.GREEN + "mushroom_cow");

				sender.sendMessage(ChatColor.GOLD + "*---*---*---* Mob List *---*---*---*");

				return true;
			}

		}
		return false;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// An empty main hand has no item meta
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)
				|| !event.getHand().equals(EquipmentSlot.OFF_HAND) ||
				event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null ||
				!event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasDisplayName()) {
			return;
		}

		String stickNameInHand = event.getPlayer().getInventory().getItemInMainHand().
				getItemMeta().getDisplayName();

		// This check comes before the wand-name comparison, so a non-op right-clicking a block
		// with any named item gets this message.
		if(!event.getPlayer().isOp()) {
			event.getPlayer().sendMessage(ChatColor.RED + "[ZH]: You don't have a permission");
			return;
		}

		if (stickNameInHand.equals(spawner.getWandName())) {
			// A RIGHT_CLICK_BLOCK action always carries a clicked block, so this lookup has a
			// block to read.
			Location loc = event.getClickedBlock().getLocation();
			spawner.splitLocationAndWriteToConfig(loc, config);
			spawner.sendMessageSpawnPoint(event.getPlayer(), loc);
			// Order matters here. The location is first written into the config, and then the
			// spawn points are re-read from that config so the in-memory set includes the new
			// point. Only after that does saveConfig write it to disk.
			spawner.setSpawnPoint(spawner.getLocationFromConfigFile(config));
			saveConfig();
		}

	}

}
