/*
 * Lets a permitted player make every online player send a given chat line a chosen number of
 * times, one player per server tick. The command handler checks the sender, parses the repeat
 * count, rebuilds the message from the remaining words and hands it to playMassay, which walks a
 * snapshot of online players with a repeating task.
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


    /**
     * Set in onEnable and passed as the owning plugin when the repeating task is scheduled.
     */
    private Massay instance;

    @Override
    public void onEnable() {
        instance = this;
    }


    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
       if(sender instanceof Player) {
           Player p = (Player)sender;
           if(command.getName().equalsIgnoreCase("masssay")) {
               if(!p.hasPermission("masssay.admin")) return false;
               if(args.length >= 2) {

                   // Fewer than ten digits keeps the count below Integer's limit, so valueOf
                   // cannot overflow.
                   if(StringUtils.isNumeric(args[0]) && args[0].length() < 10) {

                       String[] filteredArray = Arrays.stream(args).skip(1).toArray(String[]::new);
                       String str = String.join(" ", filteredArray);
                       // Rejected because chat() on a leading slash would run a command as every
                       // player.
                       if(str.startsWith("/")) return false;
                       playMassay(p, str.replace("&", "§"), Integer.valueOf(args[0]));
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

    private void playMassay(Player sender, String message, int maxTime) {
        // A copy, so players joining or leaving mid-run do not change the order.
        List<Player> list = new ArrayList<>(Bukkit.getOnlinePlayers());

        if(sender.hasPermission("masssay.bypass")) {
            list.remove(sender);
        }
        if(list.isEmpty()) {
            return;
        }
        // One player speaks per tick; the whole list is repeated maxTime times
        new BukkitRunnable() {
            int index = 0, time = 1;
            @Override
            public void run() {
                Player p = list.get(index);
                    p.chat(message);

                    index++;
                    if(index >= list.size()) {
                        // Since time starts at 1, a count of 0 still plays one full pass; 3
                        // players with count 2 take 6 ticks.
                        if(time >= maxTime) this.cancel();
                        else {time++;index = 0;}
                    }
            }
        }.runTaskTimer(instance, 1, 1);
    }

}
