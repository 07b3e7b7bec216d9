// Stand-in for Minecraft's screen (class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 title;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<Widget> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    void setUp(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37063(Widget widget) {
        widgets.add(widget);
    }

    /**
     * Draws nothing here; the real method darkens or blurs what lies behind.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (Widget widget : widgets) {
            widget.draw(context, field_22793);
        }
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (Widget widget : widgets) {
            if (click.method_74245() == 0 && widget.contains(click)) {
                widget.press();
                return true;
            }
        }
        return false;
    }

    /**
     * Always false here; real screens pass drags and releases on to their children.
     */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
