package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Screen (class_437): keeps its widgets in order; nothing is drawn. */
public abstract class class_437 {
    public final class_2561 title;
    public final List<class_339> children = new ArrayList<>();
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** What the game does when it shows the screen. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        // A new renderer on each call, where the game hands over the client's own.
        this.field_22793 = new class_327();
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    /**
     * Only the one list is filled, unlike the game.
     */
    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }
}
