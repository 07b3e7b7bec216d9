// Stand-in for Minecraft's window (class_1041): only its scaled size.
package net.minecraft;

public class class_1041 {
    /**
     * Fixed here; the real window derives its scaled size from framebuffer and GUI scale.
     */
    public int width = 427;
    public int height = 240;

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
