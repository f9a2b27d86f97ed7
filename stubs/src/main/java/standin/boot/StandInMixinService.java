// Part of the stand-in host that does what Fabric Loader does (not served here): the Mixin service.
package standin.boot;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class StandInMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IMixinAuditTrail {
    static IConsumer<Phase> phases;
    static IMixinTransformerFactory factory;
    static ClassLoader game;
    static final List<String> applied = new ArrayList<>();

    private static ClassLoader app() { return StandInMixinService.class.getClassLoader(); }

    @Override public String getName() { return "StandIn"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return this; }
    @Override public Collection<String> getPlatformAgents() {
        return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
    }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return app().getResourceAsStream(name); }

    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_17; }

    @Override public void wire(Phase phase, IConsumer<Phase> consumer) { phases = consumer; }

    @Override public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory f) factory = f;
        super.offer(internal);
    }

    @Override protected ILogger createLogger(String name) {  // warnings and errors only, on stderr
        return new LoggerAdapterConsole(name) {
            @Override public void log(Level level, String message, Object... params) {
                if (level.compareTo(Level.WARN) <= 0) super.log(level, message, params);
            }
            @Override public void log(Level level, String message, Throwable t) {
                if (level.compareTo(Level.WARN) <= 0) super.log(level, message, t);
            }
        };
    }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, game != null ? game : app());
    }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, app());
    }

    @Override public ClassNode getClassNode(String n) throws ClassNotFoundException { return getClassNode(n, true); }
    @Override public ClassNode getClassNode(String n, boolean t) throws ClassNotFoundException {
        return getClassNode(n, t, 0);
    }
    /**
     * The transform flag is ignored and the raw bytes always come from the application loader;
     * Fabric's Mixin service passes that flag on when it fetches class bytes.
     */
    @Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(GameLoader.bytes(app(), name)).accept(node, flags);
        return node;
    }

    @Override public void onApply(String className, String mixinName) {  // "<config>:<Mixin> from mod <id>"
        String n = mixinName.split(" ")[0];
        n = n.substring(Math.max(n.lastIndexOf(':'), n.lastIndexOf('.')) + 1);
        applied.add("mixin applied: " + n + " -> " + className);
    }
    @Override public void onPostProcess(String className) {}
    @Override public void onGenerate(String className, String generatorName) {}
}
