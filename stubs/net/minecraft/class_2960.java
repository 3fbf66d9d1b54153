// Stand-in for Minecraft 1.20.1 (class_2960, an identifier), written for running the mod here; not shipped with it.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
