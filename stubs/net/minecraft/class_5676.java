// Stand-in for Minecraft's cycling button (class_5676); its builder's steps return the button.
package net.minecraft;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class class_5676<T> extends Widget {
    private final Function<T, class_2561> valueText;
    private T[] values;
    private T value;
    private BiConsumer<class_5676<T>, T> callback;

    private class_5676(Function<T, class_2561> valueText) {
        this.valueText = valueText;
    }

    public static <T> class_5676<T> method_32606(Function<T, class_2561> valueText) {
        return new class_5676<>(valueText);
    }

    public class_5676<T> method_32624(T[] values) {
        this.values = values;
        return this;
    }

    public class_5676<T> method_32619(T initial) {
        method_32605(initial);
        return this;
    }

    /**
     * optionText is ignored here; the real button shows it before the value unless the builder
     * omits it.
     */
    public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText,
            BiConsumer<class_5676<T>, T> callback) {
        bounds(x, y, width, height);
        this.callback = callback;
        return this;
    }

    public void method_32605(T value) {
        this.value = value;
        this.label = valueText.apply(value);
    }

    @Override
    void press() {
        // Always steps forward; the real button steps backward when shift is held.
        method_32605(values[(Arrays.asList(values).indexOf(value) + 1) % values.length]);
        callback.accept(this, value);
    }
}
