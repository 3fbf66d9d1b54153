// Stand-in for Minecraft 1.20.1 (class_1792, an item), written for running the mod here; not shipped with it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1792 {
    class_2960 id;

    /** The display name, made from the id: "firework_rocket" gives "Firework Rocket". */
    public class_2561 method_7848() {
        List<String> words = new ArrayList<>();
        for (String word : id.method_12832().split("_")) {
            words.add(word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return class_2561.method_43470(String.join(" ", words));
    }
}
