// Stand-in for Fabric Loader's Knot launch: reads each fabric.mod.json, boots the real Mixin with its
// configs, loads the game and the mods through Mixin's transformer, calls the "main" entrypoints,
// then runs the game's main class.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Knot extends ClassLoader {
    public static final Knot LOADER = new Knot();

    private final List<String> packages = new ArrayList<>(List.of("net.minecraft."));
    private IMixinTransformer transformer;

    private Knot() {
        super(Knot.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        boot();
        LOADER.loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static void boot() throws Exception {
        List<String> entrypoints = new ArrayList<>();
        MixinBootstrap.init();
        for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
            JsonObject mod = new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject();
            // Here every fabric.mod.json must have both a mixins array and entrypoints.main;
            // Fabric treats each as optional.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                String name = entrypoint.getAsString();
                entrypoints.add(name);
                LOADER.packages.add(name.substring(0, name.lastIndexOf('.') + 1));
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        LOADER.transformer = ((MixinServiceKnot) MixinService.getService()).createTransformer();
        for (String name : entrypoints) {
            ((ModInitializer) LOADER.loadClass(name).getConstructor().newInstance()).onInitialize();
        }
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> type = findLoadedClass(name);
        // Only classes under net.minecraft. or a main entrypoint's package are defined here and
        // run through Mixin, and all others come untransformed from the parent loader. Fabric's
        // Knot loads and transforms the game's and every mod's classes itself.
        if (type == null && packages.stream().anyMatch(name::startsWith)) {
            byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
            type = defineClass(name, bytes, 0, bytes.length);
        }
        return type != null ? type : super.loadClass(name, resolve);
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
