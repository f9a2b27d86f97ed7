package net.norravel.challenge;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.boot.Main;

/** Drives the host's console as a person would; only strings cross into the game. One game per JVM. */
final class Game {
    private static final List<String> OUT = Collections.synchronizedList(new ArrayList<>());
    private static Consumer<String> console;

    private Game() {}

    /** Starts the game in a fresh run folder; returns what start-up printed. */
    static String start() throws Exception {
        return start(Files.createTempDirectory("challenge-run"));
    }

    static String start(Path runDir) {
        console = Main.launch(runDir.toString(), OUT::add);
        return String.join("\n", OUT);
    }

    /** Runs console lines; returns what they printed. */
    static String run(String... lines) {
        int from = OUT.size();
        for (String line : lines) console.accept(line);
        return String.join("\n", OUT.subList(from, OUT.size()));
    }

    static String state(String player) {
        return run("state " + player);
    }

    /** The challenge names saved for players in the overworld's data, in the order printed. */
    static List<String> assignments() {
        Matcher players = Pattern.compile("overworld/.*players:\\{([^}]*)}").matcher(run("nbt"));
        List<String> names = new ArrayList<>();
        if (players.find()) {
            Matcher m = Pattern.compile("\"([A-Z_]+)\"").matcher(players.group(1));
            while (m.find()) names.add(m.group(1));
        }
        return names;
    }
}
