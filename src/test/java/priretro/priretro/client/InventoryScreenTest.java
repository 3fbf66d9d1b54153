/*
 * Drives the inventory screen with key presses, typing, clicks and scrolls at fixed window
 * positions. It then checks the next frame's strings and the goals GoalManager holds, covering
 * opening, grouped cells, the goal editor, item search and the goals row.
 */
package priretro.priretro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The O screen, on a 427x240 window: cells from (30, 34), 60 wide; goals row y 182-210; buttons below. */
class InventoryScreenTest extends PlayerSession {
    /**
     * GLFW codes for Enter, Escape and Backspace.
     */
    static final int ENTER = 257, ESC = 256, BACKSPACE = 259;
    static final String EDIT_HINT = "Enter to save, Esc to cancel";

    static void clearText(int chars) {
        // Each Backspace drops one character before the cursor, so 3 clears a prefilled "1.6".
        for (int i = 0; i < chars; i++) client.key(BACKSPACE);
    }

    /** Goal mode on, then a click on the first cell. */
    static void pickFirstCell() {
        client.click(200, 225, 0);
        client.click(40, 40, 0);
    }

    @Test
    void oOpensTheScreenOnTheNextTickAndEscClosesIt() {
        client.key(79);
        // With no screen open, O only presses the binding, and the screen opens on the next tick.
        assertNull(client.screen);
        client.tick();
        assertInstanceOf(InventoryScreen.class, client.screen);
        client.key(ESC);
        assertNull(client.screen);
    }

    @Test
    void cellsGroupStacksByItemSwitchToStacksAndHaveTooltips() {
        give("stick", 100);
        give("dirt", 32);
        openScreen();
        client.click(411, 16, 0);
        client.move(40, 40);
        List<String> drawn = frame();
        assertTrue(drawn.contains("1.6") && drawn.contains("0.5"));
        // 100 sticks make 1.5625 stacks, drawn as 1.6, and 32 dirt make 0.5. No "0.6" (the
        // 36-stick stack alone) means stacks are grouped by item.
        assertFalse(drawn.contains("0.6"));
        assertTrue(drawn.contains("Stick"));
        assertTrue(drawn.contains("100 items (1.6 stacks)"));
    }

    @Test
    void goalModeSetsGoalsInStacksOrItems() {
        give("stick", 100);
        give("dirt", 10);
        openScreen();
        pickFirstCell();
        assertTrue(frame().contains("1.6"));
        clearText(3);
        client.type("2");
        client.key(ENTER);
        GoalManager.Goal goal = GoalManager.findGoal(item("stick"));
        // 2 stacks are saved as 128 items and still shown in stacks.
        assertEquals(128, goal.target);
        assertFalse(goal.displayBlocks);

        client.click(40, 40, 0);
        // (122, 120) switches the editor to items, showing "128". Enter keeps the target and sets
        // displayBlocks.
        client.click(122, 120, 0);
        assertTrue(frame().contains("128"));
        client.key(ENTER);
        assertEquals(128, goal.target);
        assertTrue(goal.displayBlocks);

        client.click(100, 40, 0);
        clearText(3);
        client.key(ENTER);
        client.click(100, 40, 0);
        clearText(3);
        client.type("0");
        // Entering 0 leaves dirt with no goal, whereas setGoal with 0 keeps a target of 1
        // (RulesTest).
        client.key(ENTER);
        assertNull(GoalManager.findGoal(item("dirt")));
    }

    @Test
    void editingAGoalCancelsOrDeletes() {
        give("stick", 100);
        GoalManager.setGoal(item("stick"), 640, false);
        openScreen();
        pickFirstCell();
        client.key(ESC);
        assertFalse(frame().contains(EDIT_HINT));
        assertInstanceOf(InventoryScreen.class, client.screen);
        client.click(40, 40, 0);
        // (239, 120) and a click at (200, 150) also close the editor, and the three ways leave the
        // 640 target as it was.
        client.click(239, 120, 0);
        assertFalse(frame().contains(EDIT_HINT));
        client.click(40, 40, 0);
        client.click(200, 150, 0);
        assertFalse(frame().contains(EDIT_HINT));
        assertEquals(640, GoalManager.findGoal(item("stick")).target);

        client.click(40, 40, 0);
        assertTrue(frame().contains("Delete"));
        // This is the Delete button of an editor opened for an existing goal.
        client.click(283, 120, 0);
        assertTrue(GoalManager.getGoals().isEmpty());
    }

    @Test
    void searchFindsAnyItemAndOpensItsEditor() {
        openScreen();
        client.click(226, 225, 0);
        // The search matches the id fragment and draws the display name made from it.
        client.type("firework_");
        assertTrue(frame().contains("Firework Rocket"));
        client.key(ENTER);
        assertTrue(frame().contains(EDIT_HINT));
        client.key(ESC);

        client.click(226, 225, 0);
        client.type("rocket");
        frame();
        client.click(200, 110, 0);
        assertTrue(frame().containsAll(List.of("Firework Rocket", EDIT_HINT)));
        client.key(ESC);

        client.click(226, 225, 0);
        client.type("zzz");
        assertTrue(frame().contains("No items found"));
        client.click(200, 150, 0);
        // The click at (200, 150) closes the empty search.
        assertFalse(frame().contains("Add a goal for any item"));
    }

    @Test
    void goalsRowEditsRemovesAndScrolls() {
        give("stick", 100);
        for (String id : new String[] {"stick", "dirt", "sand", "clay", "snow"}) {
            GoalManager.setGoal(item(id), 96, false);
        }
        openScreen();
        client.click(110, 195, 0);
        // The first goal in the row is stick, 96 items shown as 1.5 stacks.
        assertTrue(frame().containsAll(List.of("Stick", "1.5", EDIT_HINT)));
        client.key(ESC);

        // One scroll step down moves dirt under the same spot.
        client.scroll(110, 195, -1);
        frame();
        client.click(110, 195, 0);
        assertTrue(frame().containsAll(List.of("Dirt", EDIT_HINT)));
        client.key(ESC);

        // Right clicks remove goals, from the goals row and from a cell alike.
        client.click(110, 195, 1);
        assertNull(GoalManager.findGoal(item("dirt")));
        client.click(40, 40, 1);
        assertNull(GoalManager.findGoal(item("stick")));
    }
}
