package net.minecraft;

/** Stand-in for the game's MutableText (class_5250). */
public class class_5250 extends class_2561 {
    class_5250(String text) {
        super(text);
    }

    public class_5250 method_27693(String text) {
        this.text += text;
        return this;
    }
}
