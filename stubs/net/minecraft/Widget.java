// Stand-in for the part that Minecraft's buttons share: bounds, label, drawing and press.
package net.minecraft;

public abstract class Widget {
    private int x;
    private int y;
    private int width;
    private int height;
    protected class_2561 label;

    void bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean contains(class_11909 click) {
        return click.comp_4798() >= x && click.comp_4798() < x + width
            && click.comp_4799() >= y && click.comp_4799() < y + height;
    }

    void draw(class_332 context, class_327 renderer) {
        // Real buttons draw a textured sprite rather than a flat gray fill.
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        context.method_51439(renderer, label, x + (width - renderer.method_27525(label)) / 2,
            y + (height - renderer.field_2000) / 2, 0xFFFFFFFF, true);
    }

    abstract void press();
}
