// Stand-in for Minecraft 1.20.1 (the player's inventory), written for running the mod here; not shipped with it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
    /** The 36 main slots; the first 9 are the hotbar. */
    public final List<class_1799> field_7547 = new ArrayList<>();
    public int selectedSlot;

    public PlayerInventory() {
        for (int i = 0; i < 36; i++) {
            field_7547.add(new class_1799(class_1802.field_8162, 0));
        }
    }

    /** Puts count of the item into the first empty slots, 64 a stack; what does not fit is lost. */
    public void give(class_1792 item, int count) {
        for (int i = 0; i < field_7547.size() && count > 0; i++) {
            if (field_7547.get(i).method_7960()) {
                int stack = Math.min(64, count);
                field_7547.set(i, new class_1799(item, stack));
                count -= stack;
            }
        }
    }
}
