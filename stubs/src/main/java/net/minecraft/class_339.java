package net.minecraft;

/** Stand-in for the game's ClickableWidget (class_339): its shown text, focus and alpha. */
public abstract class class_339 {
    private class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public void method_25365(boolean focused) {
    }

    public void method_25350(float alpha) {
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /** A click on the widget; only a button reacts. */
    public void method_25348(double mouseX, double mouseY) {
    }
}
