package net.minecraft;

/** Stand-in for the game's ChatScreen (class_408). */
public class class_408 extends class_437 {
    public class_408() {
        super(class_2561.method_43470("Chat"));
    }
}
