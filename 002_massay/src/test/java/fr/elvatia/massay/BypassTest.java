/*
 * Checks that a sender holding masssay.bypass is left out of the rounds, so only the other players
 * chat, and that nothing is shown at all, not even a tick, when no one else is online.
 */
package fr.elvatia.massay;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import fr.elvatia.stubs.Server;

public class BypassTest {

    @Test
    public void bypassLeavesTheSenderOut() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        String bypass = "Steve:masssay.admin+masssay.bypass";
        List<String> said = List.of("tick 1", "<Alex> hi", "tick 2", "<Notch> hi");
        assertEquals(said, Server.run(loader, bypass + ",Alex,Notch", "/masssay 1 hi"));
        assertEquals(List.of(), Server.run(loader, bypass, "/masssay 3 hi"));
    }
}
