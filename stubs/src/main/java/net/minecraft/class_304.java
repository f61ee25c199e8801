package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's KeyBinding (class_304): its bound key, whether it is held, and a count of presses. */
public class class_304 {
    /** What KeyBindingHelper registered; the stand-in keyboard and Controls screen reach these. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    public final String translationKey;
    public int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** The keyboard: every binding bound to the key sees it go down or up. */
    public static void setKey(int code, boolean down) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                if (down) {
                    binding.timesPressed++;
                }
                binding.pressed = down;
            }
        }
    }
}
