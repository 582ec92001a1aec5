package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

/** Stand-in of Bukkit's Bukkit, not the real API: it answers from the server that is set. */
public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
