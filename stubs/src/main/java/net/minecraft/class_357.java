package net.minecraft;

/** Stand-in for the game's SliderWidget (class_357): holds its value in 0..1. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** Dragging to a new value: applied when it changes, and the label updated. */
    public void slideTo(double value) {
        double old = field_22753;
        field_22753 = class_3532.method_15350(value, 0.0, 1.0);
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }
}
