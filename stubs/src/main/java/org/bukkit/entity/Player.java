// Stands in for the Bukkit server API: a player online, whose chat the server shows.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

import fr.elvatia.stubs.Server;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public void chat(String message) {
        Server.show("<" + name + "> " + message);
    }

    @Override
    public void sendMessage(String message) {
        Server.show("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names given at creation count here, whereas Bukkit also applies op status and
        // permission defaults.
        return permissions.contains(permission);
    }
}
