package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's part in Mixin, as a Java agent: it starts the real Mixin library on
 * the client side with the mixin configs that each fabric.mod.json names, and passes the game's and
 * the mods' classes through Mixin's transformer as they load.
 */
public class MixinAgent implements ClassFileTransformer {
    private static final Pattern LIBRARIES = Pattern.compile(
            "(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google|org/lwjgl|org/slf4j|org/junit|org/apache|org/opentest4j|net/fabricmc)/");

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (var mod : Launcher.mods()) {
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        // Nothing is applied before the DEFAULT phase; the method is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || LIBRARIES.matcher(name).lookingAt()) {
            return null;
        }
        try {
            String dotted = name.replace('/', '.');
            return StandInMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
        } catch (Throwable t) {
            // The JVM drops whatever a transformer throws, so it is shown here.
            t.printStackTrace();
            return null;
        }
    }
}
