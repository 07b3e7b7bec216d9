// Stand-in for Minecraft's text renderer (class_327): every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        // Real glyph widths vary per character.
        return text.getString().length() * 6;
    }
}
