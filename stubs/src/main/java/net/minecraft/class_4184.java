package net.minecraft;

/** Stand-in for the game's Camera (class_4184): each frame it takes the focused entity's eye position and rotation. */
public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private class_1297 focusedEntity;

    /**
     * Ignores third person, inverse view and tickDelta, so it never pulls back or interpolates,
     * unlike the game's camera.
     */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        method_19327(focusedEntity.pos.field_1352, focusedEntity.pos.field_1351 + class_1297.EYE_HEIGHT, focusedEntity.pos.field_1350);
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    protected void method_19327(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public class_243 method_19326() {
        return pos;
    }

    public class_1297 method_19331() {
        return focusedEntity;
    }

    public float method_19330() {
        return yaw;
    }

    public float method_19329() {
        return pitch;
    }
}
