/*
 * Draws the HUD overlay each frame from state held by GoalManager, NotificationManager and
 * PickupTracker. render returns early without a player or when field_1842 is set. It then draws
 * goal panels at the top right, a class_1802.field_8639 counter at the top left, centred fading
 * notifications, and one small counter above the bottom centre. That last slot is shared: the
 * pickup counter takes it while PickupTracker is active, otherwise the held-block counter may draw
 * there. Most panels are a translucent rectangle with four one-pixel border strips.
 */
package priretro.priretro.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class PriretroHud {

    private static final int MAX_GOAL_PANELS = 5;
    /**
     * Multiplier applied to the class_1802.field_8639 count to give the second value in the
     * priretro.hud.elytra text; 12 items become 1200.
     */
    private static final int APPROX_BLOCKS_PER_FIREWORK = 100;

    private PriretroHud() {}

    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        if (player == null) return;
        if (mc.field_1690.field_1842) return; // F1 — никаких наших элементов

        int screenW = mc.method_22683().method_4486();
        int screenH = mc.method_22683().method_4502();

        // Later calls paint over earlier ones, so this order decides the stacking wherever regions
        // overlap.
        renderGoalPanels(graphics, mc, screenW);
        renderElytraIndicator(graphics, mc, player);
        renderNotifications(graphics, mc, screenW);
        renderPickupIndicator(graphics, mc, player, screenW, screenH);
        renderHeldBlockIndicator(graphics, mc, player, screenW, screenH);
    }

    // -------------------------------------------------------------------------
    // Прогресс-бары целей — в правом верхнем углу экрана
    // -------------------------------------------------------------------------

    private static void renderGoalPanels(class_332 graphics, class_310 mc, int screenW) {
        List<GoalManager.Goal> goals = GoalManager.getGoals();
        if (goals.isEmpty()) return;

        // Правый верхний угол — компактные тёмные панели.
        int panelW = 122;
        int panelH = 32;
        int gap = 4;
        // Right-aligned with an 8 px margin; on a 480-wide screen, x is 480 - 122 - 8 = 350.
        int x = screenW - panelW - 8;
        int y = 8;

        // y steps by panelH + gap = 36, so five panels start at y 8, 44, 80, 116 and 152.
        int shown = Math.min(goals.size(), MAX_GOAL_PANELS);
        for (int i = 0; i < shown; i++) {
            renderSingleGoalPanel(graphics, mc, goals.get(i), x, y, panelW, panelH);
            y += panelH + gap;
        }
        // The overflow line goes where the next panel would have started and shows the hidden
        // count; seven goals give 2.
        if (goals.size() > shown) {
            String more = class_1074.method_4662("priretro.hud.more_goals", goals.size() - shown);
            graphics.method_51433(mc.field_1772, more, x, y, 0xFFAAAAAA, true);
        }
    }

    private static void renderSingleGoalPanel(class_332 graphics, class_310 mc, GoalManager.Goal g,
                                              int x, int y, int panelW, int panelH) {
        // current и target — в штуках. Format применяем один раз в самом конце.
        int current = GoalManager.countOf(mc.field_1724, g.item);
        // completed comes from the last tick while current is counted this frame, so the border
        // and tick mark can trail the number by a tick.
        boolean done = g.completed;

        int border = done ? 0xFF55FF55 : 0xFF707070;
        // Background first, then one-pixel strips along the top, bottom, left and right edges,
        // drawn over it.
        graphics.method_25294(x, y, x + panelW, y + panelH, 0xAA101010);
        graphics.method_25294(x, y, x + panelW, y + 1, border);
        graphics.method_25294(x, y + panelH - 1, x + panelW, y + panelH, border);
        graphics.method_25294(x, y, x + 1, y + panelH, border);
        graphics.method_25294(x + panelW - 1, y, x + panelW, y + panelH, border);

        graphics.method_51427(new class_1799(g.item), x + 6, y + 5);

        // Both numbers use the goal's displayBlocks, so they share a unit.
        String label = NumberFormat.amount(current, g.displayBlocks)
                + " / " + NumberFormat.amount(g.target, g.displayBlocks);
        graphics.method_51433(mc.field_1772, label, x + 28, y + 7, 0xFFFFFF, true);
        if (done) {
            graphics.method_51433(mc.field_1772, "✓", x + panelW - 14, y + 6, 0xFF55FF55, true);
        } else {
            double rate = GoalManager.getRatePerMinute(g);
            if (rate > 0) {
                // rate is per minute, so remaining / rate is minutes and *60 gives seconds. Target
                // 640, current 400 and rate 120 give 240 / 120 * 60 = 120 for NumberFormat.eta.
                String eta = NumberFormat.eta((int) ((g.target - current) / rate * 60));
                // Text width is measured so the ETA can be right-aligned 6 px inside the panel
                // edge.
                int ew = mc.field_1772.method_1727(eta);
                graphics.method_51433(mc.field_1772, eta, x + panelW - 6 - ew, y + 7, 0xFFAAAAAA, true);
            }
        }

        int barX = x + 6;
        int barY = y + 24;
        int barW = panelW - 12;
        int barH = 5;
        // Clamped to 1 so counts above target do not draw past the bar. 300 of 640 gives about
        // 0.469, which is a 51 px fill on a 110 px bar.
        float pct = g.target == 0 ? 0f : Math.min(1f, (float) current / g.target);
        graphics.method_25294(barX, barY, barX + barW, barY + barH, 0xFF303030);
        int fw = (int) (barW * pct);
        // Skips the fill when it would be zero width, for example when nothing has been collected.
        if (fw > 0) {
            graphics.method_25294(barX, barY, barX + fw, barY + barH,
                    done ? 0xFF4CD137 : 0xFF55AAFF);
        }
    }

    // -------------------------------------------------------------------------
    // Индикатор запасов фейерверков в режиме Элитр — лево-вверх
    // -------------------------------------------------------------------------

    private static void renderElytraIndicator(class_332 graphics, class_310 mc, class_1657 player) {
        // Draws nothing unless method_6128 is true for the player.
        if (!player.method_6128()) return;
        int fireworks = GoalManager.countOf(player, class_1802.field_8639);
        int approxBlocks = fireworks * APPROX_BLOCKS_PER_FIREWORK;
        String text = class_1074.method_4662("priretro.hud.elytra", fireworks, approxBlocks);

        int tw = mc.field_1772.method_1727(text);
        // Width follows the text: the 22 px text offset plus 8 px of right padding.
        int panelW = tw + 30;
        int panelH = 24;
        int x = 8;
        int y = 8;

        graphics.method_25294(x, y, x + panelW, y + panelH, 0xAA101010);
        graphics.method_25294(x, y, x + panelW, y + 1, 0xFF707070);
        graphics.method_25294(x, y + panelH - 1, x + panelW, y + panelH, 0xFF707070);
        graphics.method_25294(x, y, x + 1, y + panelH, 0xFF707070);
        graphics.method_25294(x + panelW - 1, y, x + panelW, y + panelH, 0xFF707070);

        graphics.method_51427(new class_1799(class_1802.field_8639), x + 4, y + 4);
        graphics.method_51433(mc.field_1772, text, x + 22, y + 9, 0xFFFFFF, true);
    }

    // -------------------------------------------------------------------------
    // Маленькие центральные уведомления
    // -------------------------------------------------------------------------

    private static void renderNotifications(class_332 graphics, class_310 mc, int screenW) {
        List<NotificationManager.Notification> list = NotificationManager.getActive();
        // Entries stack downward from y 30, centred horizontally, in list order with the newest
        // first.
        int centerX = screenW / 2;
        int y = 30;

        for (NotificationManager.Notification n : list) {
            float alpha = 1.0f;
            int fadeIn = 5;
            int fadeOut = 20;
            // Fades in over the first 5 ticks and out over the last 20. With lifeTime 100, age 2
            // gives alpha 0.4 and age 90 gives (100 - 90) / 20 = 0.5.
            if (n.age < fadeIn) {
                alpha = (float) n.age / fadeIn;
            } else if (n.age > n.lifeTime - fadeOut) {
                alpha = Math.max(0f, (float) (n.lifeTime - n.age) / fadeOut);
            }
            // Scales to a top alpha byte of 220, so even a fully visible background stays slightly
            // translucent.
            int a = (int) (alpha * 220);
            // Nearly invisible entries are not drawn but still advance y by 26, the same h + 4 as
            // a drawn entry, so the others do not jump. Age 0 gives a = 0 and lands here.
            if (a <= 4) { y += 26; continue; }

            // At least 150 px wide; longer text adds 34 px for the icon and padding.
            int w = Math.max(150, mc.field_1772.method_1727(n.text) + 34);
            int h = 22;
            int x = centerX - w / 2;
            // Places the faded alpha in the top byte above a fixed RGB value.
            int bg = (a << 24) | 0x101820;
            graphics.method_25294(x, y, x + w, y + h, bg);
            int border = (a << 24) | 0x55FF55;
            graphics.method_25294(x, y, x + w, y + 1, border);
            graphics.method_25294(x, y + h - 1, x + w, y + h, border);
            graphics.method_51427(n.icon, x + 3, y + 3);
            // Text alpha runs 80 above the background's, capped at 255, so the text outlasts the
            // panel while fading; a = 110 gives 190.
            int textColor = (Math.min(255, a + 80) << 24) | 0xFFFFFF;
            graphics.method_51433(mc.field_1772, n.text, x + 24, y + 7, textColor, true);

            y += h + 4;
        }
    }

    // -------------------------------------------------------------------------
    // Компактный счётчик — ТОЛЬКО пока игрок активно подбирает предметы
    // -------------------------------------------------------------------------

    private static void renderPickupIndicator(class_332 graphics, class_310 mc,
                                              class_1657 player, int screenW, int screenH) {
        // PickupTracker decides whether the counter shows, and it supplies the item and the total.
        if (!PickupTracker.isActive()) return;
        class_1792 item = PickupTracker.getActiveItem();
        int total = PickupTracker.getActiveTotal(player);
        drawCompactCounter(graphics, mc, item, total, screenW, screenH);
    }

    // -------------------------------------------------------------------------
    // Индикатор удерживаемого блока (только если в данный момент НЕ идёт
    // авто-сбор — иначе pickup-индикатор перекрыл бы).
    // -------------------------------------------------------------------------

    private static void renderHeldBlockIndicator(class_332 graphics, class_310 mc,
                                                 class_1657 player, int screenW, int screenH) {
        // Leaves the shared slot to the pickup counter while one is active.
        if (PickupTracker.isActive()) return;
        class_1799 main = player.method_6047();
        // Only a main-hand item that is a class_1747 instance gets a counter; an empty hand or any
        // other item draws nothing.
        if (main.method_7960() || !(main.method_7909() instanceof class_1747)) return;
        // Counts the item across the whole inventory through countOf, not just the held stack.
        int total = GoalManager.countOf(player, main.method_7909());
        drawCompactCounter(graphics, mc, main.method_7909(), total, screenW, screenH);
    }

    private static void drawCompactCounter(class_332 graphics, class_310 mc,
                                           class_1792 item, int total,
                                           int screenW, int screenH) {
        int w = 20;
        int h = 20;
        int centerX = screenW / 2;
        // Centred box; on a 480-wide screen it sits at x 230, 50 px above the bottom edge.
        int x = centerX - w / 2;
        // Чуть выше хотбара
        int y = screenH - 50;

        graphics.method_25294(x, y, x + w, y + h, 0xAA101010);
        graphics.method_25294(x, y, x + w, y + 1, 0xFF707070);
        graphics.method_25294(x, y + h - 1, x + w, y + h, 0xFF707070);
        graphics.method_25294(x, y, x + 1, y + h, 0xFF707070);
        graphics.method_25294(x + w - 1, y, x + w, y + h, 0xFF707070);

        graphics.method_51427(new class_1799(item), x + 2, y + 2);

        String text = NumberFormat.compact(total); // всегда компактно: 2.5k, 320 и т.п.
        int tw = mc.field_1772.method_1727(text);
        // The text is centred on the same axis and drawn 10 px above the box.
        graphics.method_51433(mc.field_1772, text, centerX - tw / 2, y - 10, 0xFFFFFF, true);
    }

}
