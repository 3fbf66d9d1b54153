// Stand-in for Minecraft 1.20.1 (class_304, a key binding), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private int pressesNotTaken;

    public class_304(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public void press() {
        pressesNotTaken++;
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (pressesNotTaken == 0) return false;
        pressesNotTaken--;
        return true;
    }
}
