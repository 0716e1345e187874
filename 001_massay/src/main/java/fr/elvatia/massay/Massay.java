/*
 * Handles the masssay command for players. After a permission check it reads a repeat count and a
 * message, then has every player who is online at that moment send the message as chat. One player
 * speaks per tick, and the task cycles through that group of players the requested number of
 * times. onEnable stores the plugin reference that the scheduled task is registered against.
 */
package fr.elvatia.massay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Massay extends JavaPlugin {

    private Massay instance;
    @Override
    public void onEnable() {
        // Set before any command can run, because playMassay schedules its task against this
        // reference.
        instance = this;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(command.getName().equalsIgnoreCase("masssay")) {
                if(!p.hasPermission("masssay.admin")) {
                    return false;
                }
                if(args.length >= 2) {
                    // The count must be all digits and under ten characters, so it has at most
                    // nine digits and always fits in an int for Integer.valueOf.
                    if(StringUtils.isNumeric(args[0]) && args[0].length() < 10) {

                        // Everything after the count is joined back with single spaces, so args 3
                        // Hello &aworld gives "Hello &aworld", and then & is replaced by § for
                        // colour codes.
                        String[] filteredArray = Arrays.stream(args).skip(1).toArray(String[]::new);
                        String str = String.join(" ", filteredArray);
                        // A message starting with a slash is refused, because Player.chat would
                        // run it as a command for each player.
                        if(str.startsWith("/")) {
                            return false;
                        }
                        playMassay(str.replace("&","§"), Integer.valueOf(args[0]));
                    } else {
                        p.sendMessage("§cError: you must use a number for the repeatedTime");
                        p.sendMessage("§a/masssay <repeatedTime> <message>");

                    }
                } else {
                    p.sendMessage("§2Help menu");
                    p.sendMessage("§a/masssay <repeatedTime> <message>");

                }

            }
        }
        return true;
    }

    private void playMassay(String message, int maxTime) {

        // Every tick the next online player says the message; the whole list is run through maxTime times
        new BukkitRunnable() {
            int index = 0;
            int time = 1;
            // The list of online players is copied when the task is created, so players who join
            // later are left out.
            List<Player> list = new ArrayList<>(Bukkit.getOnlinePlayers());
            @Override
            public void run() {
                Player p = list.get(index);
               p.chat(message);
               index++;
               // Once the last player has spoken, time counts completed passes. With maxTime 2 and
               // three players, the task runs six ticks before it cancels.
               if(index >= list.size()) {
                   if(time >= maxTime) {
                       cancel();
                   } else {
                       time++;
                       index = 0;
                   }
               }
            }
        }.runTaskTimer(instance,1,1);
    }
}
