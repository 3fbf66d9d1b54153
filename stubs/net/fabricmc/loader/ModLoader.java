// Stand-in for Fabric Loader's start of a mod, written for running the mod here; not shipped with it.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1074;

/** Reads fabric.mod.json from the classpath, loads the mod's English texts, then runs its entrypoints. */
public final class ModLoader {
    private ModLoader() {}

    public static void start() throws IOException, ReflectiveOperationException {
        JsonObject mod = readJson("fabric.mod.json").getAsJsonObject();
        JsonElement lang = readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        if (lang != null) {
            for (Map.Entry<String, JsonElement> e : lang.getAsJsonObject().entrySet()) {
                class_1074.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString());
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    /**
     * Each entrypoint is taken as a bare class name built with its no-argument constructor, while
     * Fabric Loader also accepts member references and objects naming a language adapter.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    private static JsonElement readJson(String resource) throws IOException {
        InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
