// Stand-in for Minecraft 1.20.1 (class_2561, a text), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_2561 {
    private final String literal;
    private final String key;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** The literal, or the translation of the key. */
    public String getString() {
        return key == null ? literal : class_1074.method_4662(key);
    }
}
