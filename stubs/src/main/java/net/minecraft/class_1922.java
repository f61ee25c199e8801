package net.minecraft;

/** Stand-in for the game's BlockView (class_1922); the stand-in camera never reads the world. */
public interface class_1922 {
}
