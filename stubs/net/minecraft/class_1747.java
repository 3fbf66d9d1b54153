// Stand-in for Minecraft 1.20.1 (class_1747, a block item), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_1747 extends class_1792 {
}
