package org.bukkit.command;

/** Stand-in of Bukkit's Command, not the real API: a command of plugin.yml, by its name there. */
public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
