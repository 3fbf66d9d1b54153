package priretro.priretro.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Детектор авто-сбора: следит за изменением общего счёта по типу предмета.
 * Если total вырос с прошлого тика — активируем индикатор для этого
 * предмета и держим его FADE_TICKS после последнего прироста.
 *
 * Total считается напрямую через GoalManager.countOf.
 */
@Environment(EnvType.CLIENT)
public final class PickupTracker {

    private static final int FADE_TICKS = 60;

    private static Map<class_1792, Integer> lastSnapshot = new HashMap<>();
    private static boolean initialized = false;
    private static long tickCounter = 0L;
    private static long lastGainTick = -1000L;
    private static class_1792 activeItem = null;

    private PickupTracker() {}

    public static void tick(class_1657 player) {
        tickCounter++;
        Map<class_1792, Integer> current = new HashMap<>();
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7960()) continue;
            current.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
        }

        if (!initialized) {
            initialized = true;
            lastSnapshot = current;
            return;
        }

        // Ищем тип предмета, у которого счёт вырос; берём первый найденный прирост.
        for (Map.Entry<class_1792, Integer> entry : current.entrySet()) {
            int before = lastSnapshot.getOrDefault(entry.getKey(), 0);
            if (entry.getValue() > before) {
                activeItem = entry.getKey();
                lastGainTick = tickCounter;
                break;
            }
        }
        lastSnapshot = current;
    }

    public static boolean isActive() {
        return activeItem != null && (tickCounter - lastGainTick) <= FADE_TICKS;
    }

    public static class_1792 getActiveItem() {
        return activeItem;
    }

    public static int getActiveTotal(class_1657 player) {
        return activeItem == null ? 0 : GoalManager.countOf(player, activeItem);
    }
}
