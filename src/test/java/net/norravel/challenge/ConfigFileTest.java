/*
 * Tests how ModConfig.load handles the challenge.json file in the config folder. Unreadable JSON
 * keeps the defaults, and a missing file is written out with them. An edited file is read back,
 * and a wrong-typed value stops loading partway through. The second test starts a whole game with
 * a file that turns the tutorial off and checks that no tutorial opens.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.norravel.challenge.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: the config file in the loader's config folder. */
class ConfigFileTest {
    @TempDir
    Path gameDir;

    @Test
    void unreadableFileKeepsDefaultsMissingFileIsWrittenEditedFileIsRead() throws Exception {
        // ModConfig.load reads config/challenge.json under this folder, as the later checks show,
        // so the folder must be set before the first load.
        FabricLoader.getInstance().setGameDir(gameDir);
        Path file = gameDir.resolve("config").resolve("challenge.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{ not json");
        ModConfig.load();
        // The defaults are reroll off, a 300-second interval and the tutorial shown.
        assertFalse(ModConfig.SERVER.enableReroll.get());
        assertEquals(300, ModConfig.SERVER.rerollIntervalSeconds.get());
        assertTrue(ModConfig.CLIENT.showTutorial.get());

        Files.delete(file);
        ModConfig.load();
        // The rewritten file has a server object, with an empty disabledChallenges array, and a
        // client object.
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        JsonObject server = written.getAsJsonObject("server");
        assertFalse(server.get("enableReroll").getAsBoolean());
        assertEquals(300, server.get("rerollIntervalSeconds").getAsInt());
        assertEquals(0, server.getAsJsonArray("disabledChallenges").size());
        assertTrue(written.getAsJsonObject("client").get("showTutorial").getAsBoolean());

        Files.writeString(file, "{\"server\":{\"enableReroll\":true,\"rerollIntervalSeconds\":60,"
                + "\"disabledChallenges\":[\"NO_JUMP\"]},\"client\":{\"showTutorial\":false}}");
        ModConfig.load();
        assertTrue(ModConfig.SERVER.enableReroll.get());
        assertEquals(60, ModConfig.SERVER.rerollIntervalSeconds.get());
        assertEquals(List.of("NO_JUMP"), ModConfig.SERVER.disabledChallenges.get());
        assertFalse(ModConfig.CLIENT.showTutorial.get());

        // A server section without enableReroll turns it off; a bad value stops loading there and the file stays.
        String bad = "{\"server\":{\"rerollIntervalSeconds\":\"soon\"},\"client\":{\"showTutorial\":true}}";
        Files.writeString(file, bad);
        ModConfig.load();
        assertEquals(bad, Files.readString(file));
        // rerollIntervalSeconds keeps 60 from the previous load. Loading stops before the client
        // section's true is reached, so showTutorial stays false from the previous load.
        assertFalse(ModConfig.SERVER.enableReroll.get());
        assertEquals(60, ModConfig.SERVER.rerollIntervalSeconds.get());
        assertFalse(ModConfig.CLIENT.showTutorial.get());
    }

    @Test
    void theGameReadsTheFileAtStartSoShowTutorialFalseOpensNoTutorial() throws Exception {
        // This uses its own run folder so the file is in place before the game starts. Five ticks
        // cover the first tick, which is when the tutorial would otherwise open.
        Path run = Files.createTempDirectory("challenge-run");
        Files.createDirectories(run.resolve("config"));
        Files.writeString(run.resolve("config").resolve("challenge.json"), "{\"client\":{\"showTutorial\":false}}");
        Game.start(run);
        assertFalse(Game.run("tick 5").contains("TutorialScreen"));
    }
}
