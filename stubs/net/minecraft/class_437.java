// Stand-in for Minecraft 1.20.1 (class_437, a screen), written for running the mod here; not shipped with it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public int field_22789;
    public int field_22790;
    protected TextRenderer field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;

    /** The title is not shown by this stand-in. */
    protected class_437(class_2561 title) {}

    /** Called by the client on opening: size, text renderer, no widgets, then init. */
    void open(TextRenderer textRenderer, int width, int height) {
        field_22793 = textRenderer;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    /** Draws the visible widgets. */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            if (widget.field_22764) widget.method_48579(graphics, mouseX, mouseY, delta);
        }
    }

    /** Hands the click to the visible widget under the mouse and focuses it; true if taken. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : widgets) {
            if (widget.field_22764 && widget.isMouseOver(mouseX, mouseY)) {
                method_25395(widget);
                return widget.mouseClicked(button);
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** Esc closes the screen; other keys go to the focused widget. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean charTyped(char c) {
        return focused != null && focused.charTyped(c);
    }

    public void method_25420(class_332 graphics) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25395(class_339 widget) {
        if (focused != null) focused.method_25365(false);
        focused = widget;
        if (widget != null) widget.method_25365(true);
    }
}
