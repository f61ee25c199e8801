/*
 * Starts the mods in the loader's order, every main entrypoint before every client one, then
 * builds the game object and fires CLIENT_STARTED; after that, run() replaces the keyboard, mouse
 * and physics with typed commands and returns a status line.
 */
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

/**
 * Stand-in for Fabric Loader's launcher and the game's input: it calls the mods' entrypoints, starts
 * the game stand-in, and then plays typed commands in place of the keyboard, the mouse and the
 * world's physics, printing a status line after each one.
 */
public class Launcher {
    private static class_310 client;
    private static List<ModMenuApi> modMenus;
    private static List<JsonObject> mods;

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    System.out.println(run(line));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    /** Every fabric.mod.json on the class path, read once: the agent, the entrypoints and the texts all ask. */
    public static synchronized List<JsonObject> mods() {
        if (mods != null) {
            return mods;
        }
        mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static <T> List<T> entrypoints(String kind, Class<T> type) throws ReflectiveOperationException {
        List<T> found = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // Each entry is read as a plain class name and built with its no-argument
                    // constructor; Fabric Loader also accepts object entries that name a language
                    // adapter, which getAsString cannot read here.
                    found.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        }
        return found;
    }

    /** The loader's start: every `main` entrypoint, then every `client` one, then the game. */
    public static class_310 start() throws ReflectiveOperationException {
        for (ModInitializer mod : entrypoints("main", ModInitializer.class)) {
            mod.onInitialize();
        }
        for (ClientModInitializer mod : entrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        modMenus = entrypoints("modmenu", ModMenuApi.class);
        client = new class_310();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        return client;
    }

    /** Plays one command and returns the status line. */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        class_746 player = client.field_1724;
        switch (words[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    client.tickAndRender();
                }
            }
            case "move" -> player.velocity = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "look" -> {
                player.yaw = Float.parseFloat(words[1]);
                player.pitch = Float.parseFloat(words[2]);
            }
            case "sprint" -> player.sprinting = words[1].equals("on");
            case "sneak" -> player.sneaking = words[1].equals("on");
            case "ground" -> player.onGround = words[1].equals("on");
            case "health" -> player.health = Float.parseFloat(words[1]);
            case "sensitivity" -> client.field_1690.method_42495().method_41748(Double.parseDouble(words[1]));
            case "use" -> player.activeItem = words[1].equals("spyglass") ? new class_1799(class_1802.field_27070) : class_1799.EMPTY;
            case "bind" -> class_304.REGISTERED.stream().filter(b -> b.translationKey.equals(words[1])).forEach(b -> b.code = key(words[2]));
            case "press", "release" -> class_304.setKey(key(words[1]), words[0].equals("press"));
            case "scroll" -> {
                // The wheel reaches whatever callback the window has now.
                long handle = client.method_22683().method_4490();
                GLFWScrollCallback callback = GLFW.glfwSetScrollCallback(handle, null);
                GLFW.glfwSetScrollCallback(handle, callback);
                if (callback != null) {
                    callback.invoke(handle, 0, Double.parseDouble(words[1]));
                }
            }
            case "chat" -> client.method_1507(new class_408());
            case "esc" -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25419();
                }
            }
            case "click" -> widget(rest).method_25348(0, 0);
            case "slide" -> ((class_357) widget(rest.substring(0, rest.lastIndexOf(' ')))).slideTo(Double.parseDouble(words[words.length - 1]));
            case "modmenu" -> client.method_1507(modMenus.get(0).getModConfigScreenFactory().create(client.field_1755));
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        return status();
    }

    /** A key by its letter or digit, whose GLFW key code is its upper-case character. */
    private static int key(String name) {
        if (name.length() != 1) {
            throw new IllegalArgumentException("a key is one letter or digit: " + name);
        }
        return Character.toUpperCase(name.charAt(0));
    }

    private static class_339 widget(String label) {
        class_437 screen = client.field_1755;
        return (screen == null ? List.<class_339>of() : screen.children).stream()
                .filter(w -> w.method_25369().getString().startsWith(label)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no widget " + label));
    }

    public static String status() {
        class_746 player = client.field_1724;
        class_243 camera = client.field_1773.method_19418().method_19326();
        class_437 screen = client.field_1755;
        return String.format(Locale.ROOT, "fov=%.2f camera=%.3f,%.3f,%.3f offset=%.3f rotation=%.2f,%.2f sensitivity=%.3f smooth=%s slot=%d message=%s screen=%s widgets=%s",
                client.field_1773.fov, camera.field_1352, camera.field_1351, camera.field_1350,
                camera.field_1351 - player.pos.field_1351 - class_746.EYE_HEIGHT,
                client.field_1773.method_19418().method_19330(), client.field_1773.method_19418().method_19329(),
                client.field_1690.method_42495().method_41753(), client.field_1690.field_1914, client.slot,
                player.actionBar == null ? "-" : player.actionBar.getString(),
                screen == null ? "-" : screen.title.getString(),
                screen == null ? "[]" : screen.children.stream().map(w -> w.method_25369().getString()).toList());
    }
}
