/*
 * Supplies the tests' shared client plus helpers to look up or create items, give them to the
 * current player, run ticks, render a frame's strings and open the O screen.
 */
package priretro.priretro.client;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/** Loads the mod once per test class (each runs in a fresh JVM) and puts a new player in the world for each test. */
abstract class PlayerSession {
    static final class_310 client = class_310.method_1551();
    static class_1657 player;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.start();
    }

    @BeforeEach
    void joinWorld() {
        player = new class_1657();
        client.field_1724 = player;
        // Closes any screen and clears goals and notifications so nothing carries over from the
        // previous test.
        client.method_1507(null);
        GoalManager.getGoals().clear();
        NotificationManager.getActive().clear();
    }

    static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(id);
        // Unknown ids are registered once as plain items, and later calls return that same item.
        return item != null ? item : class_7923.field_41178.register(id, new class_1792());
    }

    static void give(String id, int count) {
        player.method_31548().give(item(id), count);
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) client.tick();
    }

    static List<String> frame() {
        return client.frame().drawn;
    }

    static void openScreen() {
        client.key(79);
        // The O screen opens only on the tick after the key, and then one frame is rendered.
        client.tick();
        frame();
    }
}
