/*
 * Renders HUD frames for a fresh player and checks which strings each frame draws after items are
 * given and client ticks run. It covers goal panels, completion notices, notification order and
 * expiry, the gliding rocket count, and the pickup and held-block counters.
 */
package priretro.priretro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

class HudTest extends PlayerSession {

    static boolean hasEta(List<String> drawn) {
        // Matches a time-left string such as "~31с", the form NumberFormat.eta gives under a
        // minute.
        return drawn.stream().anyMatch(s -> s.matches("~\\d+с"));
    }

    @Test
    void goalPanelsShowAtMostFiveHideOnF1AndShowTheTimeLeft() {
        for (String id : new String[] {"a", "b", "c", "d", "e", "f"}) {
            GoalManager.setGoal(item(id), 64, false);
        }
        List<String> drawn = frame();
        // Six goals of 64 items in stacks each read "0 / 1". Five panels fit and the sixth becomes
        // "+1 more goals".
        assertEquals(5, drawn.stream().filter(s -> s.equals("0 / 1")).count());
        assertTrue(drawn.contains("+1 more goals"));
        client.field_1690.field_1842 = true;
        assertTrue(frame().isEmpty());
        client.field_1690.field_1842 = false;

        GoalManager.getGoals().clear();
        GoalManager.setGoal(item("stick"), 640, true);
        // 20 sticks arrive in 20 ticks, leaving 620. At 20 a second (1200 a minute, as RulesTest
        // measures) that is 31 seconds.
        for (int i = 0; i < 20; i++) {
            give("stick", 1);
            ticks(1);
        }
        assertTrue(frame().contains("~31с"));
        // Ten seconds of ticks with no new sticks leave no rate and so no estimate.
        ticks(200);
        assertFalse(hasEta(frame()));
        // 660 sticks are now held, which exceeds the 640 target.
        give("stick", 640);
        ticks(1);
        assertTrue(frame().contains("✓"));
        assertFalse(hasEta(frame()));
    }

    @Test
    void completionNotifiesOnceUntilTheGoalIsSetAnew() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GoalManager.setGoal(item("stick"), 10, true);
            give("stick", 10);
            ticks(2);
            assertTrue(frame().contains("Goal complete!"));
            ticks(20);
            assertEquals(1, NotificationManager.getActive().size());
            GoalManager.setGoal(item("stick"), 10, true);
            ticks(1);
        } finally {
            System.setOut(out);
        }
        assertEquals(2, NotificationManager.getActive().size());
        // Limit -1 keeps trailing empty parts, so parts minus one counts the "sound:" lines that
        // SoundManager prints, one per sound and here one per completion.
        assertEquals(2, printed.toString().split("sound:", -1).length - 1);
    }

    @Test
    void notificationsShowNewestFirstAtMostFourUntilTheirLifetimeEnds() {
        for (int i = 1; i <= 5; i++) {
            NotificationManager.push(new class_1799(item("stick")), "n" + i);
        }
        ticks(1);
        // Five are pushed and drawn newest first, at most four, so n1 is missing.
        assertEquals(List.of("n5", "n4", "n3", "n2"), frame().stream().filter(s -> s.startsWith("n")).toList());
        ticks(100);
        assertTrue(NotificationManager.getActive().isEmpty());
        assertTrue(frame().isEmpty());
    }

    @Test
    void glidingShowsRocketsAndTheBlocksTheyAreWorth() {
        give("firework_rocket", 12);
        player.gliding = true;
        // Each rocket counts for 100 blocks, and the count is shown only while gliding.
        assertTrue(frame().contains("12 rockets (~1200 blocks)"));
        player.gliding = false;
        assertFalse(frame().contains("12 rockets (~1200 blocks)"));
    }

    @Test
    void pickupCounterThenHeldBlockCounter() {
        // Stone is registered as a block item before item() could make it a plain one.
        class_7923.field_41178.register("stone", new class_1747());
        give("stone", 5);
        give("stick", 500);
        ticks(61);
        player.method_31548().selectedSlot = 1;
        assertTrue(frame().isEmpty());

        give("stick", 1000);
        ticks(61);
        // The 1500 sticks held format as 1.5k, and one tick later the counter is gone.
        assertTrue(frame().contains("1.5k"));
        ticks(1);
        assertTrue(frame().isEmpty());
        player.method_31548().selectedSlot = 0;
        assertEquals(List.of("5"), frame());
    }
}
