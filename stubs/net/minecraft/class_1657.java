// Stand-in for Minecraft 1.20.1 (class_1657, the player), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_1657 {
    private final PlayerInventory inventory = new PlayerInventory();
    /** Gliding with elytra. */
    public boolean gliding;

    public PlayerInventory method_31548() {
        return inventory;
    }

    public boolean method_6128() {
        return gliding;
    }

    /** The stack in the main hand: the selected hotbar slot's. */
    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.selectedSlot);
    }
}
