package net.minecraft;

/** Stand-in for the game's GameRenderer (class_757): a frame updates the camera and asks getFov; nothing is drawn. */
public class class_757 {
    private final class_4184 camera = new class_4184();
    /** The FOV the last frame used. */
    public float fov;

    public class_4184 method_19418() {
        return camera;
    }

    public void method_3192(class_310 client) {
        camera.method_19321(null, client.field_1724, false, false, 1.0F);
        fov = method_3196(camera, 1.0F, true);
    }

    private float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return class_310.method_1551().field_1690.fov;
    }
}
