package net.minecraft;

/** Stand-in for the game's Entity (class_1297). Its state is set by the stand-in launcher's commands, as no physics is rebuilt. */
public class class_1297 {
    public static final double EYE_HEIGHT = 1.62;
    public class_243 pos = new class_243(0, 64, 0);
    public class_243 velocity = new class_243(0, 0, 0);
    public float yaw;
    public float pitch;
    public boolean sprinting;
    public boolean sneaking;
    public boolean onGround = true;

    public class_243 method_18798() {
        return velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_24828() {
        return onGround;
    }
}
