package net.minecraft;

/** Stand-in for the game's LivingEntity (class_1309): health and the item in use. */
public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public class_1799 activeItem = class_1799.EMPTY;

    public float method_6032() {
        return health;
    }

    public boolean method_6115() {
        return activeItem != class_1799.EMPTY;
    }

    public class_1799 method_6030() {
        return activeItem;
    }
}
