// Stand-in for Minecraft 1.20.1 (class_339, a widget), written for running the mod here; not shipped with it.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22764 = true;
    protected final class_2561 message;
    protected boolean focused;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float delta);

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** A left click is taken. */
    boolean mouseClicked(int button) {
        // Checks only the button, while Minecraft's widget also needs to be active, visible and
        // under the mouse, and plays a click sound.
        return button == 0;
    }

    boolean keyPressed(int keyCode) {
        return false;
    }

    boolean charTyped(char c) {
        return false;
    }
}
