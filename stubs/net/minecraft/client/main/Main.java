// Stand-in for the game's start under Fabric Loader: makes the mod's entry points, then takes the
// README's inputs, one a line.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws Exception {
        // Real Fabric Loader creates every entry point listed under each key, whereas this takes
        // only the first one.
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
            Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        ModMenuApi modMenu = (ModMenuApi) create(entrypoints, "modmenu");
        class_310 client = class_310.method_1551();
        client.field_1724 = args.length > 0 ? new class_746(args[0]) : null;

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        BufferedImage frame = null;
        int mouseX = 0;
        int mouseY = 0;
        int button = 0;
        // The real game's main takes launch options and runs its own render loop; it reads no
        // commands from standard input.
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            class_437 screen = client.currentScreen;
            if (words[0].equals("open")) {
                client.method_1507(modMenu.getModConfigScreenFactory().create(screen));
            } else if (words[0].equals("screenshot")) {
                ImageIO.write(frame, "png", new File(words[1]));
            } else if (screen != null && words[0].equals("escape")) {
                screen.method_25419();
            } else if (screen != null && words.length > 2) {
                int x = Integer.parseInt(words[1]);
                int y = Integer.parseInt(words[2]);
                if (words[0].equals("click")) {
                    button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                    screen.method_25402(new class_11909(x, y, button), false);
                } else if (words[0].equals("drag")) {
                    screen.method_25403(new class_11909(x, y, button), x - mouseX, y - mouseY);
                } else {
                    screen.method_25406(new class_11909(x, y, button));
                }
                mouseX = x;
                mouseY = y;
            }
            // Renders a fresh frame after every line, so screenshot saves the state left by the
            // previous line and needs an earlier line to have run.
            frame = new BufferedImage(client.window.width, client.window.height, BufferedImage.TYPE_INT_RGB);
            if (client.currentScreen != null) {
                client.currentScreen.method_25394(new class_332(frame), mouseX, mouseY, 0);
            }
            System.out.println(client.currentScreen != null ? client.currentScreen.title.getString() : "no screen");
        }
    }

    private static Object create(JsonObject entrypoints, String name) throws Exception {
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString())
            .getDeclaredConstructor().newInstance();
    }
}
