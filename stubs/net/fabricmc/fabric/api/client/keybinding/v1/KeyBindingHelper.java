// Stand-in for Fabric API, written for running the mod here; not shipped with it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** The registered bindings: the client hands them the presses of their keys. */
    public static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }
}
