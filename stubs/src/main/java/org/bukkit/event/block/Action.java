package org.bukkit.event.block;

/** Stand-in of Bukkit's Action, not the real API. */
public enum Action {
    RIGHT_CLICK_BLOCK
}
