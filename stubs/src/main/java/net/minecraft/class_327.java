package net.minecraft;

/** Stand-in for the game's TextRenderer (class_327); nothing is drawn. */
public class class_327 {
}
