// Stand-in for Minecraft 1.20.1 (the game options), written for running the mod here; not shipped with it.
package net.minecraft;

public class Options {
    /** The HUD is hidden (F1). */
    public boolean field_1842;
}
