// Stand-in for Minecraft 1.20.1 (the item registry), written for running the mod here; not shipped with it.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemRegistry implements Iterable<class_1792> {
    private final Map<String, class_1792> items = new LinkedHashMap<>();

    public class_1792 register(String path, class_1792 item) {
        item.id = new class_2960("minecraft", path);
        items.put(path, item);
        return item;
    }

    /** The item of that id, or null. */
    public class_1792 get(String path) {
        return items.get(path);
    }

    public class_2960 method_10221(class_1792 item) {
        return item.id;
    }

    @Override
    public Iterator<class_1792> iterator() {
        return items.values().iterator();
    }
}
