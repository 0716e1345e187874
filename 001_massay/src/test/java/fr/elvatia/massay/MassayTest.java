/*
 * Each test runs one typed /masssay command through the stub Server and compares the chat lines
 * and private messages that the Massay plug-in produces, with a "tick n" line before each
 * scheduler tick. A player string is a name, optionally followed by ":" and permissions, and the
 * first player listed types the command.
 */
package fr.elvatia.massay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.Test;

import fr.elvatia.stubs.Server;

public class MassayTest {

    private static final String ADMIN = "Steve:masssay.admin";
    private static final String USAGE = "[to Steve] §a/masssay <repeatedTime> <message>";

    /**
     * Each call clears the stub's shown lines and online players, then builds a fresh plug-in from
     * plugin.yml.
     */
    private List<String> run(String players, String line) throws Exception {
        return Server.run(getClass().getClassLoader(), players, line);
    }

    @Test
    public void everyPlayerSaysTheMessageOneATickForEachRound() throws Exception {
        String hi = "> §aHi there";
        // Three players and a count of 2 give six chats, one per tick, cycling Steve, Alex, Notch
        // twice, and "&a" becomes "§a".
        assertEquals(List.of("tick 1", "<Steve" + hi, "tick 2", "<Alex" + hi, "tick 3", "<Notch" + hi,
                "tick 4", "<Steve" + hi, "tick 5", "<Alex" + hi, "tick 6", "<Notch" + hi),
                run(ADMIN + ",Alex,Notch", "/masssay 2 &aHi there"));
        // An empty result means no message was sent and no task was left pending, since ticks are
        // shown only while a task waits.
        assertEquals(List.of(), run(ADMIN + ",Alex", "/masssay 1 /op Alex"));
    }

    @Test
    public void helpAndBadCountOnlyTellTheSender() throws Exception {
        assertEquals(List.of("[to Steve] §2Help menu", USAGE), run(ADMIN, "/masssay hi"));
        String error = "[to Steve] §cError: you must use a number for the repeatedTime";
        // A negative count is rejected with the error and usage lines, while a non-number gives
        // help and usage.
        assertEquals(List.of(error, USAGE), run(ADMIN, "/masssay -1 hi"));
    }

    @Test
    public void onlyAnAdminPlayerIsHeard() throws Exception {
        assertEquals(List.of(), run("Steve", "/masssay 2 hi"));
        // This sender fails the test on any message, so a non-player sender must get no reply even
        // with every permission.
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                fail(message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        };
        new Massay().onCommand(console, new Command("masssay"), "masssay", new String[] {"2", "hi"});
    }
}
