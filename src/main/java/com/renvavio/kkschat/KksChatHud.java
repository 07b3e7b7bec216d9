/*
 * Holds the chat box's saved anchor point and alignment mode for the running game. It also
 * measures and paints a one-line sample message box at an anchor point. The box's bottom edge sits
 * on the anchor y, and its left edge is placed from the anchor x by the alignment passed in.
 */
package com.renvavio.kkschat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class KksChatHud {
    
    /**
     * Gap in pixels between the box edge and its text on every side.
     */
    private static final int PADDING = 2;
    
    // -1 means no saved position; both live for the running game only.
    private int customChatX = -1;
    private int customChatY = -1;
    // 0 Auto, 1 Left, 2 Center, 3 Right
    private int chatAlignmentMode = 0;
    
    public int getCustomChatX() {
        return customChatX;
    }
    
    public int getCustomChatY() {
        return customChatY;
    }
    
    public void setCustomChatPosition(int x, int y) {
        this.customChatX = x;
        this.customChatY = y;
    }
    
    public void resetChatPosition() {
        setCustomChatPosition(-1, -1);
    }
    
    public int getChatAlignmentMode() {
        return chatAlignmentMode;
    }
    
    public void setChatAlignmentMode(int mode) {
        this.chatAlignmentMode = mode;
    }
    
    /**
     * Returns {width, height}: the text's width and the renderer's line height, each plus padding
     * on both sides. For example, text 60 pixels wide with a line height of 9 gives {64, 13}.
     */
    public int[] calculateTestMessageSize(class_327 textRenderer, class_2561 text) {
        return new int[]{textRenderer.method_27525(text) + PADDING * 2, textRenderer.field_2000 + PADDING * 2};
    }
    
    // The left edge is found from the anchor x as the screen's calculateBlockLeftX finds it.
    public void renderTestMessage(class_332 context, class_327 textRenderer, int x, int y, class_2561 text, String playerName, int alignment) {
        int[] size = calculateTestMessageSize(textRenderer, text);
        // Mode 1 puts the anchor on the left edge and 3 on the right edge. 0, 2 and any other
        // value center the box, so an auto mode is not resolved here. For example, width 64 at x
        // 210 gives left edges of 210, 146 and 178.
        int leftX = switch (alignment) {
            case 1 -> x;
            case 3 -> x - size[0];
            default -> x - size[0] / 2;
        };
        // Half-transparent black fill from y minus the height up to y, so the box grows upward
        // from the anchor.
        context.method_25294(leftX, y - size[1], leftX + size[0], y, 0x80000000);
        context.method_51439(textRenderer, text, leftX + PADDING, y - size[1] + PADDING, 0xFFFFFFFF, true);
    }
}
