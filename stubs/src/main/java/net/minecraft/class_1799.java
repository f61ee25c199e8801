package net.minecraft;

/** Stand-in for the game's ItemStack (class_1799). */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;

    /**
     * Keeps no count, unlike the game's stack.
     */
    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }
}
