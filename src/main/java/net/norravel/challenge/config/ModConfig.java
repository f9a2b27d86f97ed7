/*
 * Holds the server and client settings in static value holders and mirrors them to
 * "challenge.json" in Fabric's config directory. load fills the holders from that file, or writes
 * the defaults when the file does not exist. Every set() on a holder calls save(), which rewrites
 * the whole file from the current values. The loading flag makes save() return at once while load
 * is applying values, so reading the file never rewrites it.
 */
package net.norravel.challenge.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {
    /**
     * Pretty printing keeps the written file readable, and the same instance turns the disabled
     * list into a JSON array in save().
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "challenge.json";
    public static final Server SERVER = new Server();
    public static final Client CLIENT = new Client();
    /**
     * Set true only inside load's try block and cleared in its finally block, so an exception
     * cannot leave save() switched off.
     */
    private static boolean loading;

    private ModConfig() {
    }

    public static void load() {
        Path path = getConfigPath();
        if (!Files.exists(path)) {
            save();
            return;
        }

        // Any read, parse or type error stops loading at that point. Fields already set keep the
        // file's values and the rest keep what they held. The set() calls don't save while loading,
        // so the file is left as it is.
        loading = true;
        try {
            String json = Files.readString(path, StandardCharsets.UTF_8);
            JsonObject root = GSON.fromJson(json, JsonObject.class);
            // Gson yields null for an empty file, which leaves every holder at the value it
            // already had.
            if (root == null) {
                return;
            }

            JsonObject server = root.has("server") ? root.getAsJsonObject("server") : null;
            if (server != null) {
                // enableReroll is always assigned when a "server" object exists, so a missing key
                // resets it to false. The other keys change only when they are present.
                SERVER.enableReroll.set(server.has("enableReroll") && server.get("enableReroll").getAsBoolean());
                if (server.has("rerollIntervalSeconds")) {
                    SERVER.rerollIntervalSeconds.set(server.get("rerollIntervalSeconds").getAsInt());
                }
                // A "disabledChallenges" value that is not an array is ignored; each element is
                // read with getAsString.
                if (server.has("disabledChallenges") && server.get("disabledChallenges").isJsonArray()) {
                    List<String> list = new ArrayList<>();
                    server.getAsJsonArray("disabledChallenges").forEach(e -> list.add(e.getAsString()));
                    SERVER.disabledChallenges.set(list);
                }
            }

            JsonObject client = root.has("client") ? root.getAsJsonObject("client") : null;
            if (client != null && client.has("showTutorial")) {
                CLIENT.showTutorial.set(client.get("showTutorial").getAsBoolean());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loading = false;
        }
    }

    public static void save() {
        if (loading) {
            return;
        }
        Path path = getConfigPath();
        JsonObject root = new JsonObject();

        JsonObject server = new JsonObject();
        server.addProperty("enableReroll", SERVER.enableReroll.get());
        server.addProperty("rerollIntervalSeconds", SERVER.rerollIntervalSeconds.get());
        server.add("disabledChallenges", GSON.toJsonTree(SERVER.disabledChallenges.get()));
        root.add("server", server);

        JsonObject client = new JsonObject();
        client.addProperty("showTutorial", CLIENT.showTutorial.get());
        root.add("client", client);

        try {
            // Creates the config directory on first save. An IOException is swallowed, so the
            // in-memory values stay current even when the file is not written.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(root), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * Defaults: reroll off, a 300-second interval and no disabled challenges; these are what the
     * first save() writes when no file exists.
     */
    public static final class Server {
        public final BooleanValue enableReroll = new BooleanValue(false);
        public final IntValue rerollIntervalSeconds = new IntValue(300);
        public final StringListValue disabledChallenges = new StringListValue(List.of());
    }

    public static final class Client {
        public final BooleanValue showTutorial = new BooleanValue(true);
    }

    public static final class BooleanValue {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean newValue) {
            value = newValue;
            save();
        }
    }

    public static final class IntValue {
        private int value;

        public IntValue(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }

        public void set(int newValue) {
            value = newValue;
            save();
        }
    }

    /**
     * Copies the list on construction, on get() and on set(), so a caller changing its list cannot
     * alter the stored value without going through set() and its save().
     */
    public static final class StringListValue {
        private List<String> value;

        public StringListValue(List<String> value) {
            this.value = new ArrayList<>(value);
        }

        public List<String> get() {
            return new ArrayList<>(value);
        }

        public void set(List<String> newValue) {
            value = new ArrayList<>(newValue);
            save();
        }
    }
}
