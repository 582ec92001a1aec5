package org.bukkit;

/** Stand-in of Bukkit's Sound, not the real API. */
public enum Sound {
    BLOCK_ANVIL_PLACE
}
