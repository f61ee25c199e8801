package gh.cinefov;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps every ConfigData field as JSON in cinefov.json in the loader's config folder. None of the
 * callers catches anything, so a failure is logged and the values in memory stay.
 */
@Environment(EnvType.CLIENT)
public class ConfigLoader {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static ConfigData config = new ConfigData();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(CineFOV.MOD_ID + ".json");
    }

    /**
     * Reads the file when it is there; otherwise keeps the defaults and writes them, so the player
     * finds a file to edit.
     */
    public static void load() {
        Path file = file();
        config = new ConfigData();
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            // An empty file reads as null and keeps the defaults.
            if (loaded != null) {
                config = loaded;
            }
        } catch (IOException | JsonParseException e) {
            CineFOV.LOGGER.error("Could not read {}, keeping the defaults", file, e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            CineFOV.LOGGER.error("Could not write {}", file, e);
        }
    }
}
