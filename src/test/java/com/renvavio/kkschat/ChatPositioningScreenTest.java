/*
 * Drives the chat positioning screen through the stub client. Each test opens the screen from the
 * Mod Menu factory and renders it into an image, recording every drawn string. It then feeds
 * clicks, drags and releases, and checks pixels, labels and what the HUD holds. Pixel checks rely
 * on the screen's 5-pixel grid and its half-transparent boxes. start reruns the client entry point
 * before every test, so each test begins with a fresh HUD, no player and no screen.
 */
package com.renvavio.kkschat;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatPositioningScreenTest {
    private final class_310 mc = class_310.method_1551();
    private final List<String> texts = new ArrayList<>();
    private BufferedImage frame;

    @BeforeEach
    void start() {
        new KksChatModClient().onInitializeClient();
        // Restored because one test narrows the window to 300, and the stub client is a shared
        // singleton.
        mc.window.width = 427;
        mc.field_1724 = null;
        mc.method_1507(null);
    }

    private KksChatHud hud() {
        return KksChatModClient.getHud();
    }

    private int[] saved() {
        return new int[]{hud().getCustomChatX(), hud().getCustomChatY(), hud().getChatAlignmentMode()};
    }

    private void open() {
        mc.method_1507(new KksChatModMenu().getModConfigScreenFactory().create(mc.currentScreen));
        draw();
    }

    private void draw() {
        texts.clear();
        // Height 240 matches the stub window, and the width follows mc.window, so a narrowed
        // window gets a narrower frame.
        frame = new BufferedImage(mc.window.width, 240, BufferedImage.TYPE_INT_RGB);
        // Records each string in draw order before painting it, so the tests read entries 0 to 2
        // as the button labels and the later ones as the sample messages.
        mc.currentScreen.method_25394(new class_332(frame) {
            @Override
            public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
                texts.add(text.getString());
                super.method_51439(renderer, text, x, y, color, shadow);
            }
        }, 0, 0, 0);
    }

    private void press(int x, int y, int button, boolean doubled) {
        mc.currentScreen.method_25402(new class_11909(x, y, button), doubled);
        // Done or escape can leave no screen, and then there is nothing to draw.
        if (mc.currentScreen != null) draw();
    }

    private void click(int x, int y) {
        press(x, y, 0, false);
    }

    private void drag(int x, int y) {
        // The deltas are 0, so the tests expect placement to follow the drag position alone.
        mc.currentScreen.method_25403(new class_11909(x, y, 0), 0, 0);
        draw();
    }

    private boolean white(int x, int y) {
        return frame.getRGB(x, y) == 0xFFFFFFFF;
    }

    // A grid line's pixel under a message box is darker than the bare grid (51).
    private boolean covered(int x, int y) {
        return (frame.getRGB(x, y) & 0xFF) < 51;
    }

    // How the bottom box sits on its anchor x with bottom edge y: 1 left, 2 center, 3 right.
    private int alignment(int x, int y) {
        // Probes grid columns one pixel above y. With x 210 it checks column 205: if that column
        // is bare, the box starts at x. Otherwise it checks column 215: if that is covered, the
        // box spans both sides of x; if not, the box ends at x.
        return !covered((x - 1) / 5 * 5, y - 1) ? 1 : covered((x / 5 + 1) * 5, y - 1) ? 2 : 3;
    }

    private void run(String input, String... args) throws Exception {
        // Main reads its commands from standard input, one a line.
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        Main.main(args);
    }

    @Test
    void startMakesTheHudAndModMenuOpensTheScreenOverTheCurrentOne() throws Exception {
        KksChatHud before = hud();
        // Main runs the entry points itself, which replaces the HUD made in start, and Steve
        // becomes the player name.
        run("open", "Steve");
        class_437 first = mc.currentScreen;
        draw();
        // Entries 3 to 5 are the sample messages, and each must carry the player's name.
        texts.subList(3, 6).forEach(text -> assertTrue(text.contains("<Steve>"), text));
        // A second run with no name: open stacks a screen over the first one, and escape returns
        // to it.
        run("open\nescape");
        assertNotSame(before, hud());
        assertSame(first, mc.currentScreen);
    }

    @Test
    void openUsesTheSavedPositionOnlyWhenBothAreSetClampedAndTheSavedAlignment() {
        // Each case is {saved x, saved y, expected x, expected y}. A lone -1 falls back to the
        // default anchor (210, 190), and (500, 0) is held to (422, 5).
        int[][] cases = {{95, 105, 95, 105}, {95, -1, 210, 190}, {-1, 105, 210, 190}, {500, 0, 422, 5}};
        for (int[] c : cases) {
            hud().setCustomChatPosition(c[0], c[1]);
            hud().setChatAlignmentMode(3);
            open();
            // (20, 20) hits Done, which writes the screen's anchor and alignment into the HUD.
            click(20, 20);
            assertArrayEquals(new int[]{c[2], c[3], 3}, saved());
        }
    }

    @Test
    void lookDrawsGridButtonsAndTheStackFromTheLanguageFile() {
        open();
        // (5, 2) lies on a bare grid line.
        assertEquals(0xFF333333, frame.getRGB(5, 2));
        assertEquals(2, alignment(210, 190));
        // With 13-pixel boxes, the bottom box covers 177 to 189. Row 190 is outside it, 174 lies
        // in the gap above it, and 171 falls in the next box up.
        assertFalse(covered(210, 190));
        assertTrue(covered(210, 171));
        assertFalse(covered(210, 174));
        assertEquals(List.of("Done", "Align: Auto", "Reset"), texts.subList(0, 3));
        assertTrue(texts.get(5).contains("<Player>"));
        // A string that still shows a raw key means that key is missing from the language file.
        texts.forEach(text -> assertFalse(text.contains("kkschat"), text));
        assertEquals("Chat Position", mc.currentScreen.title.getString());
    }

    @Test
    void dragKeepsTheGrabOffsetSnapsToTheGridAndFramesWhileHeld() {
        open();
        // Grabs 5 right of and 5 above the anchor (210, 190). Dragging to (102, 103) moves the
        // anchor to (97, 108), which snaps to (95, 105).
        click(215, 185);
        // While the box is held, a white frame is drawn, and it reaches the anchor pixel.
        assertTrue(white(210, 190));
        drag(102, 103);
        assertTrue(white(100, 105));
        mc.currentScreen.method_25406(new class_11909(102, 103, 0));
        draw();
        assertFalse(white(100, 105));
        click(20, 20);
        assertArrayEquals(new int[]{95, 105, 0}, saved());
    }

    @Test
    void aRightButtonPressStartsNoDragButADoubleClickDoes() {
        open();
        // A right-button press neither selects the box nor starts a drag, so the later drag
        // changes nothing.
        press(215, 185, 1, false);
        drag(102, 103);
        click(20, 20);
        assertArrayEquals(new int[]{210, 190, 0}, saved());
        open();
        press(215, 185, 0, true);
        drag(102, 103);
        click(20, 20);
        assertArrayEquals(new int[]{95, 105, 0}, saved());
    }

    @Test
    void eachBoxIsDrawnInsideTheFrameThatTheScreenHitTests() {
        // Each case is {alignment, anchor x}.
        int[][] cases = {{1, 100}, {2, 210}, {3, 325}};
        for (int[] c : cases) {
            hud().setChatAlignmentMode(c[0]);
            hud().setCustomChatPosition(c[1], 190);
            open();
            // The offset (2 minus mode) times 3 gives +3, 0 and -3, so each click lands inside its
            // own box and selects it.
            click(c[1] + (2 - c[0]) * 3, 185);
            int left = 0;
            int right = 426;
            while (!white(left, 189)) left++;
            while (!white(right, 189)) right--;
            for (int x = 0; x < 427; x += 5) {
                assertEquals(x > left && x < right, covered(x, 189));
            }
        }
    }

    @Test
    void alignmentCyclesAutoLeftCenterRightAndRedrawsAtOnce() {
        open();
        String[] labels = {"Align: Left", "Align: Center", "Align: Right", "Align: Auto"};
        // Auto draws centered here because x 210 lies in the middle third of 427.
        int[] drawn = {1, 2, 3, 2};
        for (int i = 0; i < 4; i++) {
            click(20, 40);
            assertEquals(labels[i], texts.get(1));
            assertEquals(drawn[i], alignment(210, 190));
        }
    }

    @Test
    void autoAlignmentFollowsTheThirdOfTheWidthTheAnchorIsIn() {
        mc.window.width = 300;
        // The thirds of 300 end at 100 and 200. Both bounds count as center, so only x below 100
        // is left and only x above 200 is right.
        int[][] cases = {{99, 1}, {100, 2}, {200, 2}, {201, 3}};
        for (int[] c : cases) {
            hud().setCustomChatPosition(c[0], 105);
            open();
            assertEquals(c[1], alignment(c[0], 105));
        }
    }

    @Test
    void doneWritesPositionAndAlignmentAndReturnsToTheParent() {
        open();
        class_437 parent = mc.currentScreen;
        open();
        // One Align press gives Left, and Done then saves the default anchor with mode 1.
        click(20, 40);
        click(20, 20);
        assertArrayEquals(new int[]{210, 190, 1}, saved());
        assertSame(parent, mc.currentScreen);
    }

    @Test
    void resetClearsTheHudAtOnceAndPutsTheStackAndButtonBack() {
        hud().setCustomChatPosition(300, 200);
        hud().setChatAlignmentMode(1);
        open();
        // (20, 65) hits Reset.
        click(20, 65);
        assertArrayEquals(new int[]{-1, -1, 0}, saved());
        assertEquals("Align: Auto", texts.get(1));
        assertEquals(2, alignment(210, 190));
    }

    @Test
    void escapeReturnsToTheParentAndWritesNothing() {
        open();
        class_437 parent = mc.currentScreen;
        open();
        click(20, 40);
        // Close, as escape does. The HUD keeps the empty values start gave it.
        mc.currentScreen.method_25419();
        assertArrayEquals(new int[]{-1, -1, 0}, saved());
        assertSame(parent, mc.currentScreen);
    }
}
