// Stand-in for Minecraft 1.20.1 (class_1074, translation), written for running the mod here; not shipped with it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1074 {
    /** Key to text, as String.format takes it; the host loads them. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** The translation formatted with the args; the key itself when there is none. */
    public static String method_4662(String key, Object... args) {
        String text = TRANSLATIONS.get(key);
        return text == null ? key : String.format(text, args);
    }
}
