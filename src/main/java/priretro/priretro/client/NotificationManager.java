/*
 * Holds a short, newest-first list of on-screen notifications. GoalManager pushes into it, the
 * client tick ages the entries, and the HUD reads the list each frame to draw and fade them.
 */
package priretro.priretro.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public final class NotificationManager {

    @Environment(EnvType.CLIENT)
    public static final class Notification {
        public final class_1799 icon;
        public final String text;
        public int age = 0;
        public final int lifeTime;
        Notification(class_1799 icon, String text, int lifeTime) {
            this.icon = icon;
            this.text = text;
            this.lifeTime = lifeTime;
        }
    }

    /**
     * Index 0 is the newest entry, and the HUD draws in list order, so the newest appears at the
     * top.
     */
    private static final List<Notification> ACTIVE = new ArrayList<>();
    private static final int DEFAULT_LIFETIME = 100;
    private static final int MAX_VISIBLE = 4;

    private NotificationManager() {}

    public static void push(class_1799 icon, String text) {
        ACTIVE.add(0, new Notification(icon, text, DEFAULT_LIFETIME));
        // Trims from the end, so a fifth push drops the oldest of the four.
        while (ACTIVE.size() > MAX_VISIBLE) {
            ACTIVE.remove(ACTIVE.size() - 1);
        }
    }

    public static void tick() {
        // Ages each entry, then removes it once age exceeds lifeTime, so an entry is removed on
        // its 101st tick.
        ACTIVE.removeIf(n -> {
            n.age++;
            return n.age > n.lifeTime;
        });
    }

    public static List<Notification> getActive() {
        // Returns the live list rather than a copy, so callers see later pushes and removals.
        return ACTIVE;
    }
}
