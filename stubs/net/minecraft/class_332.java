// Stand-in for Minecraft's draw context (class_332): paints onto an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
        this.graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * The shadow flag is ignored here; the real method draws a darker offset copy when it is true.
     */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        String string = text.getString();
        for (int i = 0; i < string.length(); i++) {
            graphics.drawString(string.substring(i, i + 1), x + i * 6, y + 7);
        }
    }
}
