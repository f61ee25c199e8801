package net.minecraft;

/** Stand-in for the game's GameOptions (class_315), at the game's defaults. */
public class class_315 {
    public boolean field_1914;
    public int fov = 70;
    private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);
    public class_5498 perspective = class_5498.FIRST_PERSON;

    public class_7172<Double> method_42495() {
        return mouseSensitivity;
    }

    public class_5498 method_31044() {
        return perspective;
    }
}
