/*
 * Lets the player place the chat by dragging a stack of three sample messages over a 5-pixel grid,
 * then stores the anchor point and alignment mode in the shared HUD. The constructor takes
 * chatX/chatY from the HUD's saved position, or from a grid-snapped default near the bottom
 * centre, and clamps them 5 pixels inside the window. Each render measures the messages through
 * the HUD, draws them stacked upward from the anchor and stores their box sizes in the size
 * arrays. The press handler reuses those sizes for hit testing, so a press is tested against the
 * previous frame's boxes. A press on a box with button 0 starts a drag, dragging moves the anchor
 * in grid steps, and release ends it.
 */
package com.renvavio.kkschat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ChatPositioningScreen extends class_437 {
    
    private final class_437 parent;
    /**
     * Pixel spacing of the drawn grid, and the step that every computed position is rounded down
     * to.
     */
    private static final int GRID_SIZE = 5;
    
    /**
     * Anchor of the stack: the bottom edge of the newest message, and the x that left, centre or
     * right alignment is measured from.
     */
    private int chatX;
    private int chatY;
    private boolean isDragging = false;
    /**
     * Pointer offset from the anchor at the moment of the press, subtracted while dragging so the
     * stack keeps its place under the pointer instead of jumping to it.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    private class_2561[] testMessages;
    private String playerName;
    /**
     * Per-message box sizes, indexed like testMessages and rewritten on every render; they stay
     * zero until the first frame is drawn.
     */
    private int[] messageBoxWidths = new int[3];
    private int[] messageBoxHeights = new int[3];
    private int messageBoxWidth = 0;
    private int messageBoxHeight = 0;
    /**
     * 0 is auto, 1 left, 2 centre and 3 right, matching the button labels and calculateBlockLeftX.
     */
    private int alignmentMode = 0;
    private class_5676<Integer> alignmentButton;
    
    public ChatPositioningScreen(class_437 parent) {
        super(class_2561.method_43471("screen.kkschat.positioning.title"));
        this.parent = parent;
        
        KksChatHud hud = KksChatModClient.getHud();
        class_310 mc = class_310.method_1551();
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        
        // A value of -1 in either coordinate means no saved position, so both must be set before
        // the saved one is used.
        if (hud.getCustomChatX() != -1 && hud.getCustomChatY() != -1) {
            this.chatX = hud.getCustomChatX();
            this.chatY = hud.getCustomChatY();
        } else {
            // Default position, snapped to the grid
            this.chatX = (screenWidth / 2 / GRID_SIZE) * GRID_SIZE;
            this.chatY = ((screenHeight - 50) / GRID_SIZE) * GRID_SIZE;
        }
        
        // The clamp also applies to a saved position, so one lying outside the current window is
        // pulled 5 pixels inside it; drag and reset do not clamp.
        int minChatX = 5;
        int maxChatX = screenWidth - 5;
        int minChatY = 5;
        int maxChatY = screenHeight - 5;
        
        if (this.chatX < minChatX) this.chatX = minChatX;
        if (this.chatX > maxChatX) this.chatX = maxChatX;
        if (this.chatY < minChatY) this.chatY = minChatY;
        if (this.chatY > maxChatY) this.chatY = maxChatY;
        
        this.alignmentMode = hud.getChatAlignmentMode();
        // Uses "Player" when there is no player entity.
        this.playerName = mc.field_1724 != null ? mc.field_1724.method_5477().getString() : "Player";
        
        this.testMessages = new class_2561[]{
            class_2561.method_43469("kkschat.test.short", playerName),
            class_2561.method_43469("kkschat.test.medium", playerName),
            class_2561.method_43469("kkschat.test.long", playerName)
        };
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int buttonWidth = 100;
        int buttonHeight = 20;
        int buttonX = 10;
        int buttonY = 10;
        int buttonSpacing = 5;
        
        // Only this button writes the position and alignment to the HUD; leaving any other way
        // discards the edits.
        method_37063(class_4185.method_46430(class_2561.method_43471("button.kkschat.done"), button -> {
            KksChatModClient.getHud().setCustomChatPosition(chatX, chatY);
            KksChatModClient.getHud().setChatAlignmentMode(alignmentMode);
            field_22787.method_1507(parent);
        }).method_46434(buttonX, buttonY, buttonWidth, buttonHeight).method_46431());
        
        // Cycles through the values 0 to 3 and starts at the current mode; the callback keeps
        // alignmentMode in step with what the button shows.
        alignmentButton = class_5676.<Integer>method_32606(value -> {
            return switch (value) {
                case 1 -> class_2561.method_43471("button.kkschat.alignment.left");
                case 2 -> class_2561.method_43471("button.kkschat.alignment.center");
                case 3 -> class_2561.method_43471("button.kkschat.alignment.right");
                default -> class_2561.method_43471("button.kkschat.alignment.auto");
            };
        })
        .method_32624(new Integer[]{0, 1, 2, 3})
        .method_32619(this.alignmentMode)
        .method_32617(buttonX, buttonY + buttonHeight + buttonSpacing, buttonWidth, buttonHeight,
            class_2561.method_43471("button.kkschat.alignment.auto"), (button, value) -> {
            this.alignmentMode = value;
        });
        
        method_37063(alignmentButton);
        
        // Recomputes the constructor's default without its clamp, and sets the button back to 0 so
        // its label matches the reset mode.
        method_37063(class_4185.method_46430(class_2561.method_43471("button.kkschat.reset"), button -> {
            KksChatModClient.getHud().resetChatPosition();
            KksChatModClient.getHud().setChatAlignmentMode(0);
            class_310 mc = class_310.method_1551();
            int screenWidth = mc.method_22683().method_4486();
            int screenHeight = mc.method_22683().method_4502();
            chatX = (screenWidth / 2 / GRID_SIZE) * GRID_SIZE;
            chatY = ((screenHeight - 50) / GRID_SIZE) * GRID_SIZE;
            this.alignmentMode = 0;
            this.alignmentButton.method_32605(0);
        }).method_46434(buttonX, buttonY + (buttonHeight + buttonSpacing) * 2, buttonWidth, buttonHeight).method_46431());
    }
    
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Replaces the usual background with the grid alone.
        drawGrid(guiGraphics);
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, so the test messages appear on top of them.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        
        renderTestMessage(guiGraphics, mouseX, mouseY);
    }
    
    /**
     * Returns the chosen alignment, or for auto mode derives one from which third of the screen x falls in.
     */
    private int calculateAutoAlignment(int x, int screenWidth) {
        if (this.alignmentMode != 0) {
            return this.alignmentMode;
        }
        
        // For a width of 427 the thresholds are 142 and 284; the comparisons are strict, so x =
        // 142 is centre and x = 300 is right.
        int leftThreshold = screenWidth / 3;
        int rightThreshold = (screenWidth * 2) / 3;
        
        if (x < leftThreshold) {
            return 1;
        } else if (x > rightThreshold) {
            return 3;
        } else {
            return 2;
        }
    }
    
    private int calculateBlockLeftX(int alignment, int baseX, int messageWidth) {
        // Auto is placed like centre. For baseX 200 and width 80: left gives 200, right gives 120,
        // centre gives 160.
        if (alignment == 0) alignment = 2;
        
        return switch (alignment) {
            case 1 -> baseX;
            case 3 -> baseX - messageWidth;
            default -> baseX - messageWidth / 2;
        };
    }
    
    private void renderTestMessage(class_332 guiGraphics, int mouseX, int mouseY) {
        KksChatHud hud = KksChatModClient.getHud();
        
        // In auto mode the alignment follows the anchor's third of the screen, so dragging across
        // a boundary realigns every message at once.
        int currentAlignment = calculateAutoAlignment(chatX, this.field_22789);
        
        int totalHeight = 0;
        // Gaps of 5 pixels are counted between messages but not after the last, e.g. heights 9, 9
        // and 18 total 9+5+9+5+18 = 46.
        for (int i = 0; i < testMessages.length; i++) {
            int[] dimensions = hud.calculateTestMessageSize(this.field_22793, testMessages[i]);
            messageBoxWidths[i] = dimensions[0];
            messageBoxHeights[i] = dimensions[1];
            if (i < testMessages.length - 1) {
                totalHeight += messageBoxHeights[i] + 5;
            }
        }
        // Relies on there being at least one message; the array always holds three.
        totalHeight += messageBoxHeights[testMessages.length - 1];
        
        // Messages are stacked upwards from chatY, newest at the bottom
        int currentY = chatY;
        boolean anyHovered = false;
        int hoveredIndex = -1;
        
        // Walks from the last message, placed at the bottom, upward: each box's top is currentY
        // minus its height, and the next bottom is 5 pixels above that top.
        for (int i = testMessages.length - 1; i >= 0; i--) {
            int leftX = calculateBlockLeftX(currentAlignment, chatX, messageBoxWidths[i]);
            int centerX = leftX + messageBoxWidths[i] / 2;
            
            // The HUD places the message from the raw anchor and alignment, so the hit box
            // computed here must match that placement for hover and click to line up.
            hud.renderTestMessage(guiGraphics, this.field_22793, chatX, currentY, testMessages[i], playerName, currentAlignment);
            
            int x = leftX;
            int y = currentY - messageBoxHeights[i];
            // Bounds are inclusive, so a box accepts one pixel beyond its width and height.
            boolean isHovered = mouseX >= x && mouseX <= x + messageBoxWidths[i] && 
                               mouseY >= y && mouseY <= y + messageBoxHeights[i];
            
            if (isHovered) {
                anyHovered = true;
                hoveredIndex = i;
            }
            
            currentY -= messageBoxHeights[i] + 5;
        }
        
        if (isDragging) {
            // During a drag each box gets a one-pixel white outline drawn just outside its edges,
            // using the same upward walk as above.
            int borderColor = 0xFFFFFFFF;
            currentY = chatY;
            
            for (int i = testMessages.length - 1; i >= 0; i--) {
                int leftX = calculateBlockLeftX(currentAlignment, chatX, messageBoxWidths[i]);
                int x = leftX;
                int y = currentY - messageBoxHeights[i];
                
                guiGraphics.method_25294(x - 1, y - 1, x + messageBoxWidths[i] + 1, y, borderColor);
                guiGraphics.method_25294(x - 1, y + messageBoxHeights[i], x + messageBoxWidths[i] + 1, y + messageBoxHeights[i] + 1, borderColor);
                guiGraphics.method_25294(x - 1, y, x, y + messageBoxHeights[i], borderColor);
                guiGraphics.method_25294(x + messageBoxWidths[i], y, x + messageBoxWidths[i] + 1, y + messageBoxHeights[i], borderColor);
                
                currentY -= messageBoxHeights[i] + 5;
            }
        }
        
        // Records the widest box and the total stack height after the frame.
        messageBoxWidth = 0;
        messageBoxHeight = totalHeight;
        for (int i = 0; i < messageBoxWidths.length; i++) {
            if (messageBoxWidths[i] > messageBoxWidth) {
                messageBoxWidth = messageBoxWidths[i];
            }
        }
    }
    
    @Override
    public boolean method_25402(class_11909 event, boolean doubled) {
        // Repeats the render's bottom-up walk, using the sizes stored by the last frame.
        int currentAlignment = calculateAutoAlignment(chatX, this.field_22789);
        
        int currentY = chatY;
        for (int i = testMessages.length - 1; i >= 0; i--) {
            int x = calculateBlockLeftX(currentAlignment, chatX, messageBoxWidths[i]);
            int y = currentY - messageBoxHeights[i];
            
            // Only button 0 starts a drag, and the first box hit from the bottom wins. Boxes are
            // tested before widgets, so a box over a button takes the press.
            if (event.comp_4798() >= x && event.comp_4798() <= x + messageBoxWidths[i] && 
                event.comp_4799() >= y && event.comp_4799() <= y + messageBoxHeights[i] &&
                event.method_74245() == 0) {
                isDragging = true;
                // The double pointer position is truncated to int before the offset is taken.
                dragOffsetX = (int) event.comp_4798() - chatX;
                dragOffsetY = (int) event.comp_4799() - chatY;
                return true;
            }
            
            currentY -= messageBoxHeights[i] + 5;
        }
        
        // A press outside every box falls through so the buttons still receive it.
        return super.method_25402(event, doubled);
    }
    
    @Override
    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        if (isDragging) {
            // Example: pointer x 213 with offset 3 gives 210, which snaps to 210. Division
            // truncates toward zero, so -7 snaps to -5. Nothing keeps the anchor inside the window
            // here.
            int rawX = (int) event.comp_4798() - dragOffsetX;
            int rawY = (int) event.comp_4799() - dragOffsetY;
            
            // Snap to the grid
            chatX = (rawX / GRID_SIZE) * GRID_SIZE;
            chatY = (rawY / GRID_SIZE) * GRID_SIZE;
            
            return true;
        }
        return super.method_25403(event, deltaX, deltaY);
    }
    
    @Override
    public boolean method_25406(class_11909 event) {
        // While dragging, the release is consumed whatever button was released.
        if (isDragging) {
            isDragging = false;
            return true;
        }
        return super.method_25406(event);
    }
    
    /**
     * Draws translucent white lines every 5 pixels, including the far edge when the size is a grid
     * multiple.
     */
    private void drawGrid(class_332 guiGraphics) {
        int width = this.field_22789;
        int height = this.field_22790;
        int color = 0x33FFFFFF;
        
        for (int x = 0; x <= width; x += GRID_SIZE) {
            guiGraphics.method_25294(x, 0, x + 1, height, color);
        }
        
        for (int y = 0; y <= height; y += GRID_SIZE) {
            guiGraphics.method_25294(0, y, width, y + 1, color);
        }
    }
    
    @Override
    public void method_25419() {
        // Returns to the parent without the HUD writes that Done performs, so changes made on this
        // screen are dropped.
        field_22787.method_1507(parent);
    }
}
