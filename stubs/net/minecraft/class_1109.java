// Stand-in for Minecraft 1.20.1 (class_1109, a sound instance), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_1109 {
    public final SoundEvent event;
    public final float pitch;

    private class_1109(SoundEvent event, float pitch) {
        this.event = event;
        this.pitch = pitch;
    }

    public static class_1109 method_4758(SoundEvent event, float pitch) {
        return new class_1109(event, pitch);
    }
}
