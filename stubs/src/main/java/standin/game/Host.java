// Part of the stand-in host (not served by any registry here): it does for the mod what Minecraft 1.20.1 with
// Fabric Loader does, calls its entrypoints, runs an integrated server and the one client, and takes a person's
// actions as console lines (see shared/STANDIN.md, "The console").
package standin.game;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.minecraft.class_1734;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_743;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final String DEV = "Dev";
    private final Path runDir;
    private final Consumer<String> out;
    private final class_310 client;
    private MinecraftServer server;
    private class_634 clientHandler;
    private final Set<class_3222> reportedDead = new HashSet<>();
    private List<String> lastHud = List.of();
    private List<String> lastScreen = List.of();

    private Host(Path runDir, Consumer<String> out) {
        this.runDir = runDir;
        this.out = out;
        this.client = new class_310(out);
    }

    /** Calls the entrypoints, starts the server, lets Dev join; returns the console. */
    public static Consumer<String> start(String runDir, List<String> mains, List<String> clients, Consumer<String> out) throws Exception {
        FabricLoader.getInstance().setGameDir(Path.of(runDir));
        Host host = new Host(Path.of(runDir), out);
        for (String main : mains) {
            ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
            out.accept("called main entrypoint " + main);
        }
        int vanillaKeys = host.client.field_1690.allKeys.size();
        for (String c : clients) {
            ((ClientModInitializer) Class.forName(c).getConstructor().newInstance()).onInitializeClient();
            out.accept("called client entrypoint " + c);
        }
        for (class_304 key : host.client.field_1690.allKeys.subList(vanillaKeys, host.client.field_1690.allKeys.size())) {
            out.accept("key bound: " + key.getTranslationKey() + " = " + key.method_16007().getString());
        }
        host.startServer();
        return host::console;
    }

    private void startServer() {
        server = new MinecraftServer(runDir.resolve("saves").resolve("world"));
        // Fabric hands this callback a command registry access and the dedicated or integrated
        // registration environment; this host passes null for both, so a registration that reads
        // either of them gets null here.
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandManager().getDispatcher(), null, null);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        out.accept("server started in " + runDir.resolve("saves").resolve("world"));
        server.method_3760().setOpLevel(DEV, 4);
        joinDev();
    }

    private class_3222 joinServer(String name) {
        class_3222 player = new class_3222(server, server.getWorld("overworld"), name);
        server.method_3760().method_14571().add(player);
        return player;
    }

    private void joinDev() {
        class_3222 dev = joinServer(DEV);
        clientHandler = new class_634(client);
        ClientPlayNetworking.connect(dev, clientHandler);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(clientHandler, ClientPlayNetworking.sender(), client);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(dev.networkHandler, ServerPlayNetworking.sender(dev), server);
        client.field_1687 = new class_638(client, new class_2960("minecraft", "overworld"));
        client.field_1724 = new class_746(client.field_1687, DEV, new class_743(client.field_1690));
        out.accept(DEV + " joined");
    }

    private void disconnectDev() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientHandler, client);
        ClientPlayNetworking.connect(null, null);
        server.method_3760().method_14571().remove(player(DEV));
        client.method_1507(null);
        client.field_1687 = null;
        client.field_1724 = null;
        out.accept(DEV + " disconnected");
    }

    private void stopServer() {
        disconnectDev();
        // Fabric fires SERVER_STOPPING before the worlds are saved and SERVER_STOPPED after; this
        // host saves and then fires only SERVER_STOPPED, so SERVER_STOPPING listeners never run.
        server.save();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        out.accept("server stopped");
    }

    private void tick() {
        server.runTasks();
        for (class_3222 p : server.method_3760().method_14571()) p.resetMovementSpeed();
        // Fabric fires START_SERVER_TICK and END_SERVER_TICK around each server tick, and
        // START_CLIENT_TICK and END_CLIENT_TICK around each client tick. This host fires only
        // START_SERVER_TICK here and, further down, only END_CLIENT_TICK, so END_SERVER_TICK and
        // START_CLIENT_TICK listeners never run.
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) {
            p.tickFire();
            if (p.isDead() && reportedDead.add(p)) out.accept(p.getName() + " died");
        }
        client.runTasks();
        class_746 player = client.field_1724;
        if (player != null) {
            player.field_3913.method_3129(client.field_1690.field_1832.isPressed(), 0.3F);
            player.method_5728(client.field_1690.field_1867.isPressed() && player.field_3913.field_3905 > 0.8F);
            player.tickMovement();
            if (player.vehicle instanceof class_1690 boat) {
                boat.setInputs(player.field_3913.field_3908, player.field_3913.field_3906, player.field_3913.field_3910, player.field_3913.field_3909);
                boat.tick();
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        if (client.field_1755 != null) client.field_1755.method_25393();
        render();
    }

    private void render() {
        class_332 hud = new class_332();
        // In the game the HUD callback runs every frame and gets the partial tick as a fraction.
        // Here the fraction is always 0.0F, and the callback runs only on a tick and after a
        // scroll or click.
        if (client.field_1687 != null) HudRenderCallback.EVENT.invoker().onHudRender(hud, 0.0F);
        lastHud = hud.recorded();
        class_332 frame = new class_332();
        if (client.field_1755 != null) client.field_1755.method_25394(frame, 0, 0, 0.0F);
        lastScreen = frame.recorded();
    }

    private class_3222 player(String name) {
        class_3222 p = server.method_3760().getPlayer(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private void console(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            run(line, a);
        } catch (Exception e) {
            out.accept("error: " + e);
        }
    }

    private void run(String raw, String[] a) throws Exception {
        String line = raw.trim();
        if (line.startsWith("/")) {
            command(line.substring(1));
            return;
        }
        String name = a.length > 1 ? a[a.length - 1] : DEV;
        switch (a[0]) {
            case "", "#" -> { }
            case "suggest" -> suggest(raw.stripLeading().substring("suggest".length()).replaceFirst("^ /?", ""));
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) tick();
                out.accept("ticked " + n);
            }
            case "screen" -> printScreen();
            case "hud" -> {
                out.accept("hud:");
                lastHud.forEach(l -> out.accept("  " + l));
            }
            case "key" -> {
                class_3675.class_306 key = class_3675.fromName(a[1]);
                if (client.field_1755 != null) client.field_1755.method_25404(key.getCode(), 0, 0);
                else class_304.onKeyPressed(key);
                out.accept("pressed " + a[1]);
                tick();
            }
            case "hold", "release" -> {
                class_3675.class_306 key = class_3675.fromName(a[1]);
                if (a[0].equals("hold")) class_304.onKeyPressed(key);
                class_304.setKeyPressed(key, a[0].equals("hold"));
                out.accept(a[0] + " " + a[1]);
            }
            case "click" -> click(line.substring("click".length()).trim().toLowerCase());
            case "scroll" -> {
                boolean handled = client.field_1755 != null && client.field_1755.method_25401(
                        Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                out.accept("scrolled, handled=" + handled);
                render();
            }
            case "mouse" -> {
                client.mouse.onCursorPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                client.mouse.method_1606();
                out.accept("yaw=" + client.field_1724.method_36454() + " pitch=" + client.field_1724.method_36455());
            }
            case "input" -> {
                class_746 p = client.field_1724;
                out.accept("input: " + p.field_3913 + " sprinting=" + p.method_5624() + " moved=" + p.method_18798()
                        + (p.vehicle instanceof class_1690 b ? " boat yaw=" + b.method_36454() + " boat velocity=" + b.method_18798() : ""));
            }
            case "join" -> {
                class_3222 p = joinServer(a[1]);
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.networkHandler, ServerPlayNetworking.sender(p), server);
                out.accept(a[1] + " joined");
            }
            case "leave" -> {
                if (a[1].equals(DEV)) disconnectDev();
                else server.method_3760().method_14571().remove(player(a[1]));
                out.accept(a[1] + " left");
            }
            case "op" -> {
                server.method_3760().setOpLevel(a[1], Integer.parseInt(a[2]));
                out.accept(a[1] + " op level " + a[2]);
            }
            case "reconnect" -> {
                disconnectDev();
                joinDev();
            }
            case "restart" -> {
                stopServer();
                startServer();
            }
            case "state" -> printState(player(a.length > 1 ? a[1] : DEV));
            case "nbt" -> printNbt();
            case "set" -> set(a);
            case "gamerule" -> {
                class_1928.class_4310 rule = server.method_3767().byName(a[1]);
                rule.method_20758(Boolean.parseBoolean(a[2]), server);
                out.accept("gamerule " + a[1] + " = " + rule.get());
            }
            case "reload" -> {
                // The game passes the resource manager that was reloaded and whether the reload
                // succeeded. Here the manager is an empty anonymous instance and success is always
                // true.
                ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, new net.minecraft.class_6860() { }, true);
                out.accept("reloaded");
            }
            case "break" -> {
                class_3222 p = player(name);
                class_2338 pos = below(p);
                // Fabric passes the broken block's state and its block entity. Here the state
                // argument is the fixed text "minecraft:stone" and the block entity is null,
                // whatever sits below the player.
                boolean ok = PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(p.method_37908(), p, pos, "minecraft:stone", null);
                out.accept(ok ? p.getName() + " broke the block at " + pos : p.getName() + " break cancelled");
            }
            case "place" -> place(player(name));
            case "use" -> use(player(name));
            case "craft" -> craft(player(a.length > 2 ? a[2] : DEV), a[1]);
            case "drink" -> {
                class_3222 p = player(name);
                class_1799 held = p.method_5998(class_1268.MAIN_HAND);
                if (held.method_7960() || !held.method_7909().isUsable()) {
                    out.accept(p.getName() + " cannot drink " + held);
                    return;
                }
                p.setCurrentHand(class_1268.MAIN_HAND);
                p.method_6040();
                out.accept(p.getName() + " finished using " + held.method_7909() + ", hand now " + p.method_5998(class_1268.MAIN_HAND));
            }
            case "respawn" -> respawn(player(name));
            case "quit" -> {
                stopServer();
                out.accept("bye");
            }
            default -> out.accept("unknown action: " + a[0]);
        }
    }

    private void command(String cmd) {
        CommandDispatcher<class_2168> dispatcher = server.getCommandManager().getDispatcher();
        try {
            out.accept("result: " + dispatcher.execute(cmd, new class_2168(server, player(DEV))));
        } catch (CommandSyntaxException e) {
            out.accept("command error: " + e.getMessage());
        }
    }

    private void suggest(String text) throws Exception {
        CommandDispatcher<class_2168> dispatcher = server.getCommandManager().getDispatcher();
        List<Suggestion> list = dispatcher.getCompletionSuggestions(dispatcher.parse(text, new class_2168(server, player(DEV)))).get().getList();
        out.accept("suggestions: " + list.stream().map(Suggestion::getText).collect(Collectors.joining(" ")));
    }

    private void printScreen() {
        class_437 screen = client.field_1755;
        out.accept("current screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen == null) return;
        lastScreen.forEach(l -> out.accept("  " + l));
        for (Object child : screen.method_25396()) {
            if (child instanceof class_339 w) {
                out.accept("  button \"" + w.method_25369().getString() + "\" visible=" + w.field_22764 + " active=" + w.field_22763);
            }
        }
    }

    private void click(String part) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            for (Object child : new ArrayList<>(screen.method_25396())) {
                if (child instanceof class_339 w && w.field_22764 && w.method_25369().getString().toLowerCase().contains(part)) {
                    String label = w.method_25369().getString();
                    boolean handled = screen.method_25402(w.method_46426() + w.getWidth() / 2.0, w.method_46427() + w.method_25364() / 2.0, 0);
                    out.accept("clicked \"" + label + "\"" + (handled ? "" : " (nothing happened)"));
                    render();
                    return;
                }
            }
        }
        out.accept("no visible button \"" + part + "\"");
    }

    private void printState(class_3222 p) {
        out.accept("state " + p.getName() + ": world=" + p.method_37908().method_27983() + " health=" + p.method_6032() + "/" + p.getMaxHealth()
                + " velocity=" + p.method_18798() + " speed=" + p.getMovementSpeed() + " sprinting=" + p.method_5624()
                + " fire=" + p.getFireTicks() + " air=" + p.getAir() + " inventory=" + p.method_31548()
                + " recipes=" + p.getUnlockedRecipes().size() + " syncs=" + p.field_7512.getSyncs()
                + " vehicle=" + (p.vehicle == null ? "none" : "boat"));
    }

    private void printNbt() throws Exception {
        server.save();
        Path dir = runDir.resolve("saves").resolve("world");
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.filter(f -> f.toString().endsWith(".dat")).sorted().toList()) {
                out.accept(dir.relativize(f) + ": " + class_2487.readFile(f));
            }
        }
    }

    private void set(String[] a) {
        if (a[1].equals("world")) {
            class_3218 w = (class_3218) player(DEV).method_37908();
            boolean v = Boolean.parseBoolean(a[3]);
            switch (a[2]) {
                case "day" -> w.day = v;
                case "rain" -> w.raining = v;
                case "sky" -> w.skyVisible = v;
                default -> throw new IllegalArgumentException("unknown world property " + a[2]);
            }
            out.accept(w.method_27983() + " " + a[2] + " = " + v);
            return;
        }
        class_3222 p = player(a[1]);
        switch (a[2]) {
            case "water" -> p.touchingWater = Boolean.parseBoolean(a[3]);
            case "health" -> p.method_6033(Float.parseFloat(a[3]));
            case "velocity" -> p.method_18800(Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
            case "sprinting" -> p.method_5728(Boolean.parseBoolean(a[3]));
            case "hand" -> p.method_31548().method_5447(p.method_31548().selectedSlot, stack(a[3], 1));
            case "slot" -> p.method_31548().method_5447(Integer.parseInt(a[3]), stack(a[4], a.length > 5 ? Integer.parseInt(a[5]) : 1));
            case "world" -> p.setWorld(server.getWorld(a[3].replace("minecraft:", "")));
            case "vehicle" -> {
                p.vehicle = a[3].equals("boat") ? new class_1690(p.method_37908()) : null;
                if (p.getName().equals(DEV) && client.field_1724 != null) {
                    client.field_1724.vehicle = p.vehicle == null ? null : new class_1690(client.field_1687);
                }
            }
            default -> throw new IllegalArgumentException("unknown player property " + a[2]);
        }
        out.accept("set " + p.getName() + " " + a[2]);
    }

    /** A stack of a named item; "potion" is a water bottle, "awkward_potion" an awkward potion. */
    private static class_1799 stack(String name, int count) {
        String potion = name.endsWith("potion") ? (name.equals("potion") ? "water" : name.replace("_potion", "")) : null;
        class_1792 item = class_1802.byName(potion != null ? "potion" : name);
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        class_1799 stack = new class_1799(item, count);
        if (potion != null) stack.getNbt().method_10582("Potion", "minecraft:" + potion);
        return stack;
    }

    private static class_2338 below(class_1297 p) {
        class_2338 pos = p.method_24515();
        return new class_2338(pos.x(), pos.y() - 1, pos.z());
    }

    private void place(class_3222 p) {
        class_1799 held = p.method_5998(class_1268.MAIN_HAND);
        class_2338 pos = below(p);
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(p, p.method_37908(), class_1268.MAIN_HAND, new class_3965(pos));
        if (r == class_1269.field_5814) {
            out.accept(p.getName() + " place refused");
        } else if (held.method_7909() instanceof class_1747) {
            p.setStackInHand(class_1268.MAIN_HAND, held.getCount() > 1 ? new class_1799(held.method_7909(), held.getCount() - 1) : class_1799.field_8037);
            out.accept(p.getName() + " placed " + held.method_7909() + " on " + pos);
        } else {
            use(p);
        }
    }

    private void use(class_3222 p) {
        class_1799 held = p.method_5998(class_1268.MAIN_HAND);
        if (UseItemCallback.EVENT.invoker().interact(p, p.method_37908(), class_1268.MAIN_HAND).result() == class_1269.field_5814) {
            out.accept(p.getName() + " use refused");
        } else if (!held.method_7960() && held.method_7909().isUsable()) {
            p.setCurrentHand(class_1268.MAIN_HAND);
            out.accept(p.getName() + " started using " + held.method_7909());
        } else {
            out.accept(p.getName() + " used " + held + ": nothing happens");
        }
    }

    private void craft(class_3222 p, String recipeName) {
        class_1860<?> recipe = server.method_3772().byName(recipeName);
        if (recipe == null) throw new IllegalArgumentException("unknown recipe " + recipeName);
        if (server.method_3767().method_20746(class_1928.field_19407).get() && !p.getUnlockedRecipes().contains(recipe.getId())) {
            out.accept(p.getName() + " craft: no result, recipe " + recipe.getId() + " is locked");
            return;
        }
        class_1734 slot = new class_1734();
        slot.method_7673(recipe.craft());
        if (!slot.method_7674(p)) {
            out.accept(p.getName() + " craft: result can't be taken");
            return;
        }
        // As a shift-click does: the result goes into the inventory first, then the slot's onTake runs.
        class_1799 taken = slot.getStack();
        slot.method_7673(class_1799.field_8037);
        p.method_31548().insertStack(taken);
        int crafted = p.craftedCount;
        slot.method_7667(p, taken);
        out.accept(p.getName() + (p.craftedCount > crafted ? " crafted " : " took, ingredients kept: ") + taken);
    }

    private void respawn(class_3222 old) {
        old.method_6033(0.0F);
        class_3222 fresh = new class_3222(server, server.getWorld("overworld"), old.getName());
        List<class_3222> list = server.method_3760().method_14571();
        list.set(list.indexOf(old), fresh);
        fresh.method_14203(old, false);
        if (ClientPlayNetworking.connectedAs() == old) ClientPlayNetworking.connect(fresh, clientHandler);
        out.accept(old.getName() + " respawned");
    }
}
