/*
 * Client entry point that registers the menu key, a per-tick handler that drives goal, pickup and
 * notification updates, and the HUD renderer.
 */
package priretro.priretro.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;

@Environment(EnvType.CLIENT)
public class PriretroClient implements ClientModInitializer {

    /**
     * Static so the tick lambda can poll it; it is assigned only in onInitializeClient.
     */
    public static class_304 openMenuKey;

    @Override
    public void onInitializeClient() {
        // 79 — клавиша O
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.priretro.open",
                79,
                "category.priretro.general"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 returns true and opens a new InventoryScreen for each true
            // result.
            while (openMenuKey.method_1436()) {
                client.method_1507(new InventoryScreen());
            }
            // Goal and pickup tracking need a player and are skipped when field_1724 is null.
            // Notifications keep aging regardless, so they still expire.
            if (client.field_1724 != null) {
                GoalManager.tick(client.field_1724);
                PickupTracker.tick(client.field_1724);
            }
            NotificationManager.tick();
        });

        HudRenderCallback.EVENT.register(PriretroHud::render);
    }
}
