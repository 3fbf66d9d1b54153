/*
 * Draws a full-screen view of the player's inventory, merged by item, with goal progress bars, a
 * horizontally scrollable row of goal badges, and overlays for searching items and editing a
 * goal's target. method_25426 creates every widget once and hides the editor and search widgets
 * until armEdit or startSearch shows them. Each method_25394 call rebuilds the cells, goalCells
 * and searchResults lists from the live inventory, GoalManager and the search text, then draws
 * them. The mouse and key handlers hit-test those lists, so they act on whatever the last draw
 * laid out. armEdit, confirmEdit and cancelEdit drive the editing state, startSearch and
 * cancelSearch drive the searching state, and GoalManager stores the goals themselves.
 */
package priretro.priretro.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Full-screen overlay that lists the player's inventory grouped by item,
 * shows storage goals for items with progress bars in a scrollable row,
 * and lets the user enter "goal mode", pick an item with the mouse, and
 * set a target amount.
 *
 * Click semantics:
 *   - Goal mode: left-click on an inventory cell opens the goal editor
 *     for that item.
 *   - Right-click on an inventory cell removes that item's goal.
 *   - Left-click on a cell in the goals row opens the editor,
 *     right-click removes the goal.
 */
@Environment(EnvType.CLIENT)
public class InventoryScreen extends class_437 {

    /**
     * Cells are laid out on a 60 by 38 stride. The hit box is CELL_W - 4 by CELL_H - 4 (56 by 34),
     * and the drawn box is CELL_W - 6 by CELL_H - 6 (54 by 32), which leaves a gap between
     * neighbours.
     */
    private static final int CELL_W = 60;
    private static final int CELL_H = 38;
    private static final int GRID_START_X = 30;
    private static final int GRID_START_Y = 34;

    // Bottom goals row.
    private static final int GOAL_ROW_H = 28;
    /**
     * Each badge advances the row by GOAL_BADGE_W + GOAL_BADGE_GAP = 98 pixels, and the scroll
     * limit in method_25394 uses the same stride.
     */
    private static final int GOAL_BADGE_W = 92;
    private static final int GOAL_BADGE_GAP = 6;

    /**
     * Toggled by modeToggleButton. It picks between NumberFormat.stacks and the raw count in cell
     * labels, and between bars and dots in paintModeIcon.
     */
    private boolean showStacks = false;
    /**
     * Only while this is set does a left-click on an inventory cell open the editor. Turning it
     * off through goalPickButton also closes an open editor.
     */
    private boolean goalPickMode = false;

    private boolean editing = false;
    /** The exact Item being edited. */
    private class_1792 editingItem = null;
    /**
     * When set, armEdit shows deleteButton, because there is a stored goal that can be removed.
     */
    private boolean editingExistingGoal = false;
    /** How the user is currently interpreting the text in editBox.
     *  {@code false} = stacks; {@code true} = blocks. */
    private boolean editUnitBlocks = false;

    /**
     * Set only by startSearch and cleared only by cancelSearch. While set, clicks and keys go to
     * the search flow and badge hover is suppressed.
     */
    private boolean searching = false;
    /**
     * Refilled from the search text on every draw, so the click and Enter handlers index the same
     * rows the player saw last.
     */
    private List<class_1792> searchResults = new ArrayList<>();

    /**
     * Horizontal pixel offset of the goal row. The scroll handler keeps it at or above 0, and
     * method_25394 caps it at the content overflow on the next draw.
     */
    private double goalRowScroll = 0;

    private class_342 editBox;
    private class_342 searchBox;
    private class_4185 confirmButton;
    private class_4185 cancelButton;
    private class_4185 deleteButton;
    private IconButton unitToggleButton;

    private IconButton modeToggleButton;
    private IconButton goalPickButton;
    private IconButton addGoalButton;

    /**
     * Rebuilt on every method_25394 call. Hit-testing in method_25402 depends on the entries from
     * the most recent draw.
     */
    private final List<Cell> cells = new ArrayList<>();
    /**
     * Holds the badge rectangles from the last draw, including badges scrolled outside the visible
     * row. That is why findGoalCellAt checks the row bounds first.
     */
    private final List<GoalCell> goalCells = new ArrayList<>();

    public InventoryScreen() {
        super(class_2561.method_43470("Priretro"));
    }

    @Override
    protected void method_25426() {
        // Sits 26 pixels in from the right edge of field_22789. Its activeSupplier is null, so
        // IconButton never paints it in the active colours.
        modeToggleButton = new IconButton(field_22789 - 26, 6, 20, 20,
                b -> showStacks = !showStacks,
                this::paintModeIcon, null);
        method_37063(modeToggleButton);

        // Bottom-centered pair of buttons sitting below the goals row.
        int toggleRowY = field_22790 - 26;
        // Two 22-wide buttons with a 4-pixel gap make a 48-wide pair. The pair is centred, and
        // addGoalButton starts 26 pixels after goalPickButton.
        int totalW = 22 + 4 + 22;
        int toggleRowX = field_22789 / 2 - totalW / 2;
        goalPickButton = new IconButton(toggleRowX, toggleRowY, 22, 22,
                b -> {
                    goalPickMode = !goalPickMode;
                    if (!goalPickMode && editing) cancelEdit();
                },
                this::paintGoalIcon,
                () -> goalPickMode);
        method_37063(goalPickButton);

        addGoalButton = new IconButton(toggleRowX + 26, toggleRowY, 22, 22,
                b -> startSearch(),
                this::paintSearchIcon,
                () -> searching);
        method_37063(addGoalButton);

        // Centered horizontal edit row:
        //   [unit][target box][✓][✕][delete]
        final int unitW = 18;
        final int boxW = 64;
        final int boxH = 16;
        final int btnH = 22;
        final int smallBtnW = 20;
        final int delBtnW = 60;
        final int gap1 = 4, gap2 = 6, gap3 = 4, gap4 = 4;
        // The widths add up to 18+4+64+6+20+4+20+4+60 = 200, so the unit toggle starts 100 pixels
        // left of centre and the delete button ends 100 pixels right of it.
        final int rowW = unitW + gap1 + boxW + gap2 + smallBtnW + gap3
                + smallBtnW + gap4 + delBtnW;

        int cx = field_22789 / 2;
        int cy = field_22790 / 2;
        int unitX = cx - rowW / 2;
        int boxX = unitX + unitW + gap1;
        int confirmX = boxX + boxW + gap2;
        int cancelX = confirmX + smallBtnW + gap3;
        int deleteX = cancelX + smallBtnW + gap4;

        unitToggleButton = new IconButton(unitX, cy - 9, unitW, 18,
                b -> toggleEditUnit(),
                this::paintUnitIcon, () -> editUnitBlocks);
        // All editor widgets start with field_22764 false. armEdit sets it true and cancelEdit
        // sets it false again.
        unitToggleButton.field_22764 = false;
        method_37063(unitToggleButton);

        editBox = new class_342(this.field_22793, boxX, cy - boxH / 2,
                boxW, boxH, class_2561.method_43471("priretro.goal.placeholder"));
        editBox.method_1880(9);
        // The predicate accepts digits with at most one '.' or ',' separator, such as "12", "1,5",
        // ".5" or "". parseEditValueAsCount turns a ',' into '.' before parsing.
        editBox.method_1890(s -> s.matches("[0-9]*[.,]?[0-9]*"));
        editBox.field_22764 = false;
        method_37063(editBox);

        confirmButton = class_4185.method_46430(class_2561.method_43470("✓"),
                        b -> confirmEdit())
                .method_46434(confirmX, cy - 11, smallBtnW, btnH).method_46431();
        confirmButton.field_22764 = false;
        method_37063(confirmButton);

        cancelButton = class_4185.method_46430(class_2561.method_43470("✕"),
                        b -> cancelEdit())
                .method_46434(cancelX, cy - 11, smallBtnW, btnH).method_46431();
        cancelButton.field_22764 = false;
        method_37063(cancelButton);

        deleteButton = class_4185.method_46430(
                        class_2561.method_43471("priretro.goal.delete"),
                        b -> {
                            // Removes the goal only if an item is being edited, then always closes
                            // the editor.
                            if (editingItem != null) {
                                GoalManager.removeGoal(editingItem);
                            }
                            cancelEdit();
                        })
                .method_46434(deleteX, cy - 11, delBtnW, btnH).method_46431();
        deleteButton.field_22764 = false;
        method_37063(deleteButton);

        int searchBoxW = 160;
        int searchBoxH = 16;
        // Centred 40 pixels above the middle of the screen. Result rows are drawn from 22 pixels
        // below its top, and method_25402 uses the same offset.
        searchBox = new class_342(this.field_22793,
                cx - searchBoxW / 2, cy - 40,
                searchBoxW, searchBoxH,
                class_2561.method_43471("priretro.search.placeholder"));
        searchBox.method_1880(48);
        searchBox.field_22764 = false;
        method_37063(searchBox);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_25420(graphics);

        class_310 mc = class_310.method_1551();
        // With no player, the method stops after method_25420. cells and goalCells then keep the
        // previous draw's entries.
        if (mc.field_1724 == null) return;

        // LinkedHashMap keeps the order of first appearance while summing the counts of the same
        // item across slots. For example, slots of 64 and 10 of one item become a single cell of
        // 74.
        Map<class_1792, Integer> consolidated = new LinkedHashMap<>();
        for (class_1799 stack : mc.field_1724.method_31548().field_7547) {
            if (stack.method_7960()) continue;
            consolidated.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
        }

        cells.clear();
        int x = GRID_START_X;
        int y = GRID_START_Y;
        for (Map.Entry<class_1792, Integer> entry : consolidated.entrySet()) {
            cells.add(new Cell(entry.getKey(), entry.getValue(), x, y));
            x += CELL_W;
            // With field_22789 = 320, a row wraps once x exceeds 270. Cells fit at 30, 90, 150,
            // 210 and 270, and the sixth moves to the next row.
            if (x > field_22789 - 50) {
                x = GRID_START_X;
                y += CELL_H;
            }
        }

        // The backing panel runs from x 24 to field_22789 - 44. Its bottom is taken from the last
        // cell's row, so it grows with the number of rows.
        if (!cells.isEmpty()) {
            int minX = 24;
            int minY = GRID_START_Y - 6;
            int maxX = field_22789 - 44;
            int maxY = cells.get(cells.size() - 1).y + CELL_H + 2;
            graphics.method_25294(minX, minY, maxX, maxY, 0x66101010);
            graphics.method_25294(minX, minY, maxX, minY + 1, 0xFF505050);
            graphics.method_25294(minX, maxY - 1, maxX, maxY, 0xFF505050);
        }

        Cell hovered = null;
        for (Cell cell : cells) {
            boolean isHovered = mouseX >= cell.x && mouseX < cell.x + CELL_W - 4
                    && mouseY >= cell.y && mouseY < cell.y + CELL_H - 4;
            if (isHovered) hovered = cell;
            GoalManager.Goal cellGoal = GoalManager.findGoal(cell.item);
            boolean isGoal = cellGoal != null;

            int bg = isHovered ? 0x55FFFFFF : 0x33000000;
            // A goal's border colour overrides the hover border, so an item with a goal keeps its
            // border while hovered.
            int border = isGoal ? 0xFFE0C040
                    : (isHovered ? 0xFFAAAAAA : 0xFF404040);
            int cx0 = cell.x, cy0 = cell.y;
            int cx1 = cell.x + CELL_W - 6, cy1 = cell.y + CELL_H - 6;

            graphics.method_25294(cx0, cy0, cx1, cy1, bg);
            graphics.method_25294(cx0, cy0, cx1, cy0 + 1, border);
            graphics.method_25294(cx0, cy1 - 1, cx1, cy1, border);
            graphics.method_25294(cx0, cy0, cx0 + 1, cy1, border);
            graphics.method_25294(cx1 - 1, cy0, cx1, cy1, border);

            graphics.method_51427(new class_1799(cell.item), cx0 + 4, cy0 + 4);
            String countText = showStacks
                    ? NumberFormat.stacks(cell.count)
                    : String.valueOf(cell.count);
            graphics.method_51433(this.field_22793, countText, cx0 + 24, cy0 + 8, 0xFFFFFF, true);

            // The bar fills in proportion to count over target, capped at full. For example, 32 of
            // a 64 target gives pct 0.5, and since barW is 54 - 4 = 50, the bar fills 25 pixels.
            if (isGoal && cellGoal.target > 0) {
                float pct = Math.min(1f, (float) cell.count / cellGoal.target);
                int barX = cx0 + 2;
                int barY = cy1 - 4;
                int barW = (cx1 - cx0) - 4;
                graphics.method_25294(barX, barY, barX + barW, barY + 2, 0xFF202020);
                int fw = (int) (barW * pct);
                if (fw > 0) {
                    graphics.method_25294(barX, barY, barX + fw, barY + 2,
                            cellGoal.completed ? 0xFF4CD137 : 0xFFE0C040);
                }
            }
        }

        goalCells.clear();
        List<GoalManager.Goal> allGoals = GoalManager.getGoals();
        int rowX0 = goalRowX0();
        int rowX1 = goalRowX1();
        int rowY0 = goalRowY0();
        int rowY1 = goalRowY1();

        if (!allGoals.isEmpty()) {
            graphics.method_25294(rowX0, rowY0, rowX1, rowY1, 0x66101010);
            graphics.method_25294(rowX0, rowY0, rowX1, rowY0 + 1, 0xFF505050);
            graphics.method_25294(rowX0, rowY1 - 1, rowX1, rowY1, 0xFF505050);

            // For 3 goals the content is 3 * 98 - 6 = 288 wide. If the viewport is narrower,
            // scroll is capped at the difference, otherwise it is 0.
            double contentW = allGoals.size() * (GOAL_BADGE_W + GOAL_BADGE_GAP) - GOAL_BADGE_GAP;
            double viewportW = rowX1 - rowX0;
            double maxScroll = Math.max(0, contentW - viewportW);
            if (goalRowScroll > maxScroll) goalRowScroll = maxScroll;
            if (goalRowScroll < 0) goalRowScroll = 0;

            // Badge drawing is bracketed by method_44379 with the row bounds and method_44380
            // afterwards.
            graphics.method_44379(rowX0, rowY0, rowX1, rowY1);
            // The first badge starts 4 pixels inside the row, shifted left by the current scroll.
            int bx = rowX0 - (int) goalRowScroll + 4;
            int by = rowY0 + 3;
            for (GoalManager.Goal g : allGoals) {
                // Badges are not highlighted while the editor or search overlay is open, which
                // matches the click handler sending those clicks elsewhere.
                boolean bHovered = !editing && !searching
                        && mouseX >= bx && mouseX < bx + GOAL_BADGE_W
                        && mouseY >= rowY0 && mouseY < rowY1;
                int gCurrent = GoalManager.countOf(mc.field_1724, g.item);

                int bbg = bHovered ? 0x55FFFFFF : 0x33000000;
                int bborder = g.completed ? 0xFF55FF55 : (bHovered ? 0xFFAAAAAA : 0xFF707070);
                graphics.method_25294(bx, by, bx + GOAL_BADGE_W, by + 22, bbg);
                graphics.method_25294(bx, by, bx + GOAL_BADGE_W, by + 1, bborder);
                graphics.method_25294(bx, by + 21, bx + GOAL_BADGE_W, by + 22, bborder);

                graphics.method_51427(new class_1799(g.item), bx + 2, by + 3);
                String label = NumberFormat.amount(gCurrent, g.displayBlocks)
                        + "/" + NumberFormat.amount(g.target, g.displayBlocks);
                graphics.method_51433(this.field_22793, label, bx + 20, by + 3, 0xFFFFFF, true);

                int pbX = bx + 20;
                int pbY = by + 14;
                int pbW = 68;
                int pbH = 4;
                // A zero target is checked here to avoid dividing by zero, leaving the bar empty.
                float pct = g.target == 0 ? 0 : Math.min(1f, (float) gCurrent / g.target);
                graphics.method_25294(pbX, pbY, pbX + pbW, pbY + pbH, 0xFF202020);
                int fw = (int) (pbW * pct);
                if (fw > 0) {
                    graphics.method_25294(pbX, pbY, pbX + fw, pbY + pbH,
                            g.completed ? 0xFF4CD137 : 0xFFE0C040);
                }

                // The hit rectangle spans the full row height rather than the 22-pixel drawn
                // badge, so clicks just above or below a badge still hit it.
                goalCells.add(new GoalCell(g, bx, rowY0, GOAL_BADGE_W, rowY1 - rowY0));
                bx += GOAL_BADGE_W + GOAL_BADGE_GAP;
            }
            graphics.method_44380();
        }

        // The hint is centred 14 pixels above the goal row and shows only while picking with no
        // overlay open.
        if (goalPickMode && !editing && !searching) {
            String hint = class_1074.method_4662("priretro.goal.pick_hint");
            int tw = this.field_22793.method_1727(hint);
            graphics.method_51433(this.field_22793, hint, field_22789 / 2 - tw / 2, rowY0 - 14,
                    0xFFE0C040, true);
        }

        // The dimming rectangle is drawn before super.method_25394, so whatever that call draws
        // lands on top of it, while the titles and result rows below are drawn after it.
        if (editing || searching) {
            graphics.method_25294(0, 0, field_22789, field_22790, 0x77000000);
        }

        super.method_25394(graphics, mouseX, mouseY, delta);

        if (editing && editingItem != null) {
            String title = new class_1799(editingItem).method_7964().getString();
            int tw = this.field_22793.method_1727(title);
            graphics.method_51433(this.field_22793, title, field_22789 / 2 - tw / 2,
                    editBox.method_46427() - 14, 0xFFFFFF, true);
            String hint = class_1074.method_4662("priretro.goal.edit_hint");
            int hw = this.field_22793.method_1727(hint);
            graphics.method_51433(this.field_22793, hint, field_22789 / 2 - hw / 2,
                    editBox.method_46427() + 24, 0xAAAAAA, true);
        }

        if (searching) {
            String title = class_1074.method_4662("priretro.search.title");
            int tw = this.field_22793.method_1727(title);
            graphics.method_51433(this.field_22793, title, field_22789 / 2 - tw / 2,
                    searchBox.method_46427() - 14, 0xFFFFFF, true);

            // Results are recomputed from the current text on every draw, up to the six that
            // findMatchingItems returns.
            searchResults = findMatchingItems(searchBox.method_1882());
            int rowsY = searchBox.method_46427() + 22;
            int rowH = 18;
            int boxX = searchBox.method_46426();
            int boxW = searchBox.method_25368();
            for (int i = 0; i < searchResults.size(); i++) {
                class_1792 item = searchResults.get(i);
                // Rows are 18 apart and drawn 16 tall. The click handler divides by the same 18 to
                // find the row index.
                int ry = rowsY + i * rowH;
                boolean rowHovered = mouseX >= boxX && mouseX < boxX + boxW
                        && mouseY >= ry && mouseY < ry + rowH - 2;
                graphics.method_25294(boxX, ry, boxX + boxW, ry + rowH - 2,
                        rowHovered ? 0x55FFFFFF : 0x33000000);
                graphics.method_51427(new class_1799(item), boxX + 1, ry + 1);
                String name = item.method_7848().getString();
                graphics.method_51433(this.field_22793, name, boxX + 20, ry + 5, 0xFFFFFF, false);
            }
            // The no-match message appears only for non-blank text, because a blank query always
            // yields an empty list.
            if (searchResults.isEmpty() && !searchBox.method_1882().isBlank()) {
                String none = class_1074.method_4662("priretro.search.empty");
                int nw = this.field_22793.method_1727(none);
                graphics.method_51433(this.field_22793, none, field_22789 / 2 - nw / 2, rowsY + 4,
                        0xFFAAAAAA, true);
            }
        }

        // Tooltip priority: while editing, only the unit toggle has one. Otherwise, unless
        // searching, the three buttons come first, then a goal badge, then an inventory cell. A
        // badge wins over a cell because it is checked first.
        String ttLine1 = null;
        String ttLine2 = null;
        if (editing) {
            if (isOver(unitToggleButton, mouseX, mouseY)) {
                ttLine1 = class_1074.method_4662(
                        editUnitBlocks ? "priretro.tooltip.unit_blocks" : "priretro.tooltip.unit_stacks");
                ttLine2 = class_1074.method_4662("priretro.tooltip.click_toggle_unit");
            }
        } else if (!searching) {
            if (isOver(modeToggleButton, mouseX, mouseY)) {
                ttLine1 = class_1074.method_4662(
                        showStacks ? "priretro.tooltip.mode_stacks" : "priretro.tooltip.mode_items");
                ttLine2 = class_1074.method_4662("priretro.tooltip.click_toggle");
            } else if (isOver(goalPickButton, mouseX, mouseY)) {
                ttLine1 = class_1074.method_4662("priretro.tooltip.goal_pick_1");
                ttLine2 = class_1074.method_4662("priretro.tooltip.goal_pick_2");
            } else if (isOver(addGoalButton, mouseX, mouseY)) {
                ttLine1 = class_1074.method_4662("priretro.tooltip.add_goal_1");
                ttLine2 = class_1074.method_4662("priretro.tooltip.add_goal_2");
            } else {
                GoalCell hoveredGoalCell = findGoalCellAt(mouseX, mouseY);
                if (hoveredGoalCell != null) {
                    ttLine1 = new class_1799(hoveredGoalCell.goal.item).method_7964().getString()
                            + class_1074.method_4662("priretro.tooltip.goal_suffix");
                    ttLine2 = class_1074.method_4662("priretro.tooltip.goal_actions");
                } else if (hovered != null) {
                    ttLine1 = new class_1799(hovered.item).method_7964().getString();
                    ttLine2 = class_1074.method_4662(
                            "priretro.tooltip.item_count",
                            hovered.count,
                            NumberFormat.stacks(hovered.count));
                }
            }
        }
        if (ttLine1 != null) {
            drawCustomTooltip(graphics, mouseX, mouseY, ttLine1, ttLine2);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so the editor's own buttons and boxes work before the
        // close-on-outside-click rule below.
        if (super.method_25402(mouseX, mouseY, button)) return true;

        // Any click the widgets did not consume closes the editor without saving.
        if (editing) {
            cancelEdit();
            return true;
        }

        if (searching) {
            int rowsTop = searchBox.method_46427() + 22;
            if (mouseX >= searchBox.method_46426() && mouseX < searchBox.method_46426() + searchBox.method_25368()
                    && mouseY >= rowsTop && mouseY < rowsTop + searchResults.size() * 18) {
                // For example, a click 40 pixels below rowsTop gives index 2, the third result.
                int idx = (int) ((mouseY - rowsTop) / 18);
                if (idx >= 0 && idx < searchResults.size()) {
                    selectSearchResult(searchResults.get(idx));
                    return true;
                }
            }
            // A click outside the result rows, including inside the search box area above them,
            // closes the search.
            cancelSearch();
            return true;
        }

        // Scroll-row click: left-click opens editor, right-click removes.
        if (mouseX >= goalRowX0() && mouseX < goalRowX1()
                && mouseY >= goalRowY0() && mouseY < goalRowY1()) {
            GoalCell gc = findGoalCellAt(mouseX, mouseY);
            if (gc != null) {
                if (button == 0) {
                    int cur = GoalManager.countOf(class_310.method_1551().field_1724, gc.goal.item);
                    armEdit(gc.goal.item, cur);
                    return true;
                } else if (button == 1) {
                    GoalManager.removeGoal(gc.goal.item);
                    return true;
                }
            }
            // Clicks anywhere inside the row are consumed, even on empty space or with other
            // buttons, so they never reach the inventory cells.
            return true;
        }

        // Uses the same 56 by 34 hit box as the hover test in method_25394.
        for (Cell cell : cells) {
            if (mouseX >= cell.x && mouseX < cell.x + CELL_W - 4
                    && mouseY >= cell.y && mouseY < cell.y + CELL_H - 4) {
                if (button == 0 && goalPickMode) {
                    // Passes the merged inventory count, which becomes the prefill when the item
                    // has no goal yet.
                    armEdit(cell.item, cell.count);
                    return true;
                } else if (button == 1) {
                    GoalManager.removeGoal(cell.item);
                    return true;
                }
                // A left-click outside pick mode, or any other button on a cell, is left
                // unhandled.
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        if (!editing && !searching
                && mouseX >= goalRowX0() && mouseX < goalRowX1()
                && mouseY >= goalRowY0() && mouseY < goalRowY1()) {
            // Each unit of delta moves the row by 24 pixels, and a positive delta scrolls toward
            // the start. The upper limit is applied on the next draw.
            goalRowScroll -= delta * 24;
            if (goalRowScroll < 0) goalRowScroll = 0;
            return true;
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (editing) {
            // keyCode 256 closes whichever overlay is open without saving.
            if (keyCode == 256) {
                cancelEdit();
                return true;
            }
            if (keyCode == 257 || keyCode == 335) {  // ENTER or NUM_ENTER
                confirmEdit();
                return true;
            }
        } else if (searching) {
            if (keyCode == 256) {
                cancelSearch();
                return true;
            }
            if (keyCode == 257 || keyCode == 335) {
                // Enter picks the first listed result. The key is consumed even when there are no
                // results.
                if (!searchResults.isEmpty()) {
                    selectSearchResult(searchResults.get(0));
                }
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Clears any leftover text from the last search, shows the box, and passes it to method_25395
     * and method_25365(true), as armEdit does for editBox.
     */
    private void startSearch() {
        searching = true;
        searchBox.method_1852("");
        searchBox.field_22764 = true;
        method_25395(searchBox);
        searchBox.method_25365(true);
    }

    /**
     * The text is left in place, but startSearch clears it before the box is shown again.
     */
    private void cancelSearch() {
        searching = false;
        searchBox.field_22764 = false;
        searchResults.clear();
    }

    /**
     * The search is closed before the editor opens. The current count is read through
     * GoalManager.countOf rather than from the merged cells.
     */
    private void selectSearchResult(class_1792 item) {
        cancelSearch();
        int currentCount = GoalManager.countOf(class_310.method_1551().field_1724, item);
        armEdit(item, currentCount);
    }

    /**
     * Matches are case-insensitive substring tests, first on the registry id path and then on the
     * display name. Results follow the order of class_7923.field_41178 and stop at six.
     */
    private List<class_1792> findMatchingItems(String query) {
        List<class_1792> result = new ArrayList<>();
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return result;
        for (class_1792 item : class_7923.field_41178) {
            // class_1802.field_8162 is excluded from the results.
            if (item == class_1802.field_8162) continue;
            class_2960 id = class_7923.field_41178.method_10221(item);
            String path = id.method_12832();
            boolean matches = path.contains(q);
            if (!matches) {
                String display = item.method_7848().getString().toLowerCase(Locale.ROOT);
                matches = display.contains(q);
            }
            if (!matches) continue;
            result.add(item);
            if (result.size() >= 6) break;
        }
        return result;
    }

    /**
     * The prefill is the existing goal's target if there is one, otherwise the passed current
     * count. In blocks the text is the plain number, and in stacks it goes through
     * NumberFormat.stacks.
     */
    private void armEdit(class_1792 item, int currentCount) {
        this.editingItem = item;
        this.editing = true;
        GoalManager.Goal existing = GoalManager.findGoal(item);
        editingExistingGoal = existing != null;
        // Open the editor with the unit the goal was saved with.
        editUnitBlocks = existing != null && existing.displayBlocks;
        int baseCount = existing != null ? existing.target : currentCount;
        String prefill = editUnitBlocks
                ? String.valueOf(baseCount)
                : NumberFormat.stacks(baseCount);
        editBox.method_1852(prefill);
        editBox.method_1875(prefill.length());
        editBox.field_22764 = true;
        confirmButton.field_22764 = true;
        cancelButton.field_22764 = true;
        unitToggleButton.field_22764 = true;
        // The delete button is shown only when a stored goal exists, since there is nothing to
        // remove for a new item.
        deleteButton.field_22764 = editingExistingGoal;
        method_25395(editBox);
        editBox.method_25365(true);
    }

    /** Flip the stack/block interpretation of the current text. Keeps the
     *  underlying count constant by scaling the number. */
    private void toggleEditUnit() {
        // For example, "2" in stacks is 128 items, so switching to blocks shows "128". Switching
        // back passes 128 to NumberFormat.stacks.
        double countEquivalent = parseEditValueAsCount();
        editUnitBlocks = !editUnitBlocks;
        String newText = editUnitBlocks
                ? String.valueOf((int) Math.round(countEquivalent))
                : NumberFormat.stacks((int) Math.round(countEquivalent));
        editBox.method_1852(newText);
        editBox.method_1875(newText.length());
    }

    /** Parses current editBox value to a raw item count, using the
     *  active unit setting. */
    private double parseEditValueAsCount() {
        try {
            // Empty or unparsable text counts as 0. In stacks each unit is 64 items, so "1,5"
            // becomes 1.5 and then 96, while in blocks "10" stays 10.
            String raw = editBox.method_1882().trim().replace(',', '.');
            if (raw.isEmpty()) return 0;
            double v = Double.parseDouble(raw);
            return editUnitBlocks ? v : v * 64.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void confirmEdit() {
        // The count is rounded to whole items. For example, "0.01" stacks is 0.64 and rounds to 1.
        // A result of 0 or less saves nothing, but the editor still closes.
        int target = (int) Math.round(parseEditValueAsCount());
        if (target > 0 && editingItem != null) {
            GoalManager.setGoal(editingItem, target, editUnitBlocks);
        }
        cancelEdit();
    }

    /**
     * Resets every editing field and hides all five editor widgets. goalPickMode is left as it
     * was.
     */
    private void cancelEdit() {
        editing = false;
        editingItem = null;
        editingExistingGoal = false;
        editBox.method_1852("");
        editBox.field_22764 = false;
        confirmButton.field_22764 = false;
        cancelButton.field_22764 = false;
        deleteButton.field_22764 = false;
        unitToggleButton.field_22764 = false;
    }

    private int goalRowX0() { return 24; }
    private int goalRowX1() { return field_22789 - 44; }
    /**
     * The row sits 4 pixels above the bottom button pair. With field_22790 = 240 it spans y 182 to
     * 210, and the buttons start at 214.
     */
    private int goalRowY0() { return field_22790 - 26 - 4 - GOAL_ROW_H; }
    private int goalRowY1() { return field_22790 - 26 - 4; }

    private GoalCell findGoalCellAt(double mouseX, double mouseY) {
        // This bounds check keeps badges scrolled outside the visible row from being hit, because
        // goalCells still holds their off-row rectangles.
        if (mouseX < goalRowX0() || mouseX >= goalRowX1()) return null;
        for (GoalCell gc : goalCells) {
            if (mouseX >= gc.x && mouseX < gc.x + gc.w
                    && mouseY >= gc.y && mouseY < gc.y + gc.h) {
                return gc;
            }
        }
        return null;
    }

    /**
     * Half-open rectangle test: the left and top edges count, the right and bottom edges do not.
     */
    private boolean isOver(class_339 w, double mouseX, double mouseY) {
        return mouseX >= w.method_46426() && mouseX < w.method_46426() + w.method_25368()
                && mouseY >= w.method_46427() && mouseY < w.method_46427() + w.method_25364();
    }

    // ---- custom-drawn button icons ----

    private void paintModeIcon(class_332 g, int x, int y, int w, int h) {
        // Bars mean stack display and dots mean plain item counts. Three 3-pixel bars with 2-pixel
        // gaps are 13 tall, so they start 6 above centre.
        int cx = x + w / 2;
        int cy = y + h / 2;
        if (showStacks) {
            int barW = 12;
            int barH = 3;
            int gap = 2;
            int totalH = barH * 3 + gap * 2;
            int by = cy - totalH / 2;
            for (int i = 0; i < 3; i++) {
                int yy = by + i * (barH + gap);
                g.method_25294(cx - barW / 2, yy, cx + barW / 2, yy + barH, 0xFFE6E6E6);
            }
        } else {
            // Three 4-pixel squares, centred 6 pixels apart at cx - 6, cx and cx + 6.
            int r = 2;
            int spacing = 6;
            for (int i = 0; i < 3; i++) {
                int px = cx - spacing + i * spacing;
                g.method_25294(px - r, cy - r, px + r, cy + r, 0xFFE6E6E6);
            }
        }
    }

    private void paintGoalIcon(class_332 g, int x, int y, int w, int h) {
        int cx = x + w / 2;
        int cy = y + h / 2;
        // A 14-pixel cross of 2-pixel strokes with a small square in the goal colour at its
        // centre.
        g.method_25294(cx - 7, cy - 1, cx + 7, cy + 1, 0xFFE6E6E6);
        g.method_25294(cx - 1, cy - 7, cx + 1, cy + 7, 0xFFE6E6E6);
        g.method_25294(cx - 2, cy - 2, cx + 2, cy + 2, 0xFFE0C040);
    }

    private void paintSearchIcon(class_332 g, int x, int y, int w, int h) {
        int cx = x + w / 2;
        int cy = y + h / 2;
        // A plain 12-pixel plus sign of 2-pixel strokes.
        g.method_25294(cx - 6, cy - 1, cx + 6, cy + 1, 0xFFE6E6E6);
        g.method_25294(cx - 1, cy - 6, cx + 1, cy + 6, 0xFFE6E6E6);
    }

    /** Draws a small "stacks" (three stacked bars) or "blocks" (three
     *  dots) glyph for the edit-unit toggle button. */
    private void paintUnitIcon(class_332 g, int x, int y, int w, int h) {
        int cx = x + w / 2;
        int cy = y + h / 2;
        // Both glyphs are a little smaller than paintModeIcon's so they fit the 18-pixel unit
        // button: dots are 5 apart and bars are 10 wide.
        if (editUnitBlocks) {
            // Three dots side-by-side — "individual blocks".
            int r = 2;
            int spacing = 5;
            for (int i = 0; i < 3; i++) {
                int px = cx - spacing + i * spacing;
                g.method_25294(px - r, cy - r, px + r, cy + r, 0xFFE6E6E6);
            }
        } else {
            // Three stacked bars — "stacks" of items.
            int barW = 10;
            int barH = 2;
            int gap = 2;
            int totalH = barH * 3 + gap * 2;
            int by = cy - totalH / 2;
            for (int i = 0; i < 3; i++) {
                int yy = by + i * (barH + gap);
                g.method_25294(cx - barW / 2, yy, cx + barW / 2, yy + barH, 0xFFE6E6E6);
            }
        }
    }

    private void drawCustomTooltip(class_332 graphics, int mouseX, int mouseY,
                                   String line1, String line2) {
        // Width is the wider line plus 10 pixels of padding. Height is 26 for two lines and 16 for
        // one.
        int w = Math.max(field_22793.method_1727(line1), line2 != null ? field_22793.method_1727(line2) : 0) + 10;
        int h = line2 != null ? 26 : 16;
        int x = mouseX + 14;
        int y = mouseY - 6;
        // The tooltip flips to the left of the cursor when it would overflow the right edge. It is
        // then pulled up from the bottom edge and finally clamped to y 2 if that pushed it above
        // the top.
        if (x + w > this.field_22789) x = mouseX - w - 14;
        if (y + h > this.field_22790) y = this.field_22790 - h - 4;
        if (y < 0) y = 2;
        graphics.method_25294(x, y, x + w, y + h, 0xEE0F0F0F);
        graphics.method_25294(x, y, x + w, y + 1, 0xFF555555);
        graphics.method_25294(x, y + h - 1, x + w, y + h, 0xFF555555);
        graphics.method_51433(field_22793, line1, x + 5, y + 4, 0xFFFFFF, true);
        if (line2 != null) {
            graphics.method_51433(field_22793, line2, x + 5, y + 15, 0xAAAAAA, true);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Snapshot of one merged inventory entry and its top-left corner from the last draw.
     */
    private record Cell(class_1792 item, int count, int x, int y) {}
    /**
     * Badge hit rectangle from the last draw, which can lie outside the visible row when scrolled.
     */
    private record GoalCell(GoalManager.Goal goal, int x, int y, int w, int h) {}

    /** Single-purpose flat-colored button that renders its icon via a
     *  callback instead of a text/Component. */
    @Environment(EnvType.CLIENT)
    private static class IconButton extends class_4185 {
        /**
         * Called with the button's own bounds each time the button is drawn.
         */
        private final IconPainter painter;
        /**
         * Null means the button is never shown as active.
         */
        private final BooleanSupplier activeSupplier;

        IconButton(int x, int y, int w, int h,
                   class_4185.class_4241 onPress,
                   IconPainter painter,
                   BooleanSupplier activeSupplier) {
            super(x, y, w, h, class_2561.method_43473(), onPress, field_40754);
            this.painter = painter;
            this.activeSupplier = activeSupplier;
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            // Hover is computed here from the mouse position rather than taken from the base
            // class.
            boolean hovered = mouseX >= method_46426() && mouseX < method_46426() + method_25368()
                    && mouseY >= method_46427() && mouseY < method_46427() + method_25364();
            boolean active = activeSupplier != null && activeSupplier.getAsBoolean();
            // The active colours override the hover colours.
            int bg = active ? 0xFF3A5A1F : (hovered ? 0xFF3A3A3A : 0xFF262626);
            int border = active ? 0xFF8FE040 : (hovered ? 0xFFAAAAAA : 0xFF606060);
            int x0 = method_46426(), y0 = method_46427();
            int x1 = x0 + method_25368(), y1 = y0 + method_25364();
            graphics.method_25294(x0, y0, x1, y1, bg);
            graphics.method_25294(x0, y0, x1, y0 + 1, border);
            graphics.method_25294(x0, y1 - 1, x1, y1, border);
            graphics.method_25294(x0, y0, x0 + 1, y1, border);
            graphics.method_25294(x1 - 1, y0, x1, y1, border);
            painter.paint(graphics, x0, y0, method_25368(), method_25364());
        }

        @Environment(EnvType.CLIENT)
        interface IconPainter {
            void paint(class_332 g, int x, int y, int w, int h);
        }
    }
}
