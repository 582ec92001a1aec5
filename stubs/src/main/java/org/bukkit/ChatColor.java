package org.bukkit;

/** Stand-in of Bukkit's ChatColor, not the real API: each colour prints as the section sign and its code. */
public enum ChatColor {
    WHITE('f'), GREEN('a'), AQUA('b'), RED('c'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
