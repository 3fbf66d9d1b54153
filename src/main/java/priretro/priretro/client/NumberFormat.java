package priretro.priretro.client;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Единая точка форматирования чисел для HUD и целей.
 */
@Environment(EnvType.CLIENT)
public final class NumberFormat {

    private NumberFormat() {}

    /** Стаки в формате "N.M" — целые стаки без десятичной части, иначе 1 знак. */
    public static String stacks(int count) {
        double value = count / 64.0;
        if (value == Math.floor(value)) {
            return String.valueOf((int) value);
        }
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /** Если useBlocks — count блоков. Иначе — стаки. */
    public static String amount(int count, boolean useBlocks) {
        return useBlocks ? String.valueOf(count) : stacks(count);
    }

    /**
     * Компактный формат для HUD-индикатора с подсчётом
     * (например "2.5k" для 2500). Не зависит от
     * displayBlocks — это счётчик-индикатор, а не goal-target.
     */
    public static String compact(int count) {
        if (count < 1000) return String.valueOf(count);
        double k = count / 1000.0;
        if (k == Math.floor(k)) {
            return ((int) k) + "k";
        }
        return String.format(Locale.ROOT, "%.1fk", k);
    }

    public static String eta(int totalSeconds) {
        if (totalSeconds < 60) {
            return "~" + Math.max(1, totalSeconds) + "с";
        }
        int minutes = totalSeconds / 60;
        if (minutes < 60) {
            return "~" + minutes + "м";
        }
        int hours = minutes / 60;
        return "~" + hours + "ч";
    }
}
