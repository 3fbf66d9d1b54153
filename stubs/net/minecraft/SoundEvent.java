// Stand-in for Minecraft 1.20.1 (a sound event), written for running the mod here; not shipped with it.
package net.minecraft;

public record SoundEvent(String name) {}
