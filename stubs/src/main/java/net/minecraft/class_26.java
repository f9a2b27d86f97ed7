// Stand-in for Minecraft 1.20.1's PersistentStateManager (intermediary class_26; not served by any registry
// here): saved data cached per world, read from and written to <world>/<dimension>/data/<id>.dat.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) { this.directory = directory; }

    public Path file(String id) { return directory.resolve(id + ".dat"); }

    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        @SuppressWarnings("unchecked")
        T state = (T) loaded.get(id);
        if (state != null) return state;
        Path f = file(id);
        try {
            state = Files.exists(f) ? readFunction.apply(class_2487.readFile(f).method_10562("data")) : supplier.get();
        } catch (IOException e) {
            // A read failure throws; Minecraft logs it and uses the supplier's new state instead.
            throw new UncheckedIOException(e);
        }
        loaded.put(id, state);
        return state;
    }

    /** Writes every dirty state to its file. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (!state.isDirty()) return;
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487()));
            root.method_10569("DataVersion", 3465);
            try {
                root.writeFile(file(id));
            } catch (IOException e) {
                // Throws and skips the remaining states; Minecraft logs the write failure and goes
                // on.
                throw new UncheckedIOException(e);
            }
            state.setDirty(false);
        });
    }
}
