// Stand-in for Minecraft's client (class_310): its window, player, text renderer and current screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_1041 window = new class_1041();
    public final class_327 textRenderer = new class_327();
    public class_746 field_1724;
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * A null screen just clears here, whereas the real client shows the title screen when no world
     * is loaded.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.setUp(this, window.method_4486(), window.method_4502());
        }
    }
}
