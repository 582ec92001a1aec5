/*
 * Keeps a numbered list of spawn points in a Bukkit configuration and spawns mobs at them or
 * around players. Each point is stored under the keys locN.x, locN.y and locN.z. The field
 * locationNumber is both the count and the index of the last point, so a new point goes in at N+1,
 * reading the latest point uses N, and removal counts down from N to 0. The constructor must run
 * first because it loads that count from the config key "locationNumber". Entity names are matched
 * as exact lowercase strings to EntityType values, and zombie is the fallback for anything
 * unmatched.
 */
package me.GalviLix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Spawner {

    /**
     * Collects whatever setSpawnPoint is given; it is separate from the locN entries kept in the
     * config.
     */
    private ArrayList<Location> loc = new ArrayList<>();
    /**
     * Count of stored points and index of the newest one; the methods here keep it in step with
     * the config key "locationNumber".
     */
    private int locationNumber;
    /**
     * One shared ItemStack; its meta is built once from stickMeta, which the constructor fills in.
     */
    private ItemStack stick = new ItemStack(Material.STICK);
    private ItemMeta stickMeta = stick.getItemMeta();

    private final ChatColor WHITE = ChatColor.WHITE;
    private final ChatColor GREEN = ChatColor.GREEN;
    private final ChatColor AQUA = ChatColor.AQUA;

    //entity
    private final EntityType ZOMBIE = EntityType.ZOMBIE;
    private final EntityType SKELETON = EntityType.SKELETON;
    private final EntityType CREEPER = EntityType.CREEPER;
    private final EntityType ENDERMAN = EntityType.ENDERMAN;
    private final EntityType SPIDER = EntityType.SPIDER;
    private final EntityType WITHER_SKELETON = EntityType.WITHER_SKELETON;
    private final EntityType VEX = EntityType.VEX;
    private final EntityType EVOKER = EntityType.EVOKER;
    private final EntityType CAVE_SPIDER = EntityType.CAVE_SPIDER;
    private final EntityType VINDICATOR = EntityType.VINDICATOR;
    private final EntityType GHAST = EntityType.GHAST;
    private final EntityType BLAZE = EntityType.BLAZE;
    private final EntityType ENDER_DRAGON = EntityType.ENDER_DRAGON;
    private final EntityType PIG_ZOMBIE = EntityType.PIG_ZOMBIE;
    private final EntityType ILLUSIONER = EntityType.ILLUSIONER;
    private final EntityType GURDIAN = EntityType.GUARDIAN;
    private final EntityType HUSK = EntityType.HUSK;
    private final EntityType STRAY = EntityType.STRAY;
    private final EntityType GIANT = EntityType.GIANT;
    private final EntityType ZOMBIE_VILLAGER = EntityType.ZOMBIE_VILLAGER;
    private final EntityType SLIME = EntityType.SLIME;
    private final EntityType SILVERFISH = EntityType.SILVERFISH;
    private final EntityType WITCH = EntityType.WITCH;
    private final EntityType MAGMA_CUBE = EntityType.MAGMA_CUBE;
    private final EntityType WITHER = EntityType.WITHER;
    private final EntityType SHULKER = EntityType.SHULKER;
    private final EntityType WOLF = EntityType.WOLF;
    private final EntityType IRON_GOLEM = EntityType.IRON_GOLEM;
    private final EntityType HORSE = EntityType.HORSE;
    private final EntityType SKELETON_HORSE = EntityType.SKELETON_HORSE;
    private final EntityType ZOMBIE_HORSE = EntityType.ZOMBIE_HORSE;
    private final EntityType COW = EntityType.COW;
    private final EntityType PIG = EntityType.PIG;
    private final EntityType CHICKEN = EntityType.CHICKEN;
    private final EntityType SHEEP = EntityType.SHEEP;
    private final EntityType DONKEY = EntityType.DONKEY;
    private final EntityType OCELOT = EntityType.OCELOT;
    private final EntityType VILLAGER = EntityType.VILLAGER;
    private final EntityType ELDER_GURDIAN = EntityType.ELDER_GUARDIAN;
    private final EntityType BAT = EntityType.BAT;
    private final EntityType MULE = EntityType.MULE;
    private final EntityType MUSHROOM_COW = EntityType.MUSHROOM_COW;

    //STICK
    private final String WANDNAME = "Spawn Setter";
    /**
     * Lines are prefixed with the white colour code, so they show white in the item tooltip.
     */
    private List<String> lore = Arrays.asList(
            WHITE + "RIGHT CLICK the block",
            WHITE + "with this wonder stick",
            WHITE + "where you want zombie",
            WHITE + "to spawn"
    );

    /**
     * The display name and lore are set on the cached meta here, but they reach the stick only
     * when addSpawnerStick applies that meta.
     */
    public Spawner(FileConfiguration config) {
        stickMeta.setDisplayName(WANDNAME);
        stickMeta.setLore(lore);

        // The count is read as a string and parsed, so a missing key (null) or non-numeric text
        // makes Integer.parseInt throw NumberFormatException, and construction fails.
        setLocationNumber(Integer.parseInt(config.getString("locationNumber")));

        // Writes the parsed count straight back, so the in-memory config holds it as an int from
        // this point on.
        config.set("locationNumber", getLocationNumber());
    }

    public int getLocationNumber() {
        return locationNumber;
    }

    public void setLocationNumber(int number) {
        this.locationNumber = number;
    }

    public String getWandName() {
        return WANDNAME;
    }

    /**
     * The cast needs a Player; a sender such as the console makes it throw ClassCastException.
     */
    public void addSpawnerStick(CommandSender sender) {
        Player player = (Player) sender;
        // The meta is applied again on every call, so any change to stickMeta shows up on the next
        // stick handed out.
        stick.setItemMeta(stickMeta);  //put it on the stick
        player.getInventory().addItem(stick);  //add the stick to their inventory
    }

    /**
     * Returns the name set in the constructor, which is the same text as getWandName.
     */
    public String getSpawnSetterName() {
        return stickMeta.getDisplayName();
    }

    public void setSpawnPoint(Location spawnLoc) {
        loc.add(spawnLoc);
    }

    /**
     * this method does what it says it does. it takes all the stored locations and forces a spawn of the
     * given entity (a zombie if the name is unknown) two blocks above each loc. it doesn't care what the
     * player is doing.  it will spawn even if no players are online.
     */
    public void spawnZombie(FileConfiguration config, String entityname) {

        // Mobs always go into the world named "world", whatever world the points were picked in.
        World world = Bukkit.getServer().getWorld("world");

        // Indices run from 1 to the count inclusive, matching how splitLocationAndWriteToConfig
        // numbers its entries; a count of 0 or less spawns nothing.
        for (int i = 1; i <= getLocationNumber(); i++) {
            String xLoc = "loc" + i + ".x";
            String yLoc = "loc" + i + ".y";
            String zLoc = "loc" + i + ".z";

            // Each coordinate is read as a string and parsed, so a missing key for any index up to
            // the count makes Double.parseDouble throw and stops the loop partway, after earlier
            // points have already spawned.
            Double x = Double.parseDouble(config.getString(xLoc));
            Double y = Double.parseDouble(config.getString(yLoc));
            Double z = Double.parseDouble(config.getString(zLoc));

            // A new Location is made for each point, so the in-place add in the switch below never
            // shifts later points.
            Location loc = new Location(world, x, y, z);

            // Names must match exactly, lowercase and with underscores, e.g. "cave_spider";
            // "Creeper" falls to the default and spawns a zombie.
            switch (entityname){
                case "creeper": world.spawnEntity(loc.add(0, 2,0), CREEPER); break;
                case "enderman": world.spawnEntity(loc.add(0, 2,0), ENDERMAN); break;
                case "spider": world.spawnEntity(loc.add(0, 2,0), SPIDER); break;
                case "cave_spider": world.spawnEntity(loc.add(0, 2,0), CAVE_SPIDER); break;
                case "wither": world.spawnEntity(loc.add(0, 2,0), WITHER); break;
                case "wither_skeleton": world.spawnEntity(loc.add(0, 2,0), WITHER_SKELETON); break;
                case "zombie": world.spawnEntity(loc.add(0, 2,0), ZOMBIE); break;
                case "giant": world.spawnEntity(loc.add(0, 2,0), GIANT); break;
                case "skeleton": world.spawnEntity(loc.add(0, 2,0), SKELETON); break;
                case "slime": world.spawnEntity(loc.add(0, 2,0), SLIME); break;
                case "silverfish": world.spawnEntity(loc.add(0, 2,0), SILVERFISH); break;
                case "blaze": world.spawnEntity(loc.add(0, 2,0), BLAZE); break;
                case "witch": world.spawnEntity(loc.add(0, 2,0), WITCH); break;
                case "magma_cube": world.spawnEntity(loc.add(0, 2,0), MAGMA_CUBE); break;
                case "ghast": world.spawnEntity(loc.add(0, 2,0), GHAST); break;
                case "ender_dragon": world.spawnEntity(loc.add(0, 2,0), ENDER_DRAGON); break;
                case "pig" : world.spawnEntity(loc.add(0, 2,0), PIG); break;
                case "sheep" : world.spawnEntity(loc.add(0, 2,0), SHEEP); break;
                case "cow" : world.spawnEntity(loc.add(0, 2,0), COW); break;
                case "chicken" : world.spawnEntity(loc.add(0, 2,0), CHICKEN); break;
                case "horse" : world.spawnEntity(loc.add(0, 2,0), HORSE); break;
                case "donkey" : world.spawnEntity(loc.add(0, 2,0), DONKEY); break;
                case "mule" : world.spawnEntity(loc.add(0, 2,0), MULE); break;
                case "skeleton_horse" : world.spawnEntity(loc.add(0, 2,0), SKELETON_HORSE); break;
                case "zombie_horse" : world.spawnEntity(loc.add(0, 2,0), ZOMBIE_HORSE); break;
                case "bat" : world.spawnEntity(loc.add(0, 2,0), BAT); break;
                case "ocelot" : world.spawnEntity(loc.add(0, 2,0), OCELOT); break;
                case "wolf" : world.spawnEntity(loc.add(0, 2,0), WOLF); break;
                case "pig_zombie" : world.spawnEntity(loc.add(0, 2,0), PIG_ZOMBIE); break;
                case "iron_golem" : world.spawnEntity(loc.add(0, 2,0), IRON_GOLEM); break;
                case "evoker" : world.spawnEntity(loc.add(0, 2,0), EVOKER); break;
                case "vindicator" : world.spawnEntity(loc.add(0, 2,0), VINDICATOR); break;
                case "illusioner" : world.spawnEntity(loc.add(0, 2,0), ILLUSIONER); break;
                case "vex" : world.spawnEntity(loc.add(0, 2,0), VEX); break;
                case "elder_gurdian" : world.spawnEntity(loc.add(0, 2,0), ELDER_GURDIAN); break;
                case "gurdian" : world.spawnEntity(loc.add(0, 2,0), GURDIAN); break;
                case "shulker" : world.spawnEntity(loc.add(0, 2,0), SHULKER); break;
                case "villager" : world.spawnEntity(loc.add(0, 2,0), VILLAGER); break;
                case "husk" : world.spawnEntity(loc.add(0, 2,0), HUSK); break;
                case "stray" : world.spawnEntity(loc.add(0, 2,0), STRAY); break;
                case "mushroom_cow" : world.spawnEntity(loc.add(0, 2,0), MUSHROOM_COW); break;
                case "zombie_villager" : world.spawnEntity(loc.add(0, 2,0), ZOMBIE_VILLAGER); break;
                default:    world.spawnEntity(loc.add(0, 2,0), ZOMBIE); break;
            }
        }
    }

    /**
     * this method takes a location as the argument and splits them up onto x, y and z,
     * centering x and z on the block.
     */
    public void splitLocationAndWriteToConfig(Location loc, FileConfiguration config) {
        // The count goes up before the keys are built, so with 2 points stored this call writes
        // loc3.x, loc3.y and loc3.z.
        setLocationNumber(getLocationNumber() + 1);
        String xLoc = "loc" + String.valueOf(getLocationNumber()) + ".x";
        String yLoc = "loc" + String.valueOf(getLocationNumber()) + ".y";
        String zLoc = "loc" + String.valueOf(getLocationNumber()) + ".z";

        // Block coordinates name the block's corner, and adding 0.5 moves x and z to the block's
        // centre: a block at (10, 64, -3) is stored as 10.5, 64, -2.5. y is kept as given.
        config.set(xLoc, loc.getX() + 0.5);
        config.set(yLoc, loc.getY());
        config.set(zLoc, loc.getZ() + 0.5);

        // Storing the new count keeps the config in line with the field, so the next constructor
        // load resumes numbering after this point.
        config.set("locationNumber", getLocationNumber());

    }

    /**
     * Rebuilds only the newest point, the one at index locationNumber, in the world named "world".
     */
    public Location getLocationFromConfigFile(FileConfiguration config) {

        World world = Bukkit.getServer().getWorld("world");

        // With a count of 0 this looks up loc0 keys; splitLocationAndWriteToConfig numbers its
        // entries from count+1, so starting from 0 it writes loc1 first.
        String xLoc = "loc" + String.valueOf(getLocationNumber()) + ".x";
        String yLoc = "loc" + String.valueOf(getLocationNumber()) + ".y";
        String zLoc = "loc" + String.valueOf(getLocationNumber()) + ".z";

        Double x = Double.parseDouble(config.getString(xLoc));
        Double y = Double.parseDouble(config.getString(yLoc));
        Double z = Double.parseDouble(config.getString(zLoc));

        return new Location(world, x, y, z);
    }

    /**
     * The point number shown is the current count, so calling this after
     * splitLocationAndWriteToConfig labels the point just added. The coordinates are printed from
     * loc as given, not the centred values written to the config.
     */
    public void sendMessageSpawnPoint(Player player, Location loc) {

        player.sendMessage(WHITE + "Point[" + GREEN + getLocationNumber() + WHITE + "]: " +
                WHITE + "Set a spawn point to (" +
                AQUA + loc.getX() + WHITE + ", " +
                AQUA + loc.getY() + WHITE + ", " +
                AQUA + loc.getZ() + WHITE + ")");

        // Volume and pitch of 1.0 play the anvil sound at its normal level and pitch, at the point
        // that was set.
        player.playSound(loc, Sound.BLOCK_ANVIL_PLACE, 1.0F, 1.0F);
    }

    /**
     * removes every stored spawn point from the config, counting LocationNumber down to 0.
     */
    public void removeAllSpawnPoint(FileConfiguration config) {

        // A count of 0 or less is rejected before anything changes. The message carries a colour
        // code, so it can go straight into chat if the caller shows it.
        if (!(getLocationNumber() > 0)) {
            throw new IllegalArgumentException(WHITE + "Spawn point is not set");
        }

        // Works from the highest index down: with a count of 3 it clears loc3, loc2, then loc1 and
        // leaves the count at 0.
        while (getLocationNumber() > 0) {
            String xLoc = "loc" + String.valueOf(getLocationNumber()) + ".x";
            String yLoc = "loc" + String.valueOf(getLocationNumber()) + ".y";
            String zLoc = "loc" + String.valueOf(getLocationNumber()) + ".z";

            // Setting a path to null removes it from a Bukkit configuration, so the keys are
            // deleted, not stored as empty.
            config.set(xLoc, null);
            config.set(yLoc, null);
            config.set(zLoc, null);

            setLocationNumber(getLocationNumber() - 1);
        }

        // Keeps the stored count equal to the points left, as splitLocationAndWriteToConfig does.
        config.set("locationNumber", getLocationNumber());
    }

    /**
     * summon num mobs distance blocks away from the player, in the world of a random online player
     */
    public void summonMobsFromRandomPlayer(Player player, String entityName, int distance, int num) {

        // nextInt needs a positive bound, so with nobody online it throws IllegalArgumentException
        // and no mob is spawned.
        int rand = new Random().nextInt(Bukkit.getOnlinePlayers().size());
        // The random player only chooses the world; the spawn position is still worked out from
        // the player passed in.
        Player randomPlayer = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[rand];

        while(num > 0) {

            // The x and z offsets come from one random angle, so the mob lands exactly distance
            // blocks away horizontally.
            int angle = new Random().nextInt() + 360;
            // Math.cos and Math.sin take radians, so the int angle is used as a radian value.
            double x = player.getLocation().getX() + (distance * Math.cos(angle));
            double y = player.getLocation().getY();
            double z = player.getLocation().getZ() + (distance * Math.sin(angle));

            Location loc = new Location(randomPlayer.getWorld(), x, y, z);

            // Climbs in steps of 2 until the block at the location is air: if y=64 is solid and
            // y=66 is air, the mob spawns at y=66. Spots that start in air keep their height, even
            // if that is above the ground.
            while(loc.getBlock().getType() != Material.AIR) {
                loc.setY(loc.getY() + 2);
            }

            // The name is resolved on each pass through getEntityType, so an unknown name spawns
            // zombies here as well.
            randomPlayer.getWorld().spawnEntity(loc, getEntityType(entityName));

            num--;
        }
    }

    /**
     * Uses the same name table as the switch in spawnZombie, so adding a mob means adding it in
     * both places. A null name makes the switch on a String throw NullPointerException.
     */
    public EntityType getEntityType(String entityName) {
        switch (entityName){
            case "creeper": return CREEPER;
            case "enderman": return ENDERMAN;
            case "spider": return SPIDER;
            case "cave_spider": return CAVE_SPIDER;
            case "wither": return WITHER;
            case "wither_skeleton": return WITHER_SKELETON;
            case "zombie": return ZOMBIE;
            case "giant": return GIANT;
            case "skeleton": return SKELETON;
            case "slime": return SLIME;
            case "silverfish": return SILVERFISH;
            case "blaze": return BLAZE;
            case "witch": return WITCH;
            case "magma_cube": return MAGMA_CUBE;
            case "ghast": return GHAST;
            case "ender_dragon": return ENDER_DRAGON;
            case "pig" : return PIG;
            case "sheep" : return SHEEP;
            case "cow" : return COW;
            case "chicken" : return CHICKEN;
            case "horse" : return HORSE;
            case "donkey" : return DONKEY;
            case "mule" : return MULE;
            case "skeleton_horse" : return SKELETON_HORSE;
            case "zombie_horse" : return ZOMBIE_HORSE;
            case "bat" : return BAT;
            case "ocelot" : return OCELOT;
            case "wolf" : return WOLF;
            case "pig_zombie" : return PIG_ZOMBIE;
            case "iron_golem" : return IRON_GOLEM;
            case "evoker" : return EVOKER;
            case "vindicator" : return VINDICATOR;
            case "illusioner" : return ILLUSIONER;
            case "vex" : return VEX;
            case "elder_gurdian" : return ELDER_GURDIAN;
            case "gurdian" : return GURDIAN;
            case "shulker" : return SHULKER;
            case "villager" : return VILLAGER;
            case "husk" : return HUSK;
            case "stray" : return STRAY;
            case "mushroom_cow" : return MUSHROOM_COW;
            case "zombie_villager" : return ZOMBIE_VILLAGER;
            // Any unmatched name, including differently cased ones, comes back as ZOMBIE, not as
            // an error.
            default : return ZOMBIE;
        }
    }
}
