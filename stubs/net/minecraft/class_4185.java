// Stand-in for Minecraft 1.20.1 (class_4185, a button), written for running the mod here; not shipped with it.
package net.minecraft;

public class class_4185 extends class_339 {
    /** The default narration. */
    public static final Narration field_40754 = new Narration() {};
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress,
                         Narration narration) {
        super(x, y, width, height, message);
        // The narration argument is dropped, while Minecraft's button keeps it for narrating the
        // button.
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) {
        return new Builder(message, onPress);
    }

    /** A grey box with the message in its middle. */
    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        boolean hovered = isMouseOver(mouseX, mouseY);
        graphics.method_25294(x, y, x + method_25368(), y + method_25364(), hovered ? 0xFFA0A0A0 : 0xFF000000);
        graphics.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF6F6F6F);
        String text = message.getString();
        int textX = x + (method_25368() - class_310.method_1551().field_1772.method_1727(text)) / 2;
        graphics.method_51433(class_310.method_1551().field_1772, text, textX, y + (method_25364() - 8) / 2,
                0xFFFFFF, true);
    }

    @Override
    boolean mouseClicked(int button) {
        if (button != 0) return false;
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** How a button is narrated. */
    public interface Narration {}

    public static class Builder {
        private final class_2561 message;
        private final class_4241 onPress;
        /**
         * Without method_46434 the size stays 0 by 0, while Minecraft's builder starts at 150 by
         * 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }
    }
}
