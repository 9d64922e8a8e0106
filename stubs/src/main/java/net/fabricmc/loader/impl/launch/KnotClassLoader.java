// Stand-in for Fabric Loader type net.fabricmc.loader.impl.launch.KnotClassLoader: child-first game loader that applies mixins.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class KnotClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "bravonix.");
    private final IMixinTransformer transformer;

    KnotClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("knot", parent);
        this.transformer = transformer;
    }

    static byte[] readClass(ClassLoader parent, String name) throws IOException {
        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) type = defineGameClass(name);
            if (resolve) resolveClass(type);
            return type;
        }
    }

    private Class<?> defineGameClass(String name) throws ClassNotFoundException {
        byte[] original;
        try {
            original = readClass(getParent(), name);
        } catch (IOException error) {
            throw new ClassNotFoundException(name, error);
        }
        byte[] bytes = original != null ? transformer.transformClassBytes(name, name, original)
                : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
        if (bytes == null) throw new ClassNotFoundException(name);
        if (bytes != original) {
            Set<String> mixins = mergedMixins(bytes);
            if (!mixins.isEmpty()) FabricLoaderImpl.INSTANCE.recordMixins(name, List.copyOf(mixins));
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    private static Set<String> mergedMixins(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        Set<String> mixins = new TreeSet<>();
        for (MethodNode method : node.methods) if (method.visibleAnnotations != null) for (AnnotationNode note : method.visibleAnnotations)
            if (note.desc.equals("Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;"))
                for (int i = 0; i + 1 < note.values.size(); i += 2) if ("mixin".equals(note.values.get(i))) mixins.add((String) note.values.get(i + 1));
        return mixins;
    }
}
