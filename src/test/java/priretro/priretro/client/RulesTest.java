/*
 * Checks rules without loading the mod: number formatting at its boundaries, the goal pickup rate
 * window, and how setGoal clamps and resets.
 */
package priretro.priretro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1657;
import net.minecraft.class_1792;

class RulesTest {

    @Test
    void numberFormatBoundaries() {
        assertEquals("1", NumberFormat.stacks(64));
        assertEquals("1.5", NumberFormat.stacks(96));
        assertEquals("999", NumberFormat.compact(999));
        assertEquals("1k", NumberFormat.compact(1000));
        assertEquals("2.5k", NumberFormat.compact(2500));
        // Estimates never read below one second, and the unit steps up at 60 seconds and again at
        // 3600.
        assertEquals("~1с", NumberFormat.eta(0));
        assertEquals("~59с", NumberFormat.eta(59));
        assertEquals("~1м", NumberFormat.eta(60));
        assertEquals("~59м", NumberFormat.eta(3599));
        assertEquals("~1ч", NumberFormat.eta(3600));
    }

    @Test
    void rateCountsOnlyRisesWithinTheLastTenSeconds() {
        class_1657 player = new class_1657();
        class_1792 item = new class_1792();
        GoalManager.setGoal(item, 10_000, true);
        GoalManager.Goal goal = GoalManager.findGoal(item);
        // The first tick sees no rise yet, so the rate starts at 0.
        GoalManager.tick(player);
        assertEquals(0.0, GoalManager.getRatePerMinute(goal));
        for (int i = 0; i < 30; i++) {
            player.method_31548().give(item, 1);
            GoalManager.tick(player);
        }
        // 30 one-item rises in 30 ticks is one per tick, which is 1200 per minute at 20 ticks a
        // second.
        assertEquals(1200.0, GoalManager.getRatePerMinute(goal), 1e-9);
        // 200 idle ticks, ten seconds, push every rise out of the window.
        for (int i = 0; i < 200; i++) GoalManager.tick(player);
        assertEquals(0.0, GoalManager.getRatePerMinute(goal));
    }

    @Test
    void setGoalKeepsTargetAtLeastOneAndResetsAnExistingGoal() {
        class_1792 item = new class_1792();
        GoalManager.getGoals().clear();
        // A target of 0 is raised to 1.
        GoalManager.setGoal(item, 0, false);
        assertEquals(1, GoalManager.findGoal(item).target);
        GoalManager.findGoal(item).completed = true;
        // Setting the same item again replaces the goal in place: there is still one goal, with
        // the new target and completed cleared.
        GoalManager.setGoal(item, 128, true);
        assertEquals(1, GoalManager.getGoals().size());
        assertEquals(128, GoalManager.findGoal(item).target);
        assertFalse(GoalManager.findGoal(item).completed);
    }
}
