/*
 * Keeps a static, client-side list of per-item collection goals and measures each one against the
 * player's inventory count. The client tick handler calls tick once per tick with the player. For
 * each goal, tick recounts the item, appends the count to that goal's sliding history, and pushes
 * a notification and plays a sound when the goal first reaches its target. The HUD reads the same
 * list through getGoals, countOf and getRatePerMinute. The goals, histories and tick counter are
 * all process-wide statics.
 */
package priretro.priretro.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_1109;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public final class GoalManager {

    @Environment(EnvType.CLIENT)
    public static final class Goal {
        public final class_1792 item;
        /** Цель в штуках (предметах). */
        public int target;
        /**
         * Holds the result of the previous tick's comparison, which lets tick detect the
         * false-to-true edge that fires the notification.
         */
        public boolean completed = false;
        /**
         * Режим отображения объектов данного goal: стаки или блоки.
         * Внутренне всё считается и хранится в штуках.
         */
        public boolean displayBlocks;

        /** Скользящее окно: пары (tickCounter, countAtTick). */
        private final Deque<long[]> history = new ArrayDeque<>();

        private Goal(class_1792 item, int target, boolean displayBlocks) {
            this.item = item;
            this.target = target;
            this.displayBlocks = displayBlocks;
        }
    }

    /**
     * Insertion order is the order the HUD draws panels in.
     */
    private static final List<Goal> goals = new ArrayList<>();
    /**
     * Incremented once per tick call and shared by every goal, so history timestamps line up
     * across goals; it is never reset.
     */
    private static long tickCounter = 0L;
    // Окно истории: 200 тиков (10 секунд).
    private static final int HISTORY_TICKS = 200;

    private GoalManager() {}

    public static List<Goal> getGoals() {
        return goals;
    }

    /**
     * Matches by reference equality and returns the first goal for the item, or null when none
     * exists.
     */
    public static Goal findGoal(class_1792 item) {
        for (Goal g : goals) {
            if (g.item == item) return g;
        }
        return null;
    }

    /**
     * Updates an existing goal instead of adding a second one, so this path keeps one goal per
     * item. The target is clamped to at least 1, so 0 or a negative value becomes 1. Clearing
     * completed and history lets the next tick fire the notice again and restarts the rate.
     */
    public static void setGoal(class_1792 item, int target, boolean displayBlocks) {
        Goal existing = findGoal(item);
        if (existing != null) {
            existing.target = Math.max(1, target);
            existing.displayBlocks = displayBlocks;
            existing.completed = false;
            existing.history.clear();
            return;
        }
        goals.add(new Goal(item, Math.max(1, target), displayBlocks));
    }

    public static void removeGoal(class_1792 item) {
        // Drops every goal for the item; an item without a goal is a no-op.
        goals.removeIf(g -> g.item == item);
    }

    /**
     * Sums method_7947 over non-empty stacks whose method_7909 is the item by reference; stacks of
     * 64, 64 and 12 give 140.
     */
    public static int countOf(class_1657 player, class_1792 item) {
        int total = 0;
        // Считаем только основной инвентарь. Броня и вторая рука
        // не учитываются.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (!stack.method_7960() && stack.method_7909() == item) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    public static void tick(class_1657 player) {
        // Incremented before sampling, so the first sample ever taken has timestamp 1.
        tickCounter++;
        for (Goal g : goals) {
            int current = countOf(player, g.item);
            g.history.addLast(new long[]{tickCounter, current});
            // The boundary test uses >, so samples from tickCounter - 200 through tickCounter
            // survive, which is up to 201 per goal.
            while (!g.history.isEmpty()
                    && (tickCounter - g.history.peekFirst()[0]) > HISTORY_TICKS) {
                g.history.removeFirst();
            }
            // Recomputed every tick. Falling below target clears completed, and reaching it again
            // fires another notification. Staying complete fires nothing.
            boolean nowComplete = current >= g.target;
            if (nowComplete && !g.completed) {
                NotificationManager.push(
                        new class_1799(g.item),
                        class_1074.method_4662("priretro.notification.goal_complete")
                );
                playCompletionSound();
            }
            g.completed = nowComplete;
        }
    }

    /** Скорость сбора в штуках/мин (за последние HISTORY_TICKS тиков). */
    public static double getRatePerMinute(Goal g) {
        // Fewer than two samples give no span to measure.
        if (g.history.size() < 2) return 0.0;
        long[] oldest = g.history.peekFirst();
        long[] newest = g.history.peekLast();
        long tickDelta = newest[0] - oldest[0];
        long countDelta = newest[1] - oldest[1];
        // A zero span or a net loss both report 0, so the HUD shows no ETA while the count is flat
        // or falling.
        if (tickDelta <= 0 || countDelta <= 0) return 0.0;
        double perTick = (double) countDelta / tickDelta;
        // Converts per tick to per minute at 20 ticks per second. Oldest (100, 50) and newest
        // (300, 90) give 40 / 200 = 0.2 per tick, which is 240 per minute.
        return perTick * 20.0 * 60.0;
    }

    /**
     * Plays class_3417.field_15195 through the client singleton, with 1.0f passed to method_4758.
     */
    private static void playCompletionSound() {
        class_310.method_1551().method_1483()
                .method_4873(class_1109.method_4758(class_3417.field_15195, 1.0f));
    }
}
