package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Stand-in of Bukkit's World, not the real API: a named world that records and prints what spawns in it. */
public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Entity(type, location);
        entities.add(entity);
        System.out.println("[" + name + "] spawned " + type + " at " + location);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
