// Stands in for the Bukkit server API: the players online.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static final List<Player> onlinePlayers = new ArrayList<>();

    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }
}
