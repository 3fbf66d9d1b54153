// Stand-in for Minecraft 1.20.1 (class_332, a frame's draw context), written for running the mod here; not shipped with it.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** Draws in GUI pixels on the window's image, and keeps the strings drawn in the frame. */
public class class_332 {
    public final BufferedImage image;
    public final List<String> drawn = new ArrayList<>();
    private final Graphics2D g;

    public class_332(BufferedImage image) {
        this.image = image;
        g = image.createGraphics();
        g.scale(Window.SCALE, Window.SCALE);
        g.setFont(TextRenderer.FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** An item's icon: there is no art, so a blank 16x16 square tinted from the item's id. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        method_25294(x, y, x + 16, y + 16, 0xFF000000 | stack.method_7909().id.toString().hashCode());
    }

    public void method_51433(TextRenderer textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        int argb = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
        int baseline = y + g.getFontMetrics().getAscent();
        if (shadow) {
            g.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            g.drawString(text, x + 1, baseline + 1);
        }
        g.setColor(new Color(argb, true));
        g.drawString(text, x, baseline);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        g.setClip(null);
    }
}
