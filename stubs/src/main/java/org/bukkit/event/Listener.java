package org.bukkit.event;

/** Stand-in of Bukkit's Listener, not the real API. */
public interface Listener {
}
