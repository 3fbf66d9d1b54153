// Stand-in for Minecraft 1.20.1 (class_7923, the registries), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_7923 {
    /** The item registry: air and firework rocket from the start; the host registers more. */
    public static final ItemRegistry field_41178 = new ItemRegistry();

    static {
        field_41178.register("air", new class_1792());
        field_41178.register("firework_rocket", new class_1792());
    }
}
