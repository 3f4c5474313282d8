// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    AQUA, WHITE, RED, GREEN;

    @Override
    public String toString() {
        return "\u00a7" + "bfca".charAt(ordinal());
    }
}
