package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in of Bukkit's Entity, not the real API: a spawned mob, by its type and location. */
public class Entity {

    private final EntityType type;
    private final Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }
}
