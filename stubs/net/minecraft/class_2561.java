// Stand-in for Minecraft's text (class_2561): a literal, or a key in the mod's language file.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_2561 {
    /**
     * Reads only this mod's en_us.json, whereas the game loads the selected language from every
     * resource pack.
     */
    private static final JsonObject LANGUAGE = JsonParser.parseReader(new InputStreamReader(class_2561.class
        .getResourceAsStream("/assets/kkschat/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 literal(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public String getString() {
        if (args == null) {
            return key;
        }
        return LANGUAGE.has(key) ? String.format(LANGUAGE.get(key).getAsString(), args) : key;
    }
}
