// Stand-in for Fabric API, written for running the mod here; not shipped with it.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/** Draws on the HUD; fired each frame while in game. */
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(class_332 drawContext, float tickDelta);
}
