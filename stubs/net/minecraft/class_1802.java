// Stand-in for Minecraft 1.20.1 (class_1802, the items), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = class_7923.field_41178.get("air");
    public static final class_1792 field_8639 = class_7923.field_41178.get("firework_rocket");
}
