// Stand-in for Minecraft 1.20.1 (the sound manager), written for running the mod here; not shipped with it.
package net.minecraft;

/** Prints one line for each sound that it plays. */
public class SoundManager {
    /**
     * Prints a line, where Minecraft plays the sound.
     */
    public void method_4873(class_1109 sound) {
        System.out.println("sound: " + sound.event.name() + " (pitch " + sound.pitch + ")");
    }
}
