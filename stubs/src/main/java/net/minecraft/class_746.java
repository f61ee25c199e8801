package net.minecraft;

/** Stand-in for the game's ClientPlayerEntity (class_746). */
public class class_746 extends class_1657 {
}
