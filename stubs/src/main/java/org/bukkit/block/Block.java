package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** Stand-in of Bukkit's Block, not the real API: a block of a flat world, STONE below y 64 and AIR from there up. */
public class Block {

    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return location.getY() < 64 ? Material.STONE : Material.AIR;
    }
}
