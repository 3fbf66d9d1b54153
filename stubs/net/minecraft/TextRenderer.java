// Stand-in for Minecraft 1.20.1 (the text renderer), written for running the mod here; not shipped with it.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** A small font, 8 GUI pixels high. */
public class TextRenderer {
    public static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final FontMetrics metrics =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    /** Width in GUI pixels. */
    public int method_1727(String text) {
        return metrics.stringWidth(text);
    }
}
