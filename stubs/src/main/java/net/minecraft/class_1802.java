package net.minecraft;

/** Stand-in for the game's item registry Items (class_1802): only the spyglass. */
public final class class_1802 {
    public static final class_1792 field_27070 = new class_1792();
}
