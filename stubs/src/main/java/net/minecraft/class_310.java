package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for the game (MinecraftClient, class_310): a player, its options, the current screen, a
 * window and a loop of ticks, each followed by a frame.
 */
public class class_310 {
    private static class_310 instance;
    public final class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    private final class_1041 window;
    /** The hotbar slot, 0..8. */
    public int slot;

    public class_310() {
        instance = this;
        window = new class_1041(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 854, 480);
        }
    }

    /** A client tick: the player moves, then END_CLIENT_TICK fires. */
    public void method_1574() {
        class_243 p = field_1724.pos;
        class_243 v = field_1724.velocity;
        field_1724.pos = new class_243(p.field_1352 + v.field_1352, p.field_1351 + v.field_1351, p.field_1350 + v.field_1350);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A tick followed by a frame. */
    public void tickAndRender() {
        method_1574();
        field_1773.method_3192(this);
    }
}
