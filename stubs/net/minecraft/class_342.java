// Stand-in for Minecraft 1.20.1 (class_342, a text field), written for running the mod here; not shipped with it.
package net.minecraft;

import java.util.function.Predicate;

public class class_342 extends class_339 {
    private final TextRenderer textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> accepts = s -> true;
    private int cursor;

    public class_342(TextRenderer textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1890(Predicate<String> accepts) {
        this.accepts = accepts;
    }

    public void method_1852(String text) {
        this.text = text;
        cursor = text.length();
    }

    public String method_1882() {
        return text;
    }

    public void method_1875(int cursor) {
        this.cursor = Math.max(0, Math.min(text.length(), cursor));
    }

    /** A black box with a grey border (white when focused), the text and, when focused, the cursor. */
    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        graphics.method_25294(x, y, x + method_25368(), y + method_25364(), focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF000000);
        int textY = y + (method_25364() - 8) / 2;
        graphics.method_51433(textRenderer, text, x + 4, textY, 0xE0E0E0, true);
        if (focused) {
            int cursorX = x + 4 + textRenderer.method_1727(text.substring(0, cursor));
            graphics.method_25294(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
        }
    }

    /** Backspace removes the character before the cursor. */
    @Override
    boolean keyPressed(int keyCode) {
        if (keyCode != 259 || !focused || !field_22764 || cursor == 0) return false;
        text = text.substring(0, cursor - 1) + text.substring(cursor);
        cursor--;
        return true;
    }

    /** Goes in at the cursor when the result fits the max length and is accepted. */
    @Override
    boolean charTyped(char c) {
        if (!focused || !field_22764) return false;
        String result = text.substring(0, cursor) + c + text.substring(cursor);
        if (result.length() > maxLength || !accepts.test(result)) return false;
        text = result;
        cursor++;
        return true;
    }
}
