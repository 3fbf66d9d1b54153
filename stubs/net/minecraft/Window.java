// Stand-in for Minecraft 1.20.1 (the game window), written for running the mod here; not shipped with it.
package net.minecraft;

/** 854x480 pixels at GUI scale 2. */
public class Window {
    public static final int SCALE = 2;

    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
