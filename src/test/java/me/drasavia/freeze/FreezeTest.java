package me.drasavia.freeze;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import standin.UpdateApi;

public class FreezeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Pre-incremented before each use, so every update server gets a fresh port (18471, 18472,
     * ...), because earlier ones keep running.
     */
    private static int port = 18470;

    private static String api(String version) throws Exception {
        UpdateApi.main(new String[] {"" + ++port, "103473=" + version});
        return "http://127.0.0.1:" + port;
    }

    private String run(String api, String lines, String... parts) throws Exception {
        Process server = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-Dfreeze.update-url=" + api, "-cp",
                System.getProperty("java.class.path"), "standin.StandInServer").directory(folder.getRoot()).redirectErrorStream(true).start();
        // Closing stdin ends the server's read loop, so it disables the plug-in and exits, which
        // lets readAllBytes return.
        server.getOutputStream().write(lines.getBytes());
        server.getOutputStream().close();
        // Strips colour codes (section sign plus one character) and the logger prefix so the
        // expectations match plain text.
        String out = new String(server.getInputStream().readAllBytes(), "UTF-8").replaceAll("\u00a7.|\\[Freeze] ", "");
        int at = 0;
        for (String part : parts) {
            // Parts must appear in order: each search starts one past the previous match, and a
            // miss gives -1 + 1 = 0, which fails with the whole output as the message.
            at = out.indexOf(part, at) + 1;
            assertTrue(out, at > 0);
        }
        return out;
    }

    @Test
    public void startWritesConfigOnce() throws Exception {
        Path config = folder.getRoot().toPath().resolve("plugins/Freeze/config.yml");
        run("", "", "started successfully!", "shutdown successfully");
        assertEquals("update-notify: true\n", Files.readString(config));
        Files.writeString(config, "update-notify: false\n");
        // With notification off, Ann gets no message although 2.0 is offered, and the edited file
        // is kept.
        assertFalse(run(api("2.0"), "join Ann freeze.update").contains("[Ann]"));
        assertEquals("update-notify: false\n", Files.readString(config));
    }

    @Test
    public void updateCheck() throws Exception {
        String lines = "join Ann freeze.update\nAnn freeze update";
        run(api("1.0"), lines, "INFO] Plugin is up", "[Ann] Plugin is up", "[Ann] Plugin is up");
        run(api("2.0"), lines, "WARNING] Plugin has an", "1.0\n[Ann] Newest Version: 2.0", "1.0 Newest Version: 2.0");
        assertFalse(run("http://127.0.0.1:1", lines, "WARNING] Unable", "WARNING] Unable", "WARNING] Unable").contains("[Ann]"));
    }

    @Test
    public void freezeUndoesMovesUntilUnfrozen() throws Exception {
        String out = run("", "join Ann freeze.command\njoin Bob\njoin Cid freeze.update\nAnn freeze Bob\nmove Bob 1 2 3\n"
                + "Ann freeze Bob\nmove Bob 1 2 3\nCid freeze update\nBob freeze Ann\nBob freeze update", "[Ann] You have frozen Bob",
                "[Bob] You have been frozen", "at 0.0 0.0 0.0", "[Ann] Bob has been unfrozen", "[Bob] You have been unfrozen",
                "at 1.0 2.0 3.0");
        // Three pieces means the word occurs exactly twice, once for each command Bob sends
        // without any permission.
        assertEquals(out, 3, out.split("permission").length);
    }

    @Test
    public void helpAndErrors() throws Exception {
        run("", "join Ann freeze.command\nAnn freeze\nAnn freeze Zed\nAnn freeze Ann\nAnn freeze Ann Zed\nconsole freeze Ann",
                "[Freeze Help]", "online!\n[Ann] /freeze <player>", "yourself!\n[Ann] /freeze <player>",
                "Please specify", "[console] You have to be");
    }
}
