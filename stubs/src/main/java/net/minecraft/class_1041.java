package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's Window (class_1041): a real GLFW window on GLFW's null platform, so that
 * no display is needed. The game's own scroll callback moves the hotbar slot.
 */
public class class_1041 {
    private final long handle;

    public class_1041(class_310 client) {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0L, 0L);
        GLFW.glfwSetScrollCallback(handle, (window, dx, dy) -> client.slot = Math.floorMod(client.slot - (int) Math.signum(dy), 9));
    }

    public long method_4490() {
        return handle;
    }
}
