/*
 * Drives the plugin named in plugin.yml through the stub server: each test loads it, sends console
 * lines whose replies collect in answers, runs a number of ticks, then checks replies, captured
 * log messages and block types in the world named "world". Log messages come from a filter on the
 * logger named after ZenbeTra_2.
 */
package ZenbeTra;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.COBWEB;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class ZenbeTra_2Test {
    static final Logger logger = Logger.getLogger(ZenbeTra_2.class.getName());
    final List<String> logs = new ArrayList<>();
    final List<String> answers = new ArrayList<>();
    Server server = new Server("world");

    @Before
    public void enable() throws Exception {
        // logs.add returns true, so the filter records each message and still lets it through.
        logger.setFilter(record -> logs.add(record.getMessage()));
        server.load(getClass().getClassLoader());
    }

    void run(int ticks, String... lines) {
        for (String line : lines) {
            server.dispatch(answers::add, line);
        }
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    Material at(int x, int y, int z) {
        return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
    }

    @Test
    public void startPlacesCobwebsAtOnceThenEvery600Ticks() {
        // One tick after start the first three cobwebs are in place; the repeated start only gets
        // the already-running reply.
        run(1, "cobweb start", "cobweb start");
        assertEquals(List.of("Cobweb placement started!", "Cobweb placement is already running."), answers);
        assertEquals(List.of(COBWEB, COBWEB, COBWEB), List.of(at(-10, -64, 13), at(-11, -64, 13), at(-12, -64, 14)));
        // 599 more ticks make 600 in all with no cobweb at the fourth spot; tick 601, 600 ticks
        // after the first placement, places it.
        run(599);
        assertEquals(AIR, at(-12, -64, 15));
        run(1);
        assertEquals(COBWEB, at(-12, -64, 15));
    }

    @Test
    public void stopEndsPlacement() {
        // Stop comes before any tick, so no cobweb appears in 601 ticks.
        run(601, "cobweb start", "cobweb stop");
        assertEquals("Cobweb placement stopped!", answers.get(1));
        assertEquals(AIR, at(-10, -64, 13));
    }

    @Test
    public void otherWordsShowUsage() {
        // Each line that is not exactly cobweb followed by start or stop gets the usage text.
        run(0, "cobweb", "cobweb go", "cobweb start now");
        assertEquals(List.of("/cobweb start|stop", "/cobweb start|stop", "/cobweb start|stop"), answers);
    }

    @Test
    public void missingWorldWarnsOnEachRun() throws Exception {
        // A server with no worlds; enable runs again so the plugin loads against it.
        server = new Server();
        enable();
        run(601, "cobweb start");
        // Entries 0 and 1 are the two enable messages, from @Before and the call above; the
        // warnings come on ticks 1 and 601.
        assertEquals(List.of("World 'world' is not found.", "World 'world' is not found."), logs.subList(2, 4));
    }

    @Test
    public void enableAndServerStopAreLogged() {
        run(0, "cobweb start");
        server.stop();
        // The tick after stop places nothing at the first cobweb spot.
        run(1);
        assertEquals(List.of("ZenbeTra Plugin Enabled!", "ZenbeTra Plugin Disabled!"), logs);
        assertEquals(AIR, at(-10, -64, 13));
    }
}
