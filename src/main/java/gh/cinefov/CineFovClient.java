/*
 * Client setup that loads the settings, registers three key bindings, and hooks a tick handler and
 * the window's scroll callback. Each tick first advances zoom in FovController, then handles
 * queued presses of the two toggle keys. Once the client has started, scrolling goes to
 * FovController's scroll zoom while zoom is active, and to the previously installed callback
 * otherwise.
 */
package gh.cinefov;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

@Environment(EnvType.CLIENT)
public class CineFovClient implements ClientModInitializer {

    /**
     * Scroll callback that was installed before this mod's, kept so that scrolling outside zoom
     * keeps its usual effect.
     */
    private static GLFWScrollCallback originalScrollCallback;
    public static class_304 zoomKey;
    public static class_304 smoothCameraToggleKey;
    public static class_304 cineFovToggleKey;

    private boolean lastSmoothKeyState = false;

    @Override
    public void onInitializeClient() {
        // The config must be loaded before its values are copied into FovController, whose boolean
        // switches stay false until then.
        ConfigLoader.load();
        FovController.applyConfigValues();

        zoomKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cinefov.zoom",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.cinefov"
        ));

        // No default key, so the player has to bind it in the controls.
        smoothCameraToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cinefov.toggle_smooth_camera",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN,
                "category.cinefov"
        ));

        cineFovToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cinefov.toggle_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN,
                "category.cinefov"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            FovController.tickZoomLogic();

            // Each turn of the loop handles one queued press, so several presses within one tick
            // each flip the option once.
            while (smoothCameraToggleKey.method_1436()) {
                boolean newValue = !client.field_1690.field_1914;
                client.field_1690.field_1914 = newValue;
                // The status message needs a player, but the option is flipped even when there is
                // none.
                if (client.field_1724 != null) {
                    String key = newValue ? "cinefov.message.smooth_camera.enabled" : "cinefov.message.smooth_camera.disabled";
                    client.field_1724.method_7353(class_2561.method_43471(key), true);
                }
            }

            while (cineFovToggleKey.method_1436()) {
                // The current screen becomes the parent that the settings screen returns to.
                client.method_1507(new CineFovConfigScreen(client.field_1755));
            }
        });

        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            long handle = client.method_22683().method_4490();
            // Setting a null callback returns the one installed before, which is how it is
            // captured before being replaced below.
            originalScrollCallback = GLFW.glfwSetScrollCallback(handle, null);

            // While zooming, the scroll wheel adjusts the zoom instead of its usual action
            GLFW.glfwSetScrollCallback(handle, (window, xoffset, yoffset) -> {
                if (FovController.isZoomActive()) {
                    FovController.adjustScrollZoom((float) yoffset);
                } else if (originalScrollCallback != null) {
                    originalScrollCallback.invoke(window, xoffset, yoffset);
                }
            });
        });
    }
}
