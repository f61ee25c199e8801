package gh.cinefov;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once, as the loader and the game do, and plays the launcher's commands. Each test
 * begins from a settled player with the default settings.
 */
abstract class GameTest {
    static final Path SETTINGS = Path.of("config", "cinefov.json");
    static class_310 client;
    /** Each registered binding and its key right after the start, before any test binds one. */
    static List<String> keysAtStart;

    @BeforeAll
    static void start() throws Exception {
        if (client == null) {
            Files.deleteIfExists(SETTINGS);
            client = Launcher.start();
            keysAtStart = class_304.REGISTERED.stream().map(b -> b.translationKey + "=" + b.code).toList();
        }
    }

    @BeforeEach
    void settle() {
        client.method_1507(null);
        ConfigLoader.config = new ConfigData();
        FovController.applyConfigValues();
        client.field_1690.field_1914 = false;
        play("release C", "move 0 0 0", "look 0 0", "sprint off", "sneak off", "ground on", "health 20", "use nothing", "sensitivity 0.5", "tick 400");
    }

    static String play(String... commands) {
        String status = null;
        for (String command : commands) {
            status = Launcher.run(command);
        }
        return status;
    }

    static float fov() {
        return client.field_1773.fov;
    }

    static double offset() {
        return client.field_1773.method_19418().method_19326().field_1351 - client.field_1724.pos.field_1351 - 1.62;
    }
}
