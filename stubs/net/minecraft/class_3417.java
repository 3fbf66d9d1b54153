// Stand-in for Minecraft 1.20.1 (class_3417, the sound events), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_3417 {
    public static final SoundEvent field_15195 = new SoundEvent("field_15195");
}
