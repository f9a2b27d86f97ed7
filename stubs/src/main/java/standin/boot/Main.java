// Part of the stand-in host that does what Fabric Loader does (not served here): starts Mixin, reads
// fabric.mod.json, applies the mixins and hands over to the game (standin.game.Host) on its own class loader.
package standin.boot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public final class Main {
    private static boolean launched;

    public static void main(String[] args) throws IOException {
        Consumer<String> console = launch(args.length > 0 ? args[0] : "run", System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            console.accept(line);
            if (line.trim().equals("quit")) break;
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized Consumer<String> launch(String runDir, Consumer<String> out) {
        if (launched) throw new IllegalStateException("one game per JVM (Mixin state is global)");
        launched = true;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ClassLoader app = Main.class.getClassLoader();
        JsonObject mod;
        // Only the first fabric.mod.json on the class path is read, so a single mod is loaded;
        // Fabric Loader discovers every mod.
        try (InputStream s = app.getResourceAsStream("fabric.mod.json")) {
            if (s == null) throw new IllegalStateException("no fabric.mod.json");
            mod = JsonParser.parseReader(new InputStreamReader(s, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String id = mod.get("id").getAsString();
        out.accept("mod: " + id + " " + mod.get("version").getAsString() + " (" + mod.get("name").getAsString() + ")");
        List<String> main = entrypoints(mod, "main", out), client = entrypoints(mod, "client", out);
        for (JsonElement e : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
            // The environment field of the object form is ignored, so every listed config is
            // added; Fabric Loader skips configs meant only for the other side.
            Mixins.addConfiguration((e.isJsonObject() ? e.getAsJsonObject().get("config") : e).getAsString());
        }
        StandInMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        List<Config> configs = new ArrayList<>(Mixins.getConfigs());  // Mixin empties this queue once it selects them
        for (Config c : configs) c.getConfig().decorate(FabricUtil.KEY_MOD_ID, id);
        GameLoader loader = new GameLoader(app, StandInMixinService.factory.createTransformer());
        StandInMixinService.game = loader;
        Thread.currentThread().setContextClassLoader(loader);
        try {
            // The first class through the transformer makes Mixin prepare the configs (fills their targets).
            Class<?> host = Class.forName("standin.game.Host", false, loader);
            for (Config config : configs) {
                for (String target : config.getConfig().getTargets()) {
                    Class.forName(target.replace('/', '.'), false, loader);
                }
            }
            StandInMixinService.applied.forEach(out);
            out.accept("mixins applied: " + StandInMixinService.applied.size());
            return (Consumer<String>) host.getMethod("start", String.class, List.class, List.class, Consumer.class)
                    .invoke(null, runDir, main, client, out);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the game", e);
        }
    }

    private static List<String> entrypoints(JsonObject mod, String kind, Consumer<String> out) {
        List<String> classes = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(kind)) {
            for (JsonElement e : all.getAsJsonArray(kind)) {
                // Only the value field of the object form is read and any adapter field is
                // ignored; Fabric Loader uses it to choose the language adapter.
                String c = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                classes.add(c);
                out.accept("entrypoint " + kind + ": " + c);
            }
        }
        return classes;
    }
}
