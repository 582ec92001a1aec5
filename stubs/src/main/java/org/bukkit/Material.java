package org.bukkit;

/** Stand-in of Bukkit's Material, not the real API: the materials that the plug-in and the flat world use. */
public enum Material {
    AIR, STICK, STONE
}
