package org.bukkit.command;

/** Stand-in of Bukkit's CommandSender, not the real API. */
public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();
}
