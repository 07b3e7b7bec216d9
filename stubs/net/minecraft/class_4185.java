// Stand-in for Minecraft's button (class_4185); its builder's steps return the button.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends Widget {
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 label, Consumer<class_4185> onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 label, Consumer<class_4185> onPress) {
        return new class_4185(label, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        bounds(x, y, width, height);
        return this;
    }

    /**
     * Builder and button are one object here, whereas the real builder's build makes a separate
     * button.
     */
    public class_4185 method_46431() {
        return this;
    }

    @Override
    void press() {
        onPress.accept(this);
    }
}
