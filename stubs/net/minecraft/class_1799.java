// Stand-in for Minecraft 1.20.1 (class_1799, an item stack), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public class_2561 method_7964() {
        return item.method_7848();
    }
}
