// Part of the stand-in host that does what Fabric Loader does (not served here): the game's class loader,
// child-first for the game's packages, passing each of their classes through Mixin's transformer.
package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameLoader extends ClassLoader {
    private static final String[] GAME =
            {"net.minecraft.", "com.mojang.", "net.fabricmc.", "net.norravel.", "standin.game."};
    private final IMixinTransformer transformer;

    GameLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("game", parent);
        this.transformer = transformer;
    }

    static byte[] bytes(ClassLoader from, String name) throws ClassNotFoundException {
        try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean game = false;
        for (String p : GAME) game |= name.startsWith(p);
        if (!game) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] b = transformer.transformClassBytes(name, name, bytes(getParent(), name));
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
