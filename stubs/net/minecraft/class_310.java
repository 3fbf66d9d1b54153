// Stand-in for Minecraft 1.20.1 (class_310, the game client), written for running the mod here; not shipped with it.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** The game client: ticks, frames, and the player's keys, mouse and typing. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player; null outside a world. */
    public class_1657 field_1724;
    public final Options field_1690 = new Options();
    public final TextRenderer field_1772 = new TextRenderer();
    /** The open screen, or null. */
    public class_437 screen;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private int mouseX;
    private int mouseY;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public Window method_22683() {
        return window;
    }

    public SoundManager method_1483() {
        return soundManager;
    }

    /** Opens a screen (null closes the open one). */
    public void method_1507(class_437 newScreen) {
        screen = newScreen;
        if (newScreen != null) {
            newScreen.open(field_1772, window.method_4486(), window.method_4502());
        }
    }

    public void tick() {
        for (Consumer<class_310> listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.accept(this);
        }
    }

    /** Renders one frame: the world backdrop, the HUD, then the open screen. */
    public class_332 frame() {
        class_332 graphics = new class_332(new BufferedImage(window.method_4486() * Window.SCALE,
                window.method_4502() * Window.SCALE, BufferedImage.TYPE_INT_ARGB));
        graphics.method_25294(0, 0, window.method_4486(), window.method_4502(), 0xFF5C7A99);
        if (field_1724 != null) {
            for (HudRenderCallback callback : HudRenderCallback.EVENT.listeners()) {
                callback.onHudRender(graphics, 0f);
            }
        }
        if (screen != null) {
            screen.method_25394(graphics, mouseX, mouseY, 0f);
        }
        return graphics;
    }

    /** A key press: to the open screen, or with none open, to the bindings of that key. */
    public void key(int keyCode) {
        if (screen != null) {
            screen.method_25404(keyCode, 0, 0);
            return;
        }
        for (class_304 binding : KeyBindingHelper.BINDINGS) {
            if (binding.keyCode == keyCode) binding.press();
        }
    }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            if (screen != null) screen.charTyped(c);
        }
    }

    public void move(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    public void click(int x, int y, int button) {
        move(x, y);
        if (screen != null) screen.method_25402(x, y, button);
    }

    public void scroll(int x, int y, double amount) {
        move(x, y);
        if (screen != null) screen.method_25401(x, y, amount);
    }
}
