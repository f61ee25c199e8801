package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.Launcher;

/**
 * Stand-in for the game's Text (class_2561). A translatable text is resolved at once from the
 * `assets/NAMESPACE/lang/en_us.json` of the game and of each mod; an unknown key shows as itself, as in the game.
 */
public class class_2561 {
    private static Map<String, String> english;
    protected String text;

    class_2561(String text) {
        this.text = text;
    }

    /**
     * The key is looked up once, here, unlike the game, whose translatable text looks it up again
     * each time it is shown.
     */
    public static class_5250 method_43471(String key) {
        return new class_5250(english().getOrDefault(key, key));
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    public class_5250 method_27661() {
        return new class_5250(text);
    }

    public String getString() {
        return text;
    }

    /**
     * Built once, on first use, from the game and mod list; later language or resource changes are
     * never seen.
     */
    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            Launcher.mods().forEach(mod -> namespaces.add(mod.get("id").getAsString()));
            for (String namespace : namespaces) {
                try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                                .forEach(e -> english.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return english;
    }
}
